/*
 * Wraps a list of ItemPropertyOrderBean entries; the list reference is stored and returned as is,
 * and stays null until set.
 */
package com.alvarel.neighbour.entity.property;

import com.alvarel.idoru.entity.property.ItemPropertyOrderBean;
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
