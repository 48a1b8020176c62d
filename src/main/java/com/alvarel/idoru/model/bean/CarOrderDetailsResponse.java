/*
 * Response with the details of one parking order: plate, creation time, entrance, parking time,
 * fee, amount paid and coupon count. Every value is a string, so the caller must parse the money
 * and time fields before doing any arithmetic on them.
 */
package com.alvarel.idoru.model.bean;

public class CarOrderDetailsResponse extends BaseResponse {

    /**
     * Null when it is never set, so readers of getResult must handle a missing result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String license_plate;
        private String create_time;
        private String parking_time;
        /**
         * parking_money and pay_amount are stored separately; this class does not work out any
         * difference between them.
         */
        private String parking_money;
        private String pay_amount;
        private String entrance_name;
        private String coupon_count;

        /**
         * The parameter order differs from the field order: entrance_name comes third, before
         * parking_time, so positional calls must follow this signature. Because this is the only
         * constructor, there is no implicit no-argument constructor.
         */
        public ResultBean(String license_plate, String create_time, String entrance_name, String parking_time, String parking_money, String pay_amount, String coupon_count) {
            this.license_plate = license_plate;
            this.create_time = create_time;
            this.entrance_name = entrance_name;
            this.parking_time = parking_time;
            this.parking_money = parking_money;
            this.pay_amount = pay_amount;
            this.coupon_count = coupon_count;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public void setCoupon_count(String coupon_count) {
            this.coupon_count = coupon_count;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public void setLicense_plate(String license_plate) {
            this.license_plate = license_plate;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEntrance_name() {
            return entrance_name;
        }

        public void setEntrance_name(String entrance_name) {
            this.entrance_name = entrance_name;
        }

        public String getParking_time() {
            return parking_time;
        }

        public void setParking_time(String parking_time) {
            this.parking_time = parking_time;
        }

        public String getParking_money() {
            return parking_money;
        }

        public void setParking_money(String parking_money) {
            this.parking_money = parking_money;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }
    }
}
