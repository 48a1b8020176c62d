/*
 * Bundles a visitor's contact and car details with related identifiers, all set together by the
 * single constructor.
 */
package com.alvarel.idoru.model.bean;

public class VistorModelWithCar {
    String name;
    String mobile;
    String carNumber;
    /**
     * Final with only a getter, so accid is fixed once the object is built; name, mobile and
     * carNumber have no setters either, though same-package code can still write them.
     */
    private final String accid;
    String coupon_data_id;
    String house_id;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(String coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }

    public String getAccid() {
        return accid;
    }

    /**
     * Stores each argument as given, in declared order, with no null or format checks.
     */
    public VistorModelWithCar(String name, String mobile, String carNumber, String accid, String coupon_data_id, String house_id) {
        this.name = name;
        this.mobile = mobile;
        this.carNumber = carNumber;
        this.accid = accid;
        this.coupon_data_id = coupon_data_id;
        this.house_id = house_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCarNumber() {
        return carNumber;
    }
}
