/*
 * Response with one parking record: entrance and exit names, free and leave seconds, total fee,
 * discount, fee due, start time, pay type and plate. All values are strings with plain accessors,
 * and the record stays null until setResult is called.
 */
package com.alvarel.idoru.model.bean;

public class CarRecordDetailsResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String entrance_name;
        private String export_name;
        /**
         * The durations are held as text, so a caller must parse them before any arithmetic and
         * must handle an empty or null value there.
         */
        private String free_second;
        private String leave_second;
        /**
         * total_fee, favourable_pay and fee are stored independently; the class does not check
         * that any one follows from the others.
         */
        private String total_fee;
        private String favourable_pay;
        private String fee;
        /**
         * start_time is reachable only through getParking_time and setParking_time; there is no
         * separate parking time field.
         */
        private String start_time;
        private String pay_type;
        private String license_plate;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getLicense_plate() {
            return license_plate;
        }

        public void setLicense_plate(String license_plate) {
            this.license_plate = license_plate;
        }

        public String getEntrance_name() {
            return entrance_name;
        }

        public void setEntrance_name(String entrance_name) {
            this.entrance_name = entrance_name;
        }

        public String getExport_name() {
            return export_name;
        }

        public void setExport_name(String export_name) {
            this.export_name = export_name;
        }

        public String getFree_second() {
            return free_second;
        }

        public void setFree_second(String free_second) {
            this.free_second = free_second;
        }

        public String getLeave_second() {
            return leave_second;
        }

        public void setLeave_second(String leave_second) {
            this.leave_second = leave_second;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getFavourable_pay() {
            return favourable_pay;
        }

        public void setFavourable_pay(String favourable_pay) {
            this.favourable_pay = favourable_pay;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        /**
         * Returns start_time, so this gives the record's start time under the parking-time name.
         */
        public String getParking_time() {
            return start_time;
        }

        public void setParking_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
