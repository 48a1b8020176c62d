/*
 * Response bean giving the state of a parking payment and a countdown.
 */
package com.alvarel.idoru.model.bean;

/**
 * State of a parking payment (carpay.orderStatus).
 */
public class OrderStatusResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * status wait_pay / pay_fail / other = paid; time is the free-exit countdown in seconds.
     */
    public static class ResultBean {
        private String status;
        /**
         * Seconds as an int, e.g. 900 is 15 minutes; a missing key reads as 0.
         */
        private int time;

        public String getStatus() {
            return status;
        }

        public int getTime() {
            return time;
        }
    }
}
