/*
 * Request body set once through a constructor and only read by serialisation, with no getters or
 * setters.
 */
package com.alvarel.idoru.entity;

/**
 * Body of Auth/register, Auth/loginPassword and Auth/loginMobile; a field left null is not sent.
 */
public class RegisterRequest {

    private String mobile;
    private String code;
    private String password;
    /**
     * With Gson the field names are the JSON keys, so renaming one changes the request the server
     * receives.
     */
    private String registration_id;

    /**
     * Password login.
     */
    public RegisterRequest(String mobile, String password, String registration_id) {
        // code stays null here, so this body carries no SMS code.
        this.mobile = mobile;
        this.password = password;
        this.registration_id = registration_id;
    }

    /**
     * Registration, or SMS-code login when password is null.
     */
    public RegisterRequest(String mobile, String code, String password, String registration_id) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
        this.registration_id = registration_id;
    }
}
