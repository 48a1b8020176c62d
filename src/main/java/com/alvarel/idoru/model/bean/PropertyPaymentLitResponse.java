/*
 * Response bean listing houses with their fee state. Each row says whether the house owes fees and
 * whether it can be paid now, with a message for the case where it cannot.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's houses with their property-fee state (estate.getPayList).
 */
public class PropertyPaymentLitResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One house. status 1 = in arrears; can_pay other than "1" means errer_msg is shown instead.
     */
    public static class ResultBean {
        private String house_id;
        private String community_name;
        private String building_name;
        private String house_unit;
        private String house_name;
        /**
         * An int compared as a number (1 = in arrears), while can_pay is a string compared as
         * text, so the two flags need different checks.
         */
        private int status;
        private String can_pay;
        /**
         * Used only when can_pay is not "1". The field name is the JSON key, so renaming errer_msg
         * would leave it unfilled.
         */
        private String errer_msg;

        public String getHouse_id() {
            return house_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public String getHouse_unit() {
            return house_unit;
        }

        public String getHouse_name() {
            return house_name;
        }

        public int getStatus() {
            return status;
        }

        public String getCan_pay() {
            return can_pay;
        }

        public String getErrer_msg() {
            return errer_msg;
        }
    }
}
