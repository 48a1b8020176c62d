/*
 * Extends BaseRequest with one code String, which is null until setCode is called.
 */
package com.alvarel.idoru.model.bean;

public class CouoponExchangeRequest extends BaseRequest {

    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
