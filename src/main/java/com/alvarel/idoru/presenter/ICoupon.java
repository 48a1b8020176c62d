/*
 * Declares coupon listing, coupon exchange and in-party coupon listing, each driven by its own
 * request object, with CouponLogic named in the Implement annotation.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.CouoponExchangeRequest;
import com.alvarel.idoru.model.bean.CouoponListInPartyRequest;
import com.alvarel.idoru.model.bean.CouoponListRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(CouponLogic.class)
interface ICoupon {
    void getCouponList(CouoponListRequest data);

    void couponsExchange(CouoponExchangeRequest data);

    void getCouponListInParty(CouoponListInPartyRequest data);
}
