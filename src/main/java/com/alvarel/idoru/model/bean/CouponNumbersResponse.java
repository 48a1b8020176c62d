package com.alvarel.idoru.model.bean;

/**
 * Reply of coupon.couponCanUse; nothing beyond the envelope is read.
 */
public class CouponNumbersResponse extends BaseResponse {
}
