/*
 * Request bean extending BaseRequest with four string fields: invite_id, mobile, coupon_data_id
 * and acc_id. Whichever constructor is used, the fields it doesn't assign stay null until their
 * setters run.
 */
package com.alvarel.idoru.model.bean;

public class SendCouponRequest extends BaseRequest {
    /**
     * These fields are package-private, so code in the same package can read or write them
     * directly without the accessors.
     */
    String invite_id;
    String mobile;
    String coupon_data_id;
    String acc_id;

    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public SendCouponRequest() {
    }

    /**
     * Fills only invite_id; mobile, coupon_data_id and acc_id remain null.
     */
    public SendCouponRequest(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(String coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }
}
