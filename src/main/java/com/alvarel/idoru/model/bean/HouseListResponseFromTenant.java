/*
 * Response bean for the user's houses, with the user's relation to each house and its review
 * state. The ResultBean rows also serve as list items, header rows included.
 */
package com.alvarel.idoru.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's houses with their relation and certification (member.getMemberHouseList).
 */
public class HouseListResponseFromTenant extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One house. is_owner is owner/frend/tenant/visitor; status pass/verify/other; the contract
     * fields hold comma-separated image URLs. Serializable: it is passed to the details screens in
     * an Intent. isTitle/title mark a header row of the list.
     */
    public static class ResultBean implements Serializable {
        /**
         * Every field is a String or a boolean, so Java serialization works as is; adding a field
         * of a non-serializable type would make writing the row into an Intent throw
         * NotSerializableException.
         */
        private String is_owner;
        private String community_name;
        private String building_name;
        private String unit_name;
        private String house_name;
        private String house_id;
        private String is_default;
        private String status;
        private String area;
        /**
         * The three contract fields are split on commas by the reader, e.g. "x.jpg,y.jpg" gives
         * two entries.
         */
        private String house_cert;
        private String house_contract;
        private String lease_contract;
        /**
         * start_time and end_time stay as received text; nothing here parses them or checks their
         * order.
         */
        private String start_time;
        private String end_time;
        /**
         * isTitle and title have no setter and nothing here writes them, so they keep false and
         * null unless a deserializer finds keys with the same names.
         */
        private boolean isTitle;
        private String title;

        public String getIs_owner() {
            return is_owner;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getStatus() {
            return status;
        }

        public String getArea() {
            return area;
        }

        public String getHouse_cert() {
            return house_cert;
        }

        public String getHouse_contract() {
            return house_contract;
        }

        public String getLease_contract() {
            return lease_contract;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public boolean isTitle() {
            return isTitle;
        }

        public String getTitle() {
            return title;
        }
    }
}
