/*
 * Coupon screen callbacks. The outer type signals a completed exchange. Nested types receive a
 * whole coupon list response, a list of party coupon beans, or numbers given as a string.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.CouponListInPartyResponse;
import com.alvarel.idoru.model.bean.CouponListResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface ICouponView extends BaseView {
    void showCouponExchangeSuccess();

    interface ICouponListView extends BaseView {
        void showCouponList(CouponListResponse data);
    }

    interface ICouponListInPartyView extends BaseView {
        void showCouponList(List<CouponListInPartyResponse.ResultBean> data);
    }

    interface ICouponNumbersView extends BaseView {
        void showNumbers(String data);

    }
}
