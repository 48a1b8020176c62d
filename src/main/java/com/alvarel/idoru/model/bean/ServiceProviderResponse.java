/*
 * Response bean giving the id of a newly registered service provider.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of Auth/sellerAuth: the id of the registered service provider (result may be null).
 */
public class ServiceProviderResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Read only after checking result for null, since getResult returns the field as is.
         */
        private String seller_id;

        public String getSeller_id() {
            return seller_id;
        }
    }
}
