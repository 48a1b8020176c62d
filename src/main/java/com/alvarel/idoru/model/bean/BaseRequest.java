/*
 * Copies the static session values at construction time. A bean built before login or before a
 * token change keeps the old values unless setUid or setToken is called.
 */
package com.alvarel.idoru.model.bean;

import com.alvarel.idoru.app.NeighbourApplication;

/**
 * Common request body: the session's uid and token, filled from NeighbourApplication when the
 * bean is built, so the body and the signed map read the same values.
 */
public class BaseRequest {

    private String uid;
    private String token;

    /**
     * Subclasses call this constructor implicitly, so every request bean takes the session values
     * with no extra call.
     */
    public BaseRequest() {
        this.uid = NeighbourApplication.user_id;
        this.token = NeighbourApplication.token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
