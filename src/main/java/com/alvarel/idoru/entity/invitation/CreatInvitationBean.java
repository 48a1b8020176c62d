/*
 * Holds the values an invitation is created from: the guest's name and gender, the start and end
 * of the visit, and the chosen coupon id. Each is a String with a plain getter and setter. Nothing
 * is parsed or checked, so null, empty or malformed values pass through unchanged.
 */
package com.alvarel.idoru.entity.invitation;

public class CreatInvitationBean {
    private String invitee_name;  //客人姓名
    private String invitee_gender;  //客人性别
    /**
     * Start and end are plain Strings. No format is enforced, and nothing checks that the end
     * comes after the start.
     */
    private String invitee_start;  //客人开始时间
    private String invitee_end;  //客人结束时间
    private String coupon_data_id;  //选择优惠券id


    public String getInvitee_name() {
        return invitee_name;
    }

    public void setInvitee_name(String invitee_name) {
        this.invitee_name = invitee_name;
    }

    public String getInvitee_gender() {
        return invitee_gender;
    }

    public void setInvitee_gender(String invitee_gender) {
        this.invitee_gender = invitee_gender;
    }

    public String getInvitee_start() {
        return invitee_start;
    }

    public void setInvitee_start(String invitee_start) {
        this.invitee_start = invitee_start;
    }

    public String getInvitee_end() {
        return invitee_end;
    }

    public void setInvitee_end(String invitee_end) {
        this.invitee_end = invitee_end;
    }

    public String getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(String coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }
}
