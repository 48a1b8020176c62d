/*
 * Serializable bean for a member's summary: avatar, nickname, house, owner type, credit totals,
 * counts of coupons, cars and orders, certification, service contact and seller fields, mobile and
 * real name. Each setter stores its argument as given, with no checks or conversion, and each
 * getter returns the stored value. String fields read null and int fields read 0 until set, so a
 * caller cannot tell a missing int value from a real 0.
 */
package com.alvarel.idoru.entity.member;

import java.io.Serializable;

public class MemberBean implements Serializable {
    /**
     * Kept as a String, like credit_total and coupon_count, so callers must parse it before any
     * arithmetic, for example new BigDecimal(credit1_total); null means it was never set.
     */
    private String credit1_total;
    private String member_avatar;
    private String member_nickname;
    private String member_house;
    private String owner_type;
    private String credit_total;
    /**
     * coupon_count is a String while the other counts below are ints, so code that adds or
     * compares counts has to parse this one first.
     */
    private String coupon_count;
    /**
     * cars_count, order_count and take_order_count are ints and read 0 when unset, unlike the
     * String fields, which read null.
     */
    private int cars_count;
    private int order_count;
    private int take_order_count;
    /**
     * Held as an int rather than a boolean, so any check on it is a numeric comparison; it reads 0
     * until set.
     */
    private int is_cert;
    private String service_phone;
    private String service_seller_text;
    private String service_seller_status;
    /**
     * An int, unlike the two service_seller String fields above; it reads 0 when unset, while
     * those read null.
     */
    private int service_seller_empty;
    /**
     * mobile and realname are plain Strings stored exactly as set, with no format checks.
     */
    private String mobile;
    private String realname;

    public String getCredit1_total() {
        return credit1_total;
    }

    public void setCredit1_total(String credit1_total) {
        this.credit1_total = credit1_total;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_house() {
        return member_house;
    }

    public void setMember_house(String member_house) {
        this.member_house = member_house;
    }

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public String getCredit_total() {
        return credit_total;
    }

    public void setCredit_total(String credit_total) {
        this.credit_total = credit_total;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public int getCars_count() {
        return cars_count;
    }

    public void setCars_count(int cars_count) {
        this.cars_count = cars_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getTake_order_count() {
        return take_order_count;
    }

    public void setTake_order_count(int take_order_count) {
        this.take_order_count = take_order_count;
    }

    public int getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(int is_cert) {
        this.is_cert = is_cert;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getService_seller_text() {
        return service_seller_text;
    }

    public void setService_seller_text(String service_seller_text) {
        this.service_seller_text = service_seller_text;
    }

    public String getService_seller_status() {
        return service_seller_status;
    }

    public void setService_seller_status(String service_seller_status) {
        this.service_seller_status = service_seller_status;
    }

    public int getService_seller_empty() {
        return service_seller_empty;
    }

    public void setService_seller_empty(int service_seller_empty) {
        this.service_seller_empty = service_seller_empty;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
