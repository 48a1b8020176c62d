/*
 * Parses the communities and, unlike most reply beans here, has setters for every field, so the
 * screen can build extra rows such as the one with a null id.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Communities of an area (Area/getCommList).
 */
public class CommListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One community. A row built locally with a null id and status "free" stands for "other
     * community".
     */
    public static class ResultBean {
        /**
         * A row built on the device may leave this null, so code that sends the id must check it
         * first.
         */
        private String community_id;
        private String community_name;
        /**
         * Compare with a constant first, for example "free".equals(status), which also copes with
         * a null status.
         */
        private String status;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
