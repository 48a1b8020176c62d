/*
 * Adds relation, mobile and the SMS code to the session fields. All are text, so a code with
 * leading zeros such as "0123" keeps them.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of member.buildRelation: link the relative with this mobile, checked with the SMS code
 * sent to it.
 */
public class CreateConncetUserRequest extends BaseRequest {

    private String relation;
    private String mobile;
    private String code;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
