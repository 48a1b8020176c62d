/*
 * Implements the property-fee screens' network calls: houses, unpaid fees, paid records with their
 * details and rules, pay details, order creation and order details. Each method signs a parameter
 * map with the current millisecond timestamp via SignUtils, calls the matching Factory HTTP
 * service on the io scheduler and delivers the reply on the Android main thread. A filter drops
 * null replies or null results, and the subscriber treats code "200" as success and any other code
 * as a failure with the server's message. Every result goes to a sub-view field set through a
 * setter, never to getView(). getHouses also updates the global
 * NeighbourApplication.showHomeFragment flag, and the paid-record list keeps its subscription so
 * only the latest request reports back.
 */
package com.alvarel.idoru.presenter;

import android.text.TextUtils;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.PropertyOrderDetailsRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for property fee payment, with one narrow view interface per screen or callback group.
 */
public class PropertyPaymentLogic extends BasePresenter<IPropertyPaymentView> implements IPropertyPayment {
    /**
     * Receives getHouses; the list, record list and pay views receive getPropertyPaymentList,
     * getPropertyPaymentRecordList and getPropertypaymentPayDetails.
     */
    IPropertyPaymentView.IHouseView iHouseView;

    IPropertyPaymentView.IPropertyPaymentListView iPropertyPaymentListView;
    IPropertyPaymentView.IPropertyPaymentRecordListView iPropertyPaymentRecordListView;
    /**
     * Receives both getPropertyPaymentRecordDetails and getPropertypaymentRecordRule, so their
     * failures reach the same onFailure.
     */
    IPropertyPaymentView.IPropertyPaymentRecordDetailsView iPropertyPaymentRecordDetailsView;
    IPropertyPaymentView.IPropertyPaymentPayView iPropertyPaymentPayView;
    /**
     * Receives createOrder results, reusing the payment view type from the parking screens.
     */
    CarWaitListView.PayInfoView payInfoView;
    /**
     * Receives getOrderDetail results.
     */
    IPropertyPaymentView.OrderDetailsView orderDetailsView;
    /** The record list request in flight; a newer one (refresh, another house, next page) drops it. */
    private Disposable recordListCall;

    public void setOrderDetailsView(IPropertyPaymentView.OrderDetailsView orderDetailsView) {
        this.orderDetailsView = orderDetailsView;
    }

    public void setPayInfoView(CarWaitListView.PayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }

    public void setiHouseView(IPropertyPaymentView.IHouseView iHouseView) {
        this.iHouseView = iHouseView;
    }

    public void setiPropertyPaymentPayView(IPropertyPaymentView.IPropertyPaymentPayView iPropertyPaymentPayView) {
        this.iPropertyPaymentPayView = iPropertyPaymentPayView;
    }


    public void setiPropertyPaymentRecordDetailsView(IPropertyPaymentView.IPropertyPaymentRecordDetailsView iPropertyPaymentRecordDetailsView) {
        this.iPropertyPaymentRecordDetailsView = iPropertyPaymentRecordDetailsView;
    }


    public void setiPropertyPaymentRecordListView(IPropertyPaymentView.IPropertyPaymentRecordListView iPropertyPaymentRecordListView) {
        this.iPropertyPaymentRecordListView = iPropertyPaymentRecordListView;
    }

    public void setiPropertyPaymentListView(IPropertyPaymentView.IPropertyPaymentListView iPropertyPaymentListView) {

        this.iPropertyPaymentListView = iPropertyPaymentListView;
    }


    @Override
    public void getPropertyPaymentList() {
        // Fetches the current user's fee list with the global user id and token, signed together
        // with the server name.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "estate.getPayList");
        Factory.provideHttpService().getPropertypaymentList(time + "", SignUtils.getSignkey(params, time + ""), "estate.getPayList", NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(propertyPaymentLitResponse -> {
                    if (propertyPaymentLitResponse != null && propertyPaymentLitResponse.getResult() != null) {
                        return true;
                    } else {
                        iPropertyPaymentListView.onFailure(propertyPaymentLitResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(propertyPaymentLitResponse -> {
                    // When no list view is set, a successful reply is discarded, including a
                    // non-"200" code.
                    if (null != iPropertyPaymentListView) {
                        if ("200".equals(propertyPaymentLitResponse.getCode())) {
                            iPropertyPaymentListView.showPropertyPaymentList(propertyPaymentLitResponse.getResult());
                        } else {
                            iPropertyPaymentListView.onFailure(propertyPaymentLitResponse.getMessage());
                        }
                    }
                }, error -> iPropertyPaymentListView.onFailure(error.getMessage()));

    }

    @Override
    public void getPropertyPaymentRecordList(int page, int pagesize, String house_id) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(6);
        // An empty or null house id is left out of the signature, though the raw value is still
        // passed to the service call below.
        if (!TextUtils.isEmpty(house_id)) {
            params.put("house_id", house_id);
        }
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("server", "estate.getPayedList");
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        // Disposing the earlier subscription first stops its callbacks, so a late reply for an
        // older page or house cannot overwrite the list shown for the newer request; disposing one
        // that already finished has no effect.
        if (recordListCall != null) {
            recordListCall.dispose();
        }
        // The Disposable returned by subscribe is kept here so the next call can cancel it.
        recordListCall = Factory.provideHttpService().getPropertypaymentRecordList(time + "", SignUtils.getSignkey(params, time + ""), "estate.getPayedList", house_id, page, pagesize, NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(propertyPaymentRecordLitResponse -> {
                    if (propertyPaymentRecordLitResponse != null && propertyPaymentRecordLitResponse.getResult() != null) {
                        return true;
                    } else {
                        iPropertyPaymentRecordListView.onFailure(propertyPaymentRecordLitResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(propertyPaymentRecordLitResponse -> {
                    if (null != iPropertyPaymentRecordListView) {
                        if ("200".equals(propertyPaymentRecordLitResponse.getCode())) {
                            iPropertyPaymentRecordListView.showPropertyPaymentRecordList(propertyPaymentRecordLitResponse.getResult());
                        } else {
                            iPropertyPaymentRecordListView.onFailure(propertyPaymentRecordLitResponse.getMessage());
                        }
                    }

                }, error ->
                iPropertyPaymentRecordListView.onFailure(error.getMessage()));

    }

    @Override
    public void getPropertyPaymentRecordDetails(String order_id) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(1);
        params.put("order_id", order_id);
        params.put("server", "estate.getPayedDetail");
        Factory.provideHttpService().getPropertypaymentRecordDetails(time + "", SignUtils.getSignkey(params, time + ""), "estate.getPayedDetail", order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(propertyPaymentRecordDetailsResponse -> {
                    // A reply with a null result is reported to the view as a failure.
                    if (propertyPaymentRecordDetailsResponse != null && propertyPaymentRecordDetailsResponse.getResult() != null) {
                        return true;
                    } else {
                        iPropertyPaymentRecordDetailsView.onFailure(propertyPaymentRecordDetailsResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(propertyPaymentRecordDetailsResponse -> {
                    if (iPropertyPaymentRecordDetailsView != null) {
                        if ("200".equals(propertyPaymentRecordDetailsResponse.getCode())) {
                            // On "200" the record's details go to showPropertyPaymentDetails.
                            iPropertyPaymentRecordDetailsView.showPropertyPaymentDetails(propertyPaymentRecordDetailsResponse.getResult());
                        } else {
                            iPropertyPaymentRecordDetailsView.onFailure(propertyPaymentRecordDetailsResponse.getMessage());
                        }
                    }

                }, error -> iPropertyPaymentRecordDetailsView.onFailure(error.getMessage()));

    }

    @Override
    public void getPropertypaymentRecordRule(String community_id) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(2);
        params.put("community_id", community_id);
        params.put("server", "estate.getPaymentRules");
        Factory.provideHttpService().getPropertypaymentRecordRule(time + "", SignUtils.getSignkey(params, time + ""), "estate.getPaymentRules", community_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(propertyPaymentRecordRuleResponse -> {
                    // A reply with a null result is reported to the view as a failure.
                    if (propertyPaymentRecordRuleResponse != null && propertyPaymentRecordRuleResponse.getResult() != null) {
                        return true;
                    } else {
                        iPropertyPaymentRecordDetailsView.onFailure(propertyPaymentRecordRuleResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(propertyPaymentRecordRuleResponse -> {
                    if (iPropertyPaymentRecordDetailsView != null) {
                        if ("200".equals(propertyPaymentRecordRuleResponse.getCode())) {
                            // Rules are delivered through the record details view's showRule, the
                            // same view that shows the record itself.
                            iPropertyPaymentRecordDetailsView.showRule(propertyPaymentRecordRuleResponse.getResult());
                        } else {
                            iPropertyPaymentRecordDetailsView.onFailure(propertyPaymentRecordRuleResponse.getMessage());
                        }
                    }

                }, error -> iPropertyPaymentRecordDetailsView.onFailure(error.getMessage()));
    }


    @Override
    public void getPropertypaymentPayDetails(String house_id, String status) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(3);
        params.put("house_id", house_id);
        params.put("status", status);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "estate.getPayDetail");
        Factory.provideHttpService().getPropertypaymentPayDetails(time + "", SignUtils.getSignkey(params, time + ""), "estate.getPayDetail", house_id, status, NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(propertyPaymentPayDetailsResponse -> {
                    if (propertyPaymentPayDetailsResponse != null && propertyPaymentPayDetailsResponse.getResult() != null) {
                        return true;
                    } else {
                        iPropertyPaymentPayView.onFailure(propertyPaymentPayDetailsResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(propertyPaymentPayDetailsResponse -> {
                    if (iPropertyPaymentPayView != null) {
                        if ("200".equals(propertyPaymentPayDetailsResponse.getCode())) {
                            // On "200" the fees to pay go to showpreparePayDetails.
                            iPropertyPaymentPayView.showpreparePayDetails(propertyPaymentPayDetailsResponse.getResult());
                        } else {
                            iPropertyPaymentPayView.onFailure(propertyPaymentPayDetailsResponse.getMessage());
                        }
                    }

                }, error -> iPropertyPaymentPayView.onFailure(error.getMessage()));
    }

    @Override
    public void getHouses() {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "houseold.getHouseList");
        BaseRequest baseRequest = new BaseRequest();
        Factory.provideHttpService().getHousechooseList(time + "", SignUtils.getSignkey(params, time + ""), "houseold.getHouseList", baseRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(houseListResponse -> {
                    if (houseListResponse != null && houseListResponse.getResult() != null) {
                        return true;
                    } else {
                        iHouseView.onFailure(houseListResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(houseListResponse -> {
                            if (null != iHouseView) {

                                if ("200".equals(houseListResponse.getCode())) {
                                    // A non-empty list sets the global showHomeFragment flag to
                                    // true; because this sits inside the view null check, the flag
                                    // is left unchanged when no house view is set.
                                    if (houseListResponse.getResult().size() > 0) {
                                        NeighbourApplication.showHomeFragment = true;
                                        iHouseView.showHouses(houseListResponse.getResult());
                                    } else {
                                        // With zero houses the flag becomes false and the view
                                        // gets a new empty list instead of the server's result.
                                        NeighbourApplication.showHomeFragment = false;
                                        iHouseView.showHouses(new ArrayList<HouseListResponse.ResultBean>());
                                    }
                                } else {
                                    iHouseView.onFailure(houseListResponse.getMessage());
                                }
                            }
                        }, error -> iHouseView.onFailure(error.getMessage())

                );
    }

    @Override
    public void createOrder(PropertyCreateOrderRequest propertyCreateOrderRequest) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(3);
        params.put("server", "estate.createOrder");
        params.put("uid", NeighbourApplication.user_id);
        params.put("house_id", propertyCreateOrderRequest.getHouse_id());
        params.put("rule_id", propertyCreateOrderRequest.getRule_id());
        params.put("pay_type", propertyCreateOrderRequest.getPay_type());
        params.put("to", propertyCreateOrderRequest.getTo());
        params.put("token", NeighbourApplication.token);
        Factory.provideHttpService().createOrder(time + "", SignUtils.getSignkey(params, time + ""), "estate.createOrder", propertyCreateOrderRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(payResponse -> {
                    if (payResponse != null && payResponse.getResult() != null) {
                        return true;
                    } else {
                        // A null reply is dropped without any failure callback; only a reply with
                        // a null result reports its message.
                        if (payResponse != null) {
                            payInfoView.onFailure(payResponse.getMessage());
                        }
                        return false;
                    }
                })
                .subscribe(payResponse -> {
                            if (null != payInfoView) {

                                if ("200".equals(payResponse.getCode())) {
                                    // On "200" the created order's payment info goes to
                                    // showPayInfo.
                                    payInfoView.showPayInfo(payResponse.getResult());
                                } else {
                                    payInfoView.onFailure(payResponse.getMessage());
                                }
                            }
                        }, error -> payInfoView.onFailure(error.getMessage())

                );
    }

    @Override
    public void getOrderDetail(PropertyOrderDetailsRequest propertyOrderDetailsRequest) {
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(4);
        params.put("server", "estate.getOrderDetail");
        params.put("uid", propertyOrderDetailsRequest.getUid());
        params.put("ordernumber", propertyOrderDetailsRequest.getOrdernumber());
        params.put("token", propertyOrderDetailsRequest.getToken());
        Factory.provideHttpService().getOrderDetail(time + "", SignUtils.getSignkey(params, time + ""), "estate.getOrderDetail", propertyOrderDetailsRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(orderDestailsResponse -> {
                    if (orderDestailsResponse != null && orderDestailsResponse.getResult() != null) {
                        return true;
                    } else {
                        // As in createOrder, a null reply is dropped silently, and a reply with a
                        // null result reports its message.
                        if (orderDestailsResponse != null) {
                            orderDetailsView.onFailure(orderDestailsResponse.getMessage());
                        }
                        return false;
                    }
                })
                .subscribe(orderDestailsResponse -> {
                            if (null != orderDetailsView) {
                                if ("200".equals(orderDestailsResponse.getCode())) {
                                    // On "200" the order details go to showOrderDetails.
                                    orderDetailsView.showOrderDetails(orderDestailsResponse.getResult());
                                } else {
                                    orderDetailsView.onFailure(orderDestailsResponse.getMessage());
                                }
                            }
                        }, error -> orderDetailsView.onFailure(error.getMessage())

                );
    }
}
