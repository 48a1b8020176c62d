/*
 * Read-only profile model: result holds the avatar, name, balance, coupon count, points and
 * service phone. It has no setters, so every value comes from the parsed reply.
 */
package com.alvarel.idoru.model.bean;

/**
 * The user's profile (Member/getUserMsg).
 */
public class UserMsgResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * account is the wallet balance, KF the customer-service phone.
     */
    public static class ResultBean {
        private String avatar;
        private String real_name;
        /**
         * account, coupon_count and point all arrive as strings, so a caller that does arithmetic
         * on them must parse them first.
         */
        private String account;
        private String coupon_count;
        private String point;
        /**
         * KF keeps its upper-case name, and its getter is getKF.
         */
        private String KF;

        public String getAvatar() {
            return avatar;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getAccount() {
            return account;
        }

        public String getCoupon_count() {
            return coupon_count;
        }

        public String getPoint() {
            return point;
        }

        public String getKF() {
            return KF;
        }
    }
}
