/*
 * Write-only body. The same id field serves both endpoints.
 */
package com.alvarel.neighbour.entity.property;

/**
 * Body of Cost/create (a fee item id) and Cost/cancel_order (an order id).
 */
public class CancelOrderIdBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
