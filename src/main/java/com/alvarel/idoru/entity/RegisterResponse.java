/*
 * Gson-filled reply whose result carries the new session.
 */
package com.alvarel.idoru.entity;

import com.alvarel.idoru.model.bean.BaseResponse;

/**
 * Reply of register and the two logins: the new session (code, msg from the envelope).
 */
public class RegisterResponse extends BaseResponse {

    /**
     * null when the reply has no result object, so check the envelope's code before reading it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * The session: user id and token.
     */
    public static class ResultBean {
        /**
         * uid arrives as a string here, not as a number.
         */
        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }
    }
}
