/*
 * Carries a coupon id, a bill id and a payment type for a parking payment, each with a plain
 * getter and setter.
 */
package com.alvarel.idoru.entity.park;

public class ParkPayRequestBean {

    /**
     * my_coupon_id : 优惠券ＩＤ
     * paylog_id : 账单ＩＤ
     * pay_type : 支付类型
     */

    private String my_coupon_id;
    /**
     * paylog_id is an int and reads 0 when unset, while my_coupon_id and pay_type are Strings that
     * read null.
     */
    private int paylog_id;
    private String pay_type;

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
