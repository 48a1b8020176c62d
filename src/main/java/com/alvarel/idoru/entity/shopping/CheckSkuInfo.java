/*
 * Mutable holder filled field by field in the sku pop-up and passed as a Message object. The
 * receiver gets this same object, so setter calls made after sending change what it reads.
 */
package com.alvarel.idoru.entity.shopping;

/**
 * The goods choice made in the sku pop-up, handed on in Handler messages: count, chosen option, its
 * price and stock text, the chosen spec titles, and whether every spec is chosen.
 */
public class CheckSkuInfo {
    /**
     * count, price and total are strings, so callers parse them before doing arithmetic.
     */
    private String count;
    private String optionsId;
    private String price;
    private String total;
    private String introduction;
    /**
     * Defaults to false, so a freshly created object counts as an incomplete choice until it is
     * set.
     */
    private boolean checkAll;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOptionsId() {
        return optionsId;
    }

    public void setOptionsId(String optionsId) {
        this.optionsId = optionsId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isCheckAll() {
        return checkAll;
    }

    public void setCheckAll(boolean checkAll) {
        this.checkAll = checkAll;
    }
}
