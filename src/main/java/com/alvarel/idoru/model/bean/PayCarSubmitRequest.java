package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with a coupon data id, a license plate and a pay type.
 */
public class PayCarSubmitRequest extends BaseRequest {

    /**
     * An int, so it reads 0 when never set, while the two Strings read null. PayCarDetailsRequest
     * holds the same id as a String.
     */
    int coupon_data_id;
    String license_plate;
    String pay_type;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public int getCoupon_data_id() {
        return coupon_data_id;
    }

    public void setCoupon_data_id(int coupon_data_id) {
        this.coupon_data_id = coupon_data_id;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }
}
