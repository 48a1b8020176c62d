package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with a coupon data id and a license plate, both Strings.
 */
public class PayCarDetailsRequest extends BaseRequest {

    /**
     * Kept as a String here, unlike the int coupon_data_id in PayCarSubmitRequest and AcceptBean.
     */
    String coupon_data_id;
    String license_plate;

    public String getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(String coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
}
