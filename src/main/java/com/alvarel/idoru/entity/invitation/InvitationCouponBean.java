/*
 * Wraps one list of park coupons as a single object. The setter stores the given list reference as
 * is, and the getter returns that same reference.
 */
package com.alvarel.idoru.entity.invitation;

import com.alvarel.idoru.entity.park.ParkCouponBean;

import java.util.List;

public class InvitationCouponBean {
    private List<ParkCouponBean> coupons; //优惠券

    public List<ParkCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ParkCouponBean> coupons) {
        this.coupons = coupons;
    }
}
