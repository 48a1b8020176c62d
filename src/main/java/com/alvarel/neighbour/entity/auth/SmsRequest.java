/*
 * Serialized straight from its field, so it needs no getter.
 */
package com.alvarel.neighbour.entity.auth;

/**
 * Body of Auth/send_sms (older API): the mobile that gets the code.
 */
public class SmsRequest {
    private String mobile;

    public SmsRequest(String mobile) {
        this.mobile = mobile;
    }
}
