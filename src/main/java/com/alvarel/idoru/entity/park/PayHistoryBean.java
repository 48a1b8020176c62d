/*
 * Read-only payment record filled by Gson.
 */
package com.alvarel.idoru.entity.park;

/**
 * One earlier payment of a parking stay: the fee and when it was paid (seconds).
 */
public class PayHistoryBean {
    private String fee;
    /**
     * Both values are text, and paid_at needs converting from seconds before it can be formatted
     * as a date.
     */
    private String paid_at;

    public String getFee() {
        return fee;
    }

    public String getPaid_at() {
        return paid_at;
    }
}
