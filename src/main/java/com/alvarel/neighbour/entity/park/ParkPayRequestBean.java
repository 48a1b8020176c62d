/*
 * Holds the three inputs for a parking payment: an optional coupon id, a pay type string and an
 * int pay log id.
 */
package com.alvarel.neighbour.entity.park;

public class ParkPayRequestBean {
    private String my_coupon_id;
    private String pay_type;
    /**
     * A primitive int, so a request built without setting it sends 0.
     */
    private int paylog_id;

    public String getMy_coupon_id() {
        return my_coupon_id;
    }

    public void setMy_coupon_id(String my_coupon_id) {
        this.my_coupon_id = my_coupon_id;
    }

    public int getPaylog_id() {
        return paylog_id;
    }

    public void setPaylog_id(int paylog_id) {
        this.paylog_id = paylog_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
