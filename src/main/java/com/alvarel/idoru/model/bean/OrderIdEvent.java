/*
 * Carries one order id String, fixed at construction and readable only through getOrderId.
 */
package com.alvarel.idoru.model.bean;

public class OrderIdEvent {
    private final String orderId;

    public String getOrderId() {
        return orderId;
    }

    public OrderIdEvent(String orderId) {
        this.orderId = orderId;
    }
}
