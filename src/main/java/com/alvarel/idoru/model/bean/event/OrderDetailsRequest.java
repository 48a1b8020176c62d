/*
 * Adds one order_sn string, with a getter and a setter, to what BaseRequest already holds; it
 * stays null until set.
 */
package com.alvarel.idoru.model.bean.event;

import com.alvarel.idoru.model.bean.BaseRequest;

public class OrderDetailsRequest extends BaseRequest {

    String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
