/*
 * Read-only reply. The order id arrives as a string, null if absent.
 */
package com.alvarel.neighbour.entity.property;

/**
 * Reply of Cost/create: the id of the new property-fee order.
 */
public class CreatPropertyBean {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
