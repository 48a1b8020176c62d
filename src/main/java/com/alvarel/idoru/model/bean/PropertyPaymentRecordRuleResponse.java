/*
 * Response bean for a community's fee rules. The result class is empty, so mapping the reply keeps
 * only the envelope and an empty result.
 */
package com.alvarel.idoru.model.bean;

/**
 * Property-fee rules of a community (estate.getPaymentRules).
 */
public class PropertyPaymentRecordRuleResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The reply's result; no screen in the tree reads its fields yet.
     */
    public static class ResultBean {
    }
}
