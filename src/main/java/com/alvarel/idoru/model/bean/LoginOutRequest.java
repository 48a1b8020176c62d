/*
 * Logout request body that fills the inherited uid and token through BaseRequest's setters and
 * adds the push registration id, which cannot be changed later.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of Auth/logOut: the session to end and the device's push registration id.
 */
public class LoginOutRequest extends BaseRequest {

    private final String registration_id;

    public LoginOutRequest(String uid, String token, String registration_id) {
        setUid(uid);
        setToken(token);
        this.registration_id = registration_id;
    }
}
