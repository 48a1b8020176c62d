/*
 * Carries the full view of one invitation: guest details, the visit window, room, status and
 * licence plate. It also holds the invitation and door tokens, a QR code image, an optional nested
 * coupon, and ready-made texts for WeChat and SMS sharing. Every field has a plain getter and
 * setter with no checks, and all fields start as null.
 */
package com.alvarel.idoru.entity.invitation;

import com.alvarel.idoru.entity.park.ParkCouponBean;

public class InvitationDetailBean {
    private String invitee_name;   //姓名
    private String invitee_gender; // 性别
    private String invitee_start;   //开始时间
    private String invitee_end;  //结束时间
    /**
     * house_info, status and license_plate are free-form Strings, and the bean gives them no fixed
     * set of values or format.
     */
    private String house_info;   //房号
    private String status;   //邀请状态
    private String license_plate;  //车牌号
    /**
     * token and door_token are separate fields set independently, and nothing here keeps them
     * consistent with each other.
     */
    private String token;  //邀请id
    private String qrcode_img;   //访客二维码
    private String door_token;  //访客的门禁id
    /**
     * coupon_info holds a nested ParkCouponBean object rather than an id, and it stays null when
     * no coupon is set.
     */
    private ParkCouponBean coupon_info;  //优惠券信息
    /**
     * The four WeChat share fields and sms_content are stored exactly as given; the bean neither
     * builds nor escapes their text or links.
     */
    private String weixin_share_url;   //微信分享Url
    private String weixin_share_img;   //微信分享内容缩略图
    private String weixin_share_title;  //微信分享标题
    private String weixin_share_content;  //微信分享内容描述
    private String sms_content;   //短信分享内容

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

    /**
     * The accessors appear in a different order from the fields, but each one still reads or
     * writes only its own field.
     */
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

    /**
     * The coupon getter and setter pass the ParkCouponBean reference straight through. Changes
     * made to the returned object are therefore visible through this bean.
     */
    public ParkCouponBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(ParkCouponBean coupon_info) {
        this.coupon_info = coupon_info;
    }
}
