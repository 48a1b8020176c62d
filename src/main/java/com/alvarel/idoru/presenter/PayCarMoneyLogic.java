/*
 * Implements the parking-fee payment screens' network calls. Each method signs a parameter map
 * with the current millisecond timestamp via SignUtils, calls the matching Factory HTTP service,
 * runs the request on the io scheduler and delivers the reply on the Android main thread. Every
 * reply passes through a filter that drops null replies, then a subscriber that treats code "200"
 * as success and passes any other code's message to onFailure. The waiting-car list and the member
 * car list report to getView(); every other call reports to a sub-view field set through its
 * setter, and that field is read when the reply arrives.
 */
package com.alvarel.idoru.presenter;

import android.text.TextUtils;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.PayCarDetailsRequest;
import com.alvarel.idoru.model.bean.PayCarSubmitRequest;
import com.alvarel.idoru.model.bean.PayCarlistRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter whose main view receives car lists, while order status, payment, record list, record
 * details and order details each go to their own narrower view.
 */
public class PayCarMoneyLogic extends BasePresenter<CarWaitListView> implements IPayCarMoney {

    /**
     * Receives getOrderStatus results; payInfoView receives payCar, carRecordListView receives
     * getCarRecordList and carDetailsView receives getPayCarDetails.
     */
    CarWaitListView.OrderStatusView orderStatusView;
    CarWaitListView.PayInfoView payInfoView;
    CarWaitListView.CarRecordListView carRecordListView;
    CarWaitListView.CarDetailsView carDetailsView;

    public void setCarRecordDetailsView(CarWaitListView.CarRecordDetailsView carRecordDetailsView) {
        this.carRecordDetailsView = carRecordDetailsView;
    }

    /**
     * Receives the results and failures of getPayCarRecordDetails.
     */
    CarWaitListView.CarRecordDetailsView carRecordDetailsView;

    public void setOrderStatusView(CarWaitListView.OrderStatusView orderStatusView) {
        this.orderStatusView = orderStatusView;
    }

    public void setPayInfoView(CarWaitListView.PayInfoView payInfoView) {
        this.payInfoView = payInfoView;
    }


    public void setCarRecordListView(CarWaitListView.CarRecordListView carRecordListView) {
        this.carRecordListView = carRecordListView;
    }



    public void setCarDetailsView(CarWaitListView.CarDetailsView carDetailsView) {
        this.carDetailsView = carDetailsView;
    }

    @Override
    public void getWaitCarMoneyList() {
        // One timestamp is used both as the sent time argument and as the signing input, so the
        // two strings always match.
        long time = System.currentTimeMillis();
        // The map holds the same values that are passed to the service call; the signature is
        // computed over these pairs plus the timestamp.
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("server", "carpay.carList");
        // Page "1" and size 40 are fixed here and repeated as "1" and "40" in the call below, so
        // both places must change together or the signed values differ from the sent ones.
        params.put("page", "1");
        params.put("pagesize", String.valueOf(40));
        params.put("token", NeighbourApplication.token);
        Factory.provideHttpService().getPayCarList(time + "", SignUtils.getSignkey(params, time + ""), "carpay.carList", NeighbourApplication.user_id, NeighbourApplication.token, "1", "40")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carMoneyListResponse -> {
                    // Only non-null replies reach the subscriber below.
                    if (carMoneyListResponse != null) {
                        return true;
                    } else {
                        getView().onFailure(carMoneyListResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(carMoneyListResponse -> {
                            // On "200", a list of one or more cars goes to showCarListSuccess and
                            // an empty list to showEmptyView; code "1001" also shows the empty
                            // view rather than an error.
                            if ("200".equals(carMoneyListResponse.getCode())) {
                                if (carMoneyListResponse.getResult().size() > 0) {
                                    getView().showCarListSuccess(carMoneyListResponse.getResult());
                                } else if (carMoneyListResponse.getResult().size() == 0) {
                                    getView().showEmptyView();
                                }
                            } else if ("1001".equals(carMoneyListResponse.getCode())) {
                                getView().showEmptyView();
                            } else {
                                // Any other code is a failure carrying the server's message;
                                // exceptions thrown during the request reach the error lambda with
                                // the throwable's message.
                                getView().onFailure(carMoneyListResponse.getMessage());
                            }
                        } , error -> getView().onFailure(error.getMessage()));

    }

    @Override
    public void getCarRecordList(PayCarlistRequest carRequest) {
        // Signs values from the request object and sends that same object, so the map must mirror
        // its page, size, uid and token.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(5);
        params.put("page", "" + carRequest.getPage());
        params.put("pagesize", "" + carRequest.getPagesize());
        params.put("uid", carRequest.getUid());
        params.put("server", "carpay.paymentRecord");
        params.put("token", carRequest.getToken());
        // The plate is signed under the key car_choose only when it is non-empty; a null or empty
        // plate leaves the key out of the signature.
        if (!TextUtils.isEmpty(carRequest.getLicense_plate())) {
            params.put("car_choose", carRequest.getLicense_plate());
        }
        Factory.provideHttpService().getPayCarRecordList(time + "", SignUtils.getSignkey(params, time + ""), "carpay.paymentRecord", carRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carRecordListResponse -> {
                    // Replies whose result is null are also dropped here, unlike
                    // getWaitCarMoneyList, which only drops null replies.
                    if (carRecordListResponse != null && carRecordListResponse.getResult() != null) {
                        return true;
                    } else {
                        carRecordListView.onFailure(carRecordListResponse.getMessage());
                        return false;
                    }
                }).subscribe(carRecordListResponse -> {
            if ("200".equals(carRecordListResponse.getCode())) {
                // Success is only shown when a record list view has been set.
                if(null != carRecordListView) {
                    carRecordListView.showCarRecordListSuccess(carRecordListResponse.getResult());
                }
            } else {
                carRecordListView.onFailure(carRecordListResponse.getMessage());
            }
        }, error -> carRecordListView.onFailure(error.getMessage()));
    }

    @Override
    public void getCarList() {
        // Uses the global user id and token for both signing and sending; the result goes to the
        // same showCarListSuccess callback as getWaitCarMoneyList.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "car.memberCarList");
        Factory.provideHttpService().getCarList(time + "", SignUtils.getSignkey(params, time + ""), "car.memberCarList", NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carListResponse -> {
                    if (carListResponse != null && carListResponse.getResult() != null) {
                        return true;
                    } else {
                        getView().onFailure(carListResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(carListResponse -> {
                            // Here an empty "200" list still goes to showCarListSuccess, and code
                            // "1001" is a failure, not an empty view.
                            if ("200".equals(carListResponse.getCode())) {
                                getView().showCarListSuccess(carListResponse.getResult());
                            } else {
                                getView().onFailure(carListResponse.getMessage());
                            }

                        }
                        , error -> getView().onFailure(error.getMessage()));
    }

    @Override
    public void getOrderStatus(String ordernumber) {
        // The order number is both signed and sent, so the server can check the status of exactly
        // that order.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("ordernumber", ordernumber);
        params.put("server", "carpay.orderStatus");
        Factory.provideHttpService().getOrderStatus(time + "", SignUtils.getSignkey(params, time + ""), "carpay.orderStatus", NeighbourApplication.user_id, NeighbourApplication.token, ordernumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(orderStatusResponse -> {
                    if (orderStatusResponse != null && orderStatusResponse.getResult() != null) {
                        return true;
                    } else {
                        orderStatusView.onFailure(orderStatusResponse.getMessage());

                        return false;
                    }
                })
                .subscribe(orderStatusResponse -> {
                            if ("200".equals(orderStatusResponse.getCode())) {
                                // The status result goes to the order status view rather than the
                                // main view.
                                orderStatusView.showCarOrderStatus(orderStatusResponse.getResult());
                            } else {
                                orderStatusView.onFailure(orderStatusResponse.getMessage());
                            }

                        }
                        , error -> orderStatusView.onFailure(error.getMessage()));
    }

    @Override
    public void getPayCarRecordDetails(int id) {
        // Only the record id and the server name are signed; no user id or token is added for this
        // call.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(2);
        // The int id becomes its decimal string, e.g. 42 becomes "42", matching the int passed to
        // the service.
        params.put("id", id + "");
        params.put("server", "carpay.paymentInfo");
        Factory.provideHttpService().getPayCarRecordDetails(time + "", SignUtils.getSignkey(params, time + ""), "carpay.paymentInfo", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carRecordDetailsResponse -> {
                    if (carRecordDetailsResponse != null && carRecordDetailsResponse.getResult() != null) {
                        return true;
                    } else {
                        carRecordDetailsView.onFailure(carRecordDetailsResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(carRecordDetailsResponse -> {
                            if ("200".equals(carRecordDetailsResponse.getCode())) {
                                if (null != carRecordDetailsView) {
                                    carRecordDetailsView.showCarRecordDetails(carRecordDetailsResponse.getResult());

                                }
                            } else {
                                carRecordDetailsView.onFailure(carRecordDetailsResponse.getMessage());
                            }

                        }
                        , error -> carRecordDetailsView.onFailure(error.getMessage()));

    }

    @Override
    public void getPayCarDetails(PayCarDetailsRequest carDetailsRequest) {
        // Signs values read from the request object that is sent whole to the service.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(4);
        params.put("license_plate", carDetailsRequest.getLicense_plate());
        params.put("server", "carpay.orderInfo");
        // The coupon id is signed only when non-empty, so an order without a coupon is signed
        // without the coupon_data_id key.
        if (!TextUtils.isEmpty(carDetailsRequest.getCoupon_data_id())) {
            params.put("coupon_data_id", carDetailsRequest.getCoupon_data_id());
        }
        params.put("uid", carDetailsRequest.getUid());
        params.put("token", carDetailsRequest.getToken());
        Factory.provideHttpService().getPayCarDetails(time + "", SignUtils.getSignkey(params, time + ""), "carpay.orderInfo", carDetailsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carDetailsResponse -> {
                    if (carDetailsResponse != null && carDetailsResponse.getResult() != null) {
                        return true;
                    } else {
                        carDetailsView.onFailure(carDetailsResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(carDetailsResponse -> {
                            if ("200".equals(carDetailsResponse.getCode())) {
                                // Order details are only shown if a details view is set; non-"200"
                                // codes still go to that view's onFailure.
                                if (null != carDetailsView) {
                                    carDetailsView.showOrderCarDetails(carDetailsResponse.getResult());

                                }
                            } else {
                                carDetailsView.onFailure(carDetailsResponse.getMessage());
                            }

                        }
                        , error -> carDetailsView.onFailure(error.getMessage()));

    }

    @Override
    public void payCar(PayCarSubmitRequest payCarSubmitRequest) {
        // Signs the payment submission built from the request's uid, token, pay type, plate and
        // coupon.
        long time = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>(6);
        params.put("uid", payCarSubmitRequest.getUid());
        params.put("token", payCarSubmitRequest.getToken());
        params.put("pay_type", payCarSubmitRequest.getPay_type());
        params.put("license_plate", payCarSubmitRequest.getLicense_plate());
        // Unlike getPayCarDetails, the coupon id is always signed, converted with String.valueOf
        // whatever its value.
        params.put("coupon_data_id", String.valueOf(payCarSubmitRequest.getCoupon_data_id()));
        params.put("server", "carpay.paySubmit");
        Factory.provideHttpService().payCarFee(time + "", SignUtils.getSignkey(params, time + ""), "carpay.paySubmit", payCarSubmitRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(payResponse -> {
                    if (payResponse != null && payResponse.getResult() != null) {
                        return true;
                    } else {
                        payInfoView.onFailure(payResponse.getMessage());
                        return false;
                    }
                })
                .subscribe(payResponse -> {
                            // On "200" the payment result goes to showPayInfo.
                            if ("200".equals(payResponse.getCode())) {
                                if (null != payInfoView) {
                                    payInfoView.showPayInfo(payResponse.getResult());

                                }
                            } else {
                                payInfoView.onFailure(payResponse.getMessage());
                            }

                        }
                        , error -> payInfoView.onFailure(error.getMessage()));
    }
}
