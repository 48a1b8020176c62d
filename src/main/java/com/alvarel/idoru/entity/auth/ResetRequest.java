/*
 * Request body written once by the constructor and only read by serialisation.
 */
package com.alvarel.idoru.entity.auth;

/**
 * Body of a password reset by SMS code: mobile, code, the new password and the JPush registration
 * id. Used by both sides (the older API's Auth/reset_password takes it).
 */
public class ResetRequest {
    private String mobile;
    private String code;
    private String password;
    private String registration_id;

    /**
     * All four values go out as given; nothing here checks them or trims them.
     */
    public ResetRequest(String mobile, String code, String password, String registration_id) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
        this.registration_id = registration_id;
    }
}
