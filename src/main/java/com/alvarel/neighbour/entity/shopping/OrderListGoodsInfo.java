/*
 * Read-only holder of one goods line. price and total stay strings, so any arithmetic on them
 * needs a parse first.
 */
package com.alvarel.neighbour.entity.shopping;

/**
 * One goods line of an order.
 */
public class OrderListGoodsInfo {
    private String title;
    private String thumb;
    private String price;
    private String total;

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }
}
