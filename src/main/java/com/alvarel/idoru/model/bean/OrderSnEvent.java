/*
 * Carries one order_sn String in a final field, set once by the constructor.
 */
package com.alvarel.idoru.model.bean;

public class OrderSnEvent {
    private final String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public OrderSnEvent(String order_sn) {
        this.order_sn = order_sn;
    }
}
