/*
 * Exchanges a coupon code and fetches two coupon lists: car coupons for a license plate, and the
 * user's coupons for a house. Each call signs a map that holds its server method name, such as
 * "coupon.couponExchange", and passes that name and the request object to the service. The
 * exchange reports to the BasePresenter view. The lists report to iCouponListView and
 * iCouponListInPartyView, which are set through their setters. In every call a reply with a null
 * result is reported and dropped by the filter. The subscriber then treats code "200" as success
 * and any other code or an error as failure.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.CouoponExchangeRequest;
import com.alvarel.idoru.model.bean.CouoponListInPartyRequest;
import com.alvarel.idoru.model.bean.CouoponListRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.ICouponView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CouponLogic extends BasePresenter<ICouponView> implements ICoupon {
    /**
     * Each of these views starts null and is filled only by its setter below.
     */
    ICouponView.ICouponListInPartyView iCouponListInPartyView;
    ICouponView.ICouponListView iCouponListView;
    ICouponView.ICouponNumbersView iCouponNumbersView;

    public void setiCouponListInPartyView(ICouponView.ICouponListInPartyView iCouponListInPartyView) {
        this.iCouponListInPartyView = iCouponListInPartyView;
    }

    public void setiCouponListView(ICouponView.ICouponListView iCouponListView) {
        this.iCouponListView = iCouponListView;
    }

    public void setiCouponNumbersView(ICouponView.ICouponNumbersView iCouponNumbersView) {
        this.iCouponNumbersView = iCouponNumbersView;
    }

    @Override
    public void couponsExchange(CouoponExchangeRequest request) {
        // Each call takes a new millisecond timestamp, used for both signing and sending.
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(3);
        // The exchange signs uid, coupon code and server name but not the token, unlike the two
        // list calls.
        params.put("uid", NeighbourApplication.user_id);
        params.put("code", request.getCode());
        params.put("server", "coupon.couponExchange");
        Factory.provideHttpService().couponsExchange(times, SignUtils.getSignkey(params, times),
                "coupon.couponExchange", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // Replies with a null result are reported to the view and dropped.
                    if (response.getResult() == null) {
                        getView().onFailure(response.getMessage());
                    }
                    return response.getResult() != null;
                })
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        // The success callback carries no data from the reply.
                        getView().showCouponExchangeSuccess();
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getCouponList(CouoponListRequest request) {
        String times = System.currentTimeMillis() + "";
        // The body's uid is overwritten with the session user id, so it matches the uid that is
        // signed.
        request.setUid(NeighbourApplication.user_id);
        Map<String, String> params = new HashMap<>(6);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("license_plate", String.valueOf(request.getLicense_plate()));
        // Paging values are signed as text, e.g. page 2 is signed as "2". The page size is signed
        // under the key "page_count".
        params.put("page", String.valueOf(request.getPage()));
        params.put("page_count", String.valueOf(request.getPagesize()));
        params.put("server","coupon.getCarCouponList");

        Factory.provideHttpService().getCouponList(times, SignUtils.getSignkey(params, times),
                "coupon.getCarCouponList",
                request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // Replies with a null result are reported to the view and dropped.
                    if (response.getResult() == null) {
                        iCouponListView.onFailure(response.getMessage());
                    }
                    return response.getResult() != null;
                })
                .subscribe(response -> {
                    // The list view is checked in the subscriber before the code is read.
                    if (iCouponListView != null) {

                        if ("200".equals(response.getCode())) {
                            // The whole response goes to the view, not only its result.
                            iCouponListView.showCouponList(response);
                        } else {
                            iCouponListView.onFailure(response.getMessage());
                        }
                    }
                }, throwable -> iCouponListView.onFailure(throwable.getMessage()));
    }

    @Override
    public void getCouponListInParty(CouoponListInPartyRequest request) {
        String times = System.currentTimeMillis() + "";
        // As in getCouponList, the body's uid is set to the session user id before signing.
        request.setUid(NeighbourApplication.user_id);
        Map<String, String> params = new HashMap<>(6);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("house_id", request.getHouse_id());
        params.put("server","coupon.getMyCouponList");
        // type and status are set to the same "1" in both the signed map and the request body, so
        // the two agree.
        params.put("type","1");
        request.setType("1");
        request.setStatus("1");
        params.put("status","1");
        Factory.provideHttpService().getCouponListInParty(times, SignUtils.getSignkey(params, times),
                "coupon.getMyCouponList",
                request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    // Replies with a null result are reported to the view and dropped.
                    if (response.getResult() == null) {
                        iCouponListInPartyView.onFailure(response.getMessage());
                    }
                    return response.getResult() != null;
                })
                .subscribe(response -> {
                    // A null party view makes the reply be skipped here.
                    if (iCouponListInPartyView != null) {
                        if ("200".equals(response.getCode())) {
                            // Unlike the car list, only the result payload is passed on.
                            iCouponListInPartyView.showCouponList(response.getResult());
                        } else {
                            iCouponListInPartyView.onFailure(response.getMessage());
                        }
                    }
                }, throwable -> iCouponListInPartyView.onFailure(throwable.getMessage()));
    }
}
