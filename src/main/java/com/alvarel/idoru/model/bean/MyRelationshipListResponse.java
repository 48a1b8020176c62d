/*
 * Response bean listing the user's linked relatives, each with a relation label, a mobile number
 * and a real name, all kept as plain strings.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's linked relatives (member.getMyRelationList).
 */
public class MyRelationshipListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String relation_name;
        /**
         * Kept as text, so leading zeros or a country prefix survive unchanged.
         */
        private String mobile;
        private String realname;

        public String getRelation_name() {
            return relation_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }
    }
}
