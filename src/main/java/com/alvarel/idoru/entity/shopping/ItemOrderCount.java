/*
 * Pairs an Ordercount with an ItemOrderListInfo; both read null until set and have no other logic.
 */
package com.alvarel.idoru.entity.shopping;

public class ItemOrderCount {
    private Ordercount ordercount;
    private ItemOrderListInfo orderrenew;

    public ItemOrderListInfo getOrderrenew() {
        return orderrenew;
    }

    public void setOrderrenew(ItemOrderListInfo orderrenew) {
        this.orderrenew = orderrenew;
    }

    public Ordercount getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(Ordercount ordercount) {
        this.ordercount = ordercount;
    }
}
