/*
 * Wraps a list of ItemPropertyOrderBean entries; the list is handed out as stored and is null
 * until set.
 */
package com.alvarel.idoru.entity.property;

import java.util.List;

public class PropertyOrdersBean {
    private List<ItemPropertyOrderBean> order_list;

    public List<ItemPropertyOrderBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<ItemPropertyOrderBean> order_list) {
        this.order_list = order_list;
    }
}
