/*
 * Reuses the parking coupon's fields by extending CouponListResponse.ResultBean, so code written
 * for the parent type also accepts these rows.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's coupons for a party invite (coupon.getMyCouponList).
 */
public class CouponListInPartyResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One coupon, with the same keys as a parking coupon.
     */
    public static class ResultBean extends CouponListResponse.ResultBean {
    }
}
