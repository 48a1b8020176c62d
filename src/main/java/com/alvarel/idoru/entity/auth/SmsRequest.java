/*
 * Request body adding one mobile number to BaseRequest's session fields; nothing else is set here.
 */
package com.alvarel.idoru.entity.auth;

import com.alvarel.idoru.model.bean.BaseRequest;

/**
 * Body of auth/sendSms and member.sendRelationCodeSms (new API): the mobile that gets the code,
 * with the session (uid, token) that BaseRequest fills in.
 */
public class SmsRequest extends BaseRequest {
    private String mobile;

    public SmsRequest(String mobile) {
        this.mobile = mobile;
    }
}
