/*
 * Declares two SMS sends by mobile number: a general one and a relation code one.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(SendSmsLogic.class)
public interface ISendSms {
    void sendSms(String mobile);
    void sendRelationCodeSms(String mobile);
}
