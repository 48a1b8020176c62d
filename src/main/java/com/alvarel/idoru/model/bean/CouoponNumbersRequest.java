package com.alvarel.idoru.model.bean;

/**
 * Body of coupon.couponCanUse (the number of usable coupons): the session only.
 */
public class CouoponNumbersRequest extends BaseRequest {
}
