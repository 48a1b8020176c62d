/*
 * Response bean shared by several payment calls: one order number plus the data for either Alipay
 * or WeChat Pay. Callers read only the set for the method they pay with.
 */
package com.alvarel.idoru.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A payment to make (carpay.paySubmit, order.createOrderPay, estate.createOrder): the order number
 * and either the Alipay order string or the WeChat pay parameters.
 */
public class PayResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The order number, alipay_sdk for Alipay, and appid .. sign for a WeChat PayReq.
     */
    public static class ResultBean {
        private String ordernumber;
        /**
         * Opaque order string handed unchanged to the Alipay SDK.
         */
        private String alipay_sdk;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp stays a string because WeChat's PayReq takes its time stamp as text.
         */
        private String timestamp;
        /**
         * The JSON key is "package", a Java keyword.
         */
        @SerializedName("package")
        private String packageX;
        /**
         * The WeChat sign covers the other request fields, so none of them may be altered after
         * the server returns them.
         */
        private String sign;

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getAlipay_sdk() {
            return alipay_sdk;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
