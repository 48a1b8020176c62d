/*
 * Pairs an Ordercount with one ItemOrderListInfo held as orderrenew; both are stored by reference,
 * start null and are set independently of each other.
 */
package com.alvarel.neighbour.entity.shopping;

import com.alvarel.idoru.entity.shopping.Ordercount;
import com.alvarel.idoru.entity.shopping.ItemOrderListInfo;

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
