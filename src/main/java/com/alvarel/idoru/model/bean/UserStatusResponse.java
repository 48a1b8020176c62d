/*
 * Holds a user-status reply whose ResultBean carries is_manage and is_cert as strings and
 * is_house_cert as an int. Because is_house_cert is primitive, it reads 0 when never set, which
 * can't be told apart from a reported 0.
 */
package com.alvarel.idoru.model.bean;

public class UserStatusResponse extends BaseResponse {

    /**
     * isManage ==1 面业户
     * isCert==1     已认证
     * isHouseCert  0 未认证 1已认证 2审核中 3未通过
     */

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * is_manage and is_cert are strings, so checks need "1".equals(...) rather than a numeric
         * comparison; they are null when absent.
         */
        private String is_manage;
        private String is_cert;
        private int is_house_cert;

        public String getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(String is_manage) {
            this.is_manage = is_manage;
        }

        public String getIs_cert() {
            return is_cert;
        }

        public void setIs_cert(String is_cert) {
            this.is_cert = is_cert;
        }

        public int getIs_house_cert() {
            return is_house_cert;
        }

        public void setIs_house_cert(int is_house_cert) {
            this.is_house_cert = is_house_cert;
        }
    }
}
