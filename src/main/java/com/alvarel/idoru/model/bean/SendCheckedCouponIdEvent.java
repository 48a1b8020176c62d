/*
 * Carries an int coupon_id and a String denomination, both final and set once in the constructor.
 * The int can't be null, but the denomination string can be.
 */
package com.alvarel.idoru.model.bean;

public class SendCheckedCouponIdEvent {
    public int getCoupon_id() {
        return coupon_id;
    }

    private final int coupon_id;

    public String getDenomination() {
        return denomination;
    }

    private final String denomination;

    public SendCheckedCouponIdEvent(int coupon_id, String denomination) {
        this.coupon_id = coupon_id;
        this.denomination = denomination;
    }
}
