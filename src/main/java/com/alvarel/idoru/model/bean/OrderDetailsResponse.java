/*
 * Response bean for one order whose result class declares no fields, so any detail keys in the
 * reply are dropped when mapped.
 */
package com.alvarel.idoru.model.bean;

/**
 * Details of a shop order (order.payOrderDetail).
 */
public class OrderDetailsResponse extends BaseResponse {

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
