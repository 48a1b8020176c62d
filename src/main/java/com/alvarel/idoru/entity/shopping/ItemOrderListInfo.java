/*
 * Carries one order row for a list. The status, dispatch and review fields are text codes that
 * callers compare as strings, and goods holds the order's items as OrderListGoodsInfo.
 */
package com.alvarel.idoru.entity.shopping;

import com.alvarel.neighbour.entity.shopping.OrderListGoodsInfo;
import java.util.List;

/**
 * One shop order: number, status ("-1".."4") and its text, price, freight, dispatch type ("0"
 * express), review state and goods.
 */
public class ItemOrderListInfo {
    private String id;
    private String ordersn;
    /**
     * Branch on status with string equals, for example "-1".equals(status); an Integer.parseInt
     * would throw on a null status.
     */
    private String status;
    private String statusstr;
    private String price;
    private String dispatchprice;
    /**
     * Compare with "0".equals(dispatchtype); any other value, null included, is not the express
     * case.
     */
    private String dispatchtype;
    private String iscomment;
    /**
     * Stays null when the reply has no goods key, so check it before iterating.
     */
    private List<OrderListGoodsInfo> goods;

    public String getId() {
        return id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusstr() {
        return statusstr;
    }

    public String getPrice() {
        return price;
    }

    public String getDispatchprice() {
        return dispatchprice;
    }

    public String getDispatchtype() {
        return dispatchtype;
    }

    public String getIscomment() {
        return iscomment;
    }

    public List<OrderListGoodsInfo> getGoods() {
        return goods;
    }
}
