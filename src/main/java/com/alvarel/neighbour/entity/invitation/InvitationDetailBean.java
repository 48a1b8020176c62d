/*
 * Carries the full state of one invitation. It holds the invitee's name, gender, time window and
 * plate, tokens and a QR code image value, house information, the text and links used for sharing
 * and SMS, and a single attached coupon. Every field is a string except coupon_info, and every
 * accessor is a plain get or set with no validation or derived values. Three fields are declared
 * after the accessors that use them, which Java allows because field order in a class body does
 * not affect access from methods.
 */
package com.alvarel.neighbour.entity.invitation;

import com.alvarel.idoru.entity.park.ParkCouponBean;

public class InvitationDetailBean {

    private String invitee_name;
    private String invitee_gender;
    /**
     * The general token and door_token are separate fields, and setting one never changes the
     * other.
     */
    private String token;
    /**
     * The QR code image is stored as a string value, not image data, so any decoding or loading
     * happens outside this class.
     */
    private String qrcode_img;
    private String door_token;
    /**
     * Status is free text, so callers must compare it by string value, and nothing limits it to a
     * fixed set.
     */
    private String status;
    private String house_info;
    /**
     * These four sharing fields and sms_content are independent strings, and none is built from
     * the invitee fields here.
     */
    private String weixin_share_url;
    private String weixin_share_img;
    private String weixin_share_title;
    private String weixin_share_content;
    private String sms_content;
    /**
     * Holds one coupon object, not a list, and it is null when no coupon has been set.
     */
    private ParkCouponBean coupon_info;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public String getDoor_token() {
        return door_token;
    }

    public void setDoor_token(String door_token) {
        this.door_token = door_token;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * These behave the same as the fields declared at the top, even though they come after their
     * accessors.
     */
    private String invitee_start;
    private String invitee_end;
    /**
     * license_plate is part of the detail view only and has no counterpart in the create or list
     * beans shown.
     */
    private String license_plate;

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getWeixin_share_url() {
        return weixin_share_url;
    }

    public void setWeixin_share_url(String weixin_share_url) {
        this.weixin_share_url = weixin_share_url;
    }

    public String getWeixin_share_img() {
        return weixin_share_img;
    }

    public void setWeixin_share_img(String weixin_share_img) {
        this.weixin_share_img = weixin_share_img;
    }

    public String getWeixin_share_title() {
        return weixin_share_title;
    }

    public void setWeixin_share_title(String weixin_share_title) {
        this.weixin_share_title = weixin_share_title;
    }

    public String getWeixin_share_content() {
        return weixin_share_content;
    }

    public void setWeixin_share_content(String weixin_share_content) {
        this.weixin_share_content = weixin_share_content;
    }

    public String getSms_content() {
        return sms_content;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }

    public ParkCouponBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(ParkCouponBean coupon_info) {
        this.coupon_info = coupon_info;
    }
}
