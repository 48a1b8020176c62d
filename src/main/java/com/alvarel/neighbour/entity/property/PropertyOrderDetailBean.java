/*
 * Holds one property order in detail: the house location, area, serial number and time, the fee
 * amounts and discount, status and reason, property and lift dates in raw and text form, the pay
 * types, owner names and two cost totals. Every value except pay_types is a String, and most
 * getters return the field as stored. The exceptions are uid, realname and the two totals, whose
 * getters replace null with a fixed default. The totals also replace an empty string. The fields
 * themselves keep whatever the setters stored.
 */
package com.alvarel.neighbour.entity.property;

import com.alvarel.idoru.entity.property.OrderPayBean;

public class PropertyOrderDetailBean {

    /**
     * uid and id are independent fields; only uid gets a default on read.
     */
    private String uid;
    private String id;
    private String building_name;
    private String house_unit;
    private String house_no;
    private String community_name;
    private String fact_area;
    private String sn;
    private String add_time;
    /**
     * Amounts such as fee, total_fee and property_discount are kept as strings; nothing in this
     * class parses, adds or checks them.
     */
    private String fee;
    private String total_fee;
    private String property_discount;
    private String cost_type;
    private String cert;
    private String status;
    private String reason;
    private String house_text;
    private String realname;
    private String house_id;
    /**
     * The property and lift start and end dates each come as a raw value and a _text value. The
     * two are stored independently, with no check that they match or that a start precedes its
     * end.
     */
    private String property_start_date_text;
    private String property_start_date;
    private String property_end_date_text;
    private String property_end_date;
    private String lift_start_date_text;
    private String lift_start_date;
    private String lift_end_date_text;
    private String lift_end_date;
    private String status_text;
    private String from_text;
    /**
     * Nested payment object, stored by reference; its getter has no default and returns null until
     * it is set.
     */
    private OrderPayBean pay_types;
    /**
     * A single String, not a collection; nothing here splits it into separate names.
     */
    private String owner_realname_list;
    private String total_property_cost_value;
    private String total_lift_cost_value;

    /**
     * Returns an empty string in place of null, so callers can concatenate or compare without a
     * null check; an empty uid is returned unchanged.
     */
    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Replaces only null with the placeholder 无. An empty realname comes back empty, unlike the
     * cost totals, which also replace empty strings.
     */
    public String getRealname() {
        return realname == null ? "无" : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getHouse_text() {
        return house_text;
    }

    public void setHouse_text(String house_text) {
        this.house_text = house_text;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getHouse_unit() {
        return house_unit;
    }

    public void setHouse_unit(String house_unit) {
        this.house_unit = house_unit;
    }

    public String getHouse_no() {
        return house_no;
    }

    public void setHouse_no(String house_no) {
        this.house_no = house_no;
    }

    public String getFact_area() {
        return fact_area;
    }

    public void setFact_area(String fact_area) {
        this.fact_area = fact_area;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getProperty_discount() {
        return property_discount;
    }

    public void setProperty_discount(String property_discount) {
        this.property_discount = property_discount;
    }

    public String getCost_type() {
        return cost_type;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getProperty_start_date_text() {
        return property_start_date_text;
    }

    public void setProperty_start_date_text(String property_start_date_text) {
        this.property_start_date_text = property_start_date_text;
    }

    public String getProperty_start_date() {
        return property_start_date;
    }

    public void setProperty_start_date(String property_start_date) {
        this.property_start_date = property_start_date;
    }

    public String getProperty_end_date_text() {
        return property_end_date_text;
    }

    public void setProperty_end_date_text(String property_end_date_text) {
        this.property_end_date_text = property_end_date_text;
    }

    public String getProperty_end_date() {
        return property_end_date;
    }

    public void setProperty_end_date(String property_end_date) {
        this.property_end_date = property_end_date;
    }

    public String getLift_start_date_text() {
        return lift_start_date_text;
    }

    public void setLift_start_date_text(String lift_start_date_text) {
        this.lift_start_date_text = lift_start_date_text;
    }

    public String getLift_start_date() {
        return lift_start_date;
    }

    public void setLift_start_date(String lift_start_date) {
        this.lift_start_date = lift_start_date;
    }

    public String getLift_end_date_text() {
        return lift_end_date_text;
    }

    public void setLift_end_date_text(String lift_end_date_text) {
        this.lift_end_date_text = lift_end_date_text;
    }

    public String getLift_end_date() {
        return lift_end_date;
    }

    public void setLift_end_date(String lift_end_date) {
        this.lift_end_date = lift_end_date;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getFrom_text() {
        return from_text;
    }

    public void setFrom_text(String from_text) {
        this.from_text = from_text;
    }

    public String getOwner_realname_list() {
        return owner_realname_list;
    }

    public void setOwner_realname_list(String owner_realname_list) {
        this.owner_realname_list = owner_realname_list;
    }

    /**
     * Falls back to "0" for null and for an empty string, so the result is never null or empty.
     * For example, "" gives "0" and "128.50" comes back unchanged. A blank string such as " " is
     * not empty, so it passes through.
     */
    public String getTotal_property_cost_value() {
        return total_property_cost_value == null || total_property_cost_value.isEmpty() ? "0" : total_property_cost_value;
    }

    /**
     * Stores the value as given, null included; the default is applied only on read.
     */
    public void setTotal_property_cost_value(String total_property_cost_value) {
        this.total_property_cost_value = total_property_cost_value;
    }

    /**
     * Same rule as the property total: null or "" yields "0", and anything else, blanks included,
     * is returned as stored.
     */
    public String getTotal_lift_cost_value() {
        return total_lift_cost_value == null || total_lift_cost_value.isEmpty() ? "0" : total_lift_cost_value;
    }

    public void setTotal_lift_cost_value(String total_lift_cost_value) {
        this.total_lift_cost_value = total_lift_cost_value;
    }

    /**
     * Unlike uid and realname, there is no fallback here.
     */
    public OrderPayBean getPay_types() {
        return pay_types;
    }

    public void setPay_types(OrderPayBean pay_types) {
        this.pay_types = pay_types;
    }
}
