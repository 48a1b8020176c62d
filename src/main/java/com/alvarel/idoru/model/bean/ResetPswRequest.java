/*
 * Request body that adds only a new password to the session fields of BaseRequest; the password
 * can be set but not read back.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of Auth/editPwd: the new password for the session given by the SMS-code login.
 */
public class ResetPswRequest extends BaseRequest {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
