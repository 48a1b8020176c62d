/*
 * Carries one order_sn string in a final field, fixed when the event is built.
 */
package com.alvarel.idoru.model.bean.event;

public class OrderSnEventForConfirmOrder {
    public String getOrder_sn() {
        return order_sn;
    }

    private final String order_sn;

    public OrderSnEventForConfirmOrder(String order_sn) {
        this.order_sn = order_sn;
    }
}
