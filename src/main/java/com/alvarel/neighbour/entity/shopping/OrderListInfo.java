/*
 * Read-only page of the order list. Its element and count types come from the com.alvarel.idoru
 * package, not from this one.
 */
package com.alvarel.neighbour.entity.shopping;

import com.alvarel.idoru.entity.shopping.ItemOrderListInfo;
import com.alvarel.idoru.entity.shopping.Ordercount;

import java.util.List;

/**
 * One page of Order: the orders, the total count, the page size and the counts per status.
 */
public class OrderListInfo {
    private List<ItemOrderListInfo> list;
    /**
     * total is a string while pagesize is an int, so comparing the two for paging needs a parse of
     * total first.
     */
    private String total;
    private int pagesize;
    private Ordercount ordercount;

    public List<ItemOrderListInfo> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public int getPagesize() {
        return pagesize;
    }

    public Ordercount getOrdercount() {
        return ordercount;
    }
}
