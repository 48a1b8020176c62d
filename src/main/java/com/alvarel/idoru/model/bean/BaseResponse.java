/*
 * Carries the envelope fields every reply shares, all as read-only text. Compare code with
 * "200".equals(getCode()), which also copes with a null code.
 */
package com.alvarel.idoru.model.bean;

import java.io.Serializable;

/**
 * Common reply envelope {code, msg, message, result}: code "200" is success, "401"-"403" an
 * expired token. Subclasses declare their own result. Serializable because some subclasses travel
 * whole.
 */
public class BaseResponse implements Serializable {

    private String code;
    private String msg;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }
}
