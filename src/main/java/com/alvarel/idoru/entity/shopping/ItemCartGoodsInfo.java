/*
 * Holds one cart row as received, plus two flags that the list toggles. total is the only server
 * field with a setter, so a quantity change is written back into the same object the list shows.
 */
package com.alvarel.idoru.entity.shopping;

/**
 * One row of the cart (Shop/cart). isCheck (row ticked) and editStatus (cart in edit mode) are
 * screen state, not sent by the server.
 */
public class ItemCartGoodsInfo {
    private String id;
    private String goodsid;
    private String title;
    private String optiontitle;
    private String unit;
    private String thumb;
    private String marketprice;
    /**
     * maxbuy and total are both text; parse both before comparing them, since comparing as strings
     * would put "10" before "9".
     */
    private String maxbuy;
    private String total;
    /**
     * Both flags start false on a freshly parsed row, so a new list comes up unticked and out of
     * edit mode until the screen sets them.
     */
    private boolean isCheck;
    private boolean editStatus;

    public String getId() {
        return id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getTitle() {
        return title;
    }

    public String getOptiontitle() {
        return optiontitle;
    }

    public String getUnit() {
        return unit;
    }

    public String getThumb() {
        return thumb;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getMaxbuy() {
        return maxbuy;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores text, so a number must be converted, for example with String.valueOf(3), before it is
     * set.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }
}
