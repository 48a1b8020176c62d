/*
 * Request body for adding an invitation, holding only string fields with plain getters and setters
 * on top of BaseRequest. No field has a default or any checking, so any field left unset stays
 * null and callers must fill in what the request needs.
 */
package com.alvarel.idoru.model.bean;

public class AddInviteRequest extends BaseRequest {
    String invitee_start, invitee_end; // 被邀请人 开始时间 结束时间
    /**
     * The fields are package-private, so classes in this package can set them directly as well as
     * through the setters.
     */
    String house_id;
    String mobile;
    /**
     * type and tmp_type are separate values; nothing here ties one to the other.
     */
    String type;
    String title;
    String party_time; // 活动时间
    String tmp_type;
    String license_plate; // 车牌号
    /**
     * Kept as a string like every other field in this request.
     */
    String coupon_data_id;

    public String getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(String coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParty_time() {
        return party_time;
    }

    public void setParty_time(String party_time) {
        this.party_time = party_time;
    }

    public String getTmp_type() {
        return tmp_type;
    }

    public void setTmp_type(String tmp_type) {
        this.tmp_type = tmp_type;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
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
}
