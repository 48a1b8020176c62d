/*
 * Wraps a list of ParkCouponBean values, and the getter hands back the stored list itself, which
 * stays null until setCoupons is called.
 */
package com.alvarel.neighbour.entity.invitation;

import com.alvarel.idoru.entity.park.ParkCouponBean;
import java.util.List;

public class InvitationCouponBean {

    private List<ParkCouponBean> coupons;

    public List<ParkCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<ParkCouponBean> coupons) {
        this.coupons = coupons;
    }
}
