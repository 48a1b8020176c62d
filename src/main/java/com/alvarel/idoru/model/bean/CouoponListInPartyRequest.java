/*
 * Adds house_id, type and status to the session fields. type and status have only setters, and all
 * three stay null until they are set.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of coupon.getMyCouponList: the user's coupons usable for a house (type and status are set
 * to "1" by the presenter).
 */
public class CouoponListInPartyRequest extends BaseRequest {

    private String house_id;
    private String type;
    private String status;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
