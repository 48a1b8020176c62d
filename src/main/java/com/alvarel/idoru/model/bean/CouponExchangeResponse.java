/*
 * result is typed Object, so its contents are not mapped to any fields.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of coupon.couponExchange; only the presence of result is checked.
 */
public class CouponExchangeResponse extends BaseResponse {

    private Object result;

    public Object getResult() {
        return result;
    }
}
