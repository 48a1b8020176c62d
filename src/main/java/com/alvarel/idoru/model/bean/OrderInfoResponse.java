/*
 * Response bean carrying the number of a just-created order.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of order.buyNow: the number of the new order, which is then paid.
 */
public class OrderInfoResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Kept as a string, so a long number or one with leading zeros keeps its exact form.
         */
        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
