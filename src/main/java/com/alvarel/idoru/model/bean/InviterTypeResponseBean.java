/*
 * Response bean listing the visitor types a user can pick from.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Visitor types of a temporary invite (visitor.getTmpType).
 */
public class InviterTypeResponseBean extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One type: key is sent back as tmp_type, name is shown.
     */
    public static class ResultBean {
        /**
         * Matching and sending use key exactly as received; name is only displayed and may differ
         * in wording.
         */
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
