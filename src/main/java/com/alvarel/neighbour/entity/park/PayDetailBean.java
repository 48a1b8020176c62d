/*
 * Collects everything shown before a parking fee is paid. It holds the community, plate and
 * entrance, arrival time, free time and parking time as ints, total and overdue fees as strings,
 * the pay log id, the coupons and coupon count, past payments and the allowed pay types. Every
 * accessor is a plain get or set, and no field is computed from another.
 */
package com.alvarel.neighbour.entity.park;

import com.alvarel.idoru.entity.park.PayTypesBean;
import com.alvarel.idoru.entity.park.PayHistoryBean;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import java.util.List;

public class PayDetailBean {
    private String community_name;
    private String license_plate;
    private String entrance_no;
    /**
     * The coupon list and coupon_count are set separately, so the count is not kept equal to the
     * list size.
     */
    private List<ParkCouponBean> coupon_list;
    /**
     * These three int fields read 0 when unset, so zero free time and a missing value look the
     * same.
     */
    private int come_at;
    private int free_time;
    private int parking_time;
    /**
     * Both fees are strings, so they need parsing before any sum, and nothing here adds the
     * overdue fee into the total.
     */
    private String total_fee;
    private String overdue_fee;
    /**
     * This int paylog_id matches ParkPayRequestBean's type, so it can be copied straight into a
     * payment request.
     */
    private int paylog_id;
    /**
     * Each list getter returns the stored reference, null until it is set.
     */
    private List<PayHistoryBean> pay_history;
    private int coupon_count;
    /**
     * Pay types are held as one PayTypesBean object, not a list.
     */
    private PayTypesBean pay_types;

    public List<ParkCouponBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<ParkCouponBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getEntrance_no() {
        return entrance_no;
    }

    public void setEntrance_no(String entrance_no) {
        this.entrance_no = entrance_no;
    }

    public int getCome_at() {
        return come_at;
    }

    public void setCome_at(int come_at) {
        this.come_at = come_at;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    public int getParking_time() {
        return parking_time;
    }

    public void setParking_time(int parking_time) {
        this.parking_time = parking_time;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getOverdue_fee() {
        return overdue_fee;
    }

    public void setOverdue_fee(String overdue_fee) {
        this.overdue_fee = overdue_fee;
    }

    public List<PayHistoryBean> getPay_history() {
        return pay_history;
    }

    public void setPay_history(List<PayHistoryBean> pay_history) {
        this.pay_history = pay_history;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public PayTypesBean getPay_types() {
        return pay_types;
    }

    public void setPay_types(PayTypesBean pay_types) {
        this.pay_types = pay_types;
    }

    public int getPaylog_id() {
        return paylog_id;
    }

    public void setPaylog_id(int paylog_id) {
        this.paylog_id = paylog_id;
    }
}
