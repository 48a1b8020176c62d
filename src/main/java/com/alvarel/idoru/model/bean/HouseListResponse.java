/*
 * Response bean for the user's houses: each entry has an id, an address and a default flag, and
 * the two-argument constructor lets app code build extra rows in the same type.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's houses (houseold.getHouseList); the one with is_default "1" is the current house.
 */
public class HouseListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One house. The (address, house_id) constructor makes local rows such as "全部" (all houses,
     * empty id) or an empty placeholder.
     */
    public static class ResultBean {
        private String house_id;
        private String address;
        /**
         * A text flag compared as a string. Rows built with the two-argument constructor leave it
         * null, so they never match "1".
         */
        private String is_default;

        public ResultBean() {
        }

        public ResultBean(String address, String house_id) {
            this.address = address;
            this.house_id = house_id;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
