/*
 * Holds the data of one goods as read from a reply. Every field is text and has only a getter, so
 * nothing in the class's own code ever changes a value. Any field stays null unless something
 * writes the private fields directly. Being Serializable lets the whole object be passed on as it
 * is.
 */
package com.alvarel.idoru.entity.shopping;

import java.io.Serializable;

/**
 * The goods of Shop/detail. Prices and counts are text; the is* flags are "1" when the goods has
 * that service.
 */
public class GoodsDetailInfo implements Serializable {
    private String id;
    private String title;
    private String subtitle;
    private String thumb;
    private String unit;
    /**
     * Prices are kept as text, so comparing or adding them needs a parse first, and a null or
     * non-numeric value would make that parse throw.
     */
    private String marketprice;
    private String productprice;
    private String minprice;
    private String maxprice;
    /**
     * Counts are text too; parse them before any comparison, such as checking sales or total
     * against a number.
     */
    private String total;
    private String maxbuy;
    private String sales;
    /**
     * Test these flags with "1".equals(flag) rather than flag.equals("1"), so a flag whose key is
     * absent reads as no service instead of throwing.
     */
    private String isquality;
    private String iscoldchain;
    private String isseven;
    private String isrepair;
    private String isinvoice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUnit() {
        return unit;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getMinprice() {
        return minprice;
    }

    public String getMaxprice() {
        return maxprice;
    }

    public String getTotal() {
        return total;
    }

    public String getMaxbuy() {
        return maxbuy;
    }

    public String getSales() {
        return sales;
    }

    public String getIsquality() {
        return isquality;
    }

    public String getIscoldchain() {
        return iscoldchain;
    }

    public String getIsseven() {
        return isseven;
    }

    public String getIsrepair() {
        return isrepair;
    }

    public String getIsinvoice() {
        return isinvoice;
    }
}
