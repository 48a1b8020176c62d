/*
 * Holds the five string inputs for creating one invitation: the invitee's name and gender, a start
 * and an end value, and a coupon data id. Each field has a plain getter and setter with no checks,
 * so null, empty or unparsed text is stored and returned exactly as given.
 */
package com.alvarel.neighbour.entity.invitation;

public class CreatInvitationBean {
    private String invitee_name;
    private String invitee_gender;
    /**
     * Start and end are raw strings, and nothing here parses them or checks that start comes
     * before end.
     */
    private String invitee_start;
    private String invitee_end;
    /**
     * Kept as a string id, not a coupon object, unlike the ParkCouponBean held by the detail
     * beans.
     */
    private String coupon_data_id;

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
