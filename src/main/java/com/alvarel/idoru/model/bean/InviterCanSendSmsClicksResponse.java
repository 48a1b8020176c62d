package com.alvarel.idoru.model.bean;

/**
 * Reply of visitor.sendSms (resend the invite SMS); only the envelope is read.
 */
public class InviterCanSendSmsClicksResponse extends BaseResponse {
}
