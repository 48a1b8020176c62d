/*
 * Holds one read-only count per order status, matched to the status by the digit in the field's
 * name.
 */
package com.alvarel.idoru.entity.shopping;

/**
 * Order counts per status: 0 unpaid, 1 to send, 2 to receive, 3 to review.
 */
public class Ordercount {
    /**
     * Counts are text; parse them before comparing with zero, and treat a null as no orders.
     */
    private String status0;
    private String status1;
    private String status2;
    private String status3;

    public String getStatus0() {
        return status0;
    }

    public String getStatus1() {
        return status1;
    }

    public String getStatus2() {
        return status2;
    }

    public String getStatus3() {
        return status3;
    }
}
