/*
 * Parses a list of cars with their entrance, entry time, parked duration and payment state, all as
 * read-only text.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's cars (car.memberCarList) or the user's cars parked now (carpay.carList).
 */
public class CarOrderListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One car. parking_time is in seconds; status "1" = free period, "2" = to pay, else paid.
     */
    public static class ResultBean {
        private String license_plate;
        private String entrance_name;
        private String create_time;
        /**
         * Text seconds; parse before formatting. For example, "3725" is 3600 + 120 + 5, that is 1
         * h 2 min 5 s.
         */
        private String parking_time;
        /**
         * Compare as a string; any value other than "1" or "2", null included, falls into the last
         * case.
         */
        private String status;

        public String getLicense_plate() {
            return license_plate;
        }

        public String getEntrance_name() {
            return entrance_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getParking_time() {
            return parking_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
