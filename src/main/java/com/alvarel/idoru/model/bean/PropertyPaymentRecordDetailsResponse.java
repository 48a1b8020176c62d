/*
 * Response bean for one paid fee record. Its result class declares no fields, so the object exists
 * but carries no data.
 */
package com.alvarel.idoru.model.bean;

/**
 * Details of one paid property-fee record (estate.getPayedDetail).
 */
public class PropertyPaymentRecordDetailsResponse extends BaseResponse {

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
