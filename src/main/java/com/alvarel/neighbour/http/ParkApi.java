/*
 * Wraps the parking-fee endpoints of the shared Retrofit service: rules, payment history, the
 * index screen, fee detail by plate, payment and third-party payment completion. Each method sends
 * the constant key with NeighbourApplication's user_id and token, enqueues asynchronously and
 * returns the Call. It reports through OtherCallBack with the caller's what, using body code 200
 * as the only success. parkPay's result is typed as Object, so it re-encodes that result with
 * Gson, reparses it with org.json and copies the known keys by hand into a ParkPayBackBean,
 * including the nested WeChat parameters. Any error in that copy becomes onFail with null.
 */
package com.alvarel.neighbour.http;

import com.google.gson.Gson;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.park.IndexBean;
import com.alvarel.neighbour.entity.park.ParkHistoryBean;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.neighbour.entity.park.ParkPayRequestBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;
import com.alvarel.neighbour.entity.park.PayDetailBean;
import com.alvarel.idoru.entity.park.WechatparamsBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkApi {
    /**
     * 停车收费规则
     */
    public static Call<BaseEntity<ParkRulesBean>> parkChargeRules(final OtherCallBack otherCall, final int what) {
        Call<BaseEntity<ParkRulesBean>> call = BuildApi.getAPIService().parkChargeRules("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token);
        call.enqueue(new Callback<BaseEntity<ParkRulesBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ParkRulesBean>> call, Response<BaseEntity<ParkRulesBean>> response) {

                if (response.isSuccessful()) {
                    // Only body code 200 counts as success; any other code sends its msg to
                    // onFail, and a non-2xx reply sends null because Retrofit leaves body() null
                    // then.
                    if (response.body().getCode() == (200)) {
                        otherCall.onSuccess(what, response.body().getResult());
                    } else {
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ParkRulesBean>> call, Throwable t) {
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * 获取停车收费 历史缴费记录
     */
    public static Call<BaseEntity<ParkHistoryBean>> parkHistory(final OtherCallBack otherCall, final int what, int page) {
        // page is forwarded as given, with no range check here.
        Call<BaseEntity<ParkHistoryBean>> call = BuildApi.getAPIService().parkHistory("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token, page);
        call.enqueue(new Callback<BaseEntity<ParkHistoryBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ParkHistoryBean>> call, Response<BaseEntity<ParkHistoryBean>> response) {

                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCall.onSuccess(what, response.body().getResult());
                    } else {
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ParkHistoryBean>> call, Throwable t) {
                // Transport failures, conversion errors and cancellation all arrive as onFail with
                // null.
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * 停车收费首页
     */
    public static Call<BaseEntity<IndexBean>> parkIndex(final OtherCallBack otherCall, final int what) {
        Call<BaseEntity<IndexBean>> call = BuildApi.getAPIService().parkIndex("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token);
        call.enqueue(new Callback<BaseEntity<IndexBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<IndexBean>> call, Response<BaseEntity<IndexBean>> response) {

                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCall.onSuccess(what, response.body().getResult());
                    } else {
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<IndexBean>> call, Throwable t) {
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * 停车收费 详情
     */
    public static Call<BaseEntity<PayDetailBean>> parkDetail(final OtherCallBack otherCall, final int what, String carNumber) {
        // carNumber is passed as given; the PayDetailBean result is the same type
        // InvitationApi.invitationPay returns.
        Call<BaseEntity<PayDetailBean>> call = BuildApi.getAPIService().parkDetail("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token, carNumber);
        call.enqueue(new Callback<BaseEntity<PayDetailBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<PayDetailBean>> call, Response<BaseEntity<PayDetailBean>> response) {

                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCall.onSuccess(what, response.body().getResult());
                    } else {
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PayDetailBean>> call, Throwable t) {
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * 停车收费 第三方支付完成
     */
    public static Call<BaseEntity<ParkPayBackBean>> parkComplete(final OtherCallBack otherCall, final int what, ParkPayRequestBean requestBean) {
        // Takes the same ParkPayRequestBean type as parkPay, but its result is typed as
        // ParkPayBackBean, so the converter fills the bean directly with no manual copy.
        Call<BaseEntity<ParkPayBackBean>> call = BuildApi.getAPIService().parkComplete("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token, requestBean);
        call.enqueue(new Callback<BaseEntity<ParkPayBackBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ParkPayBackBean>> call, Response<BaseEntity<ParkPayBackBean>> response) {

                if (response.isSuccessful()) {

                    if (response.body().getCode() == (200)) {
                        otherCall.onSuccess(what, response.body().getResult());
                    } else {
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ParkPayBackBean>> call, Throwable t) {
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * 停车收费 缴费
     */
    public static Call<BaseEntity<Object>> parkPay(final OtherCallBack otherCall, final int what, ParkPayRequestBean requestBean) {
        // The result is typed as Object, so the converter delivers it with no bean shape, which is
        // why the success branch copies fields into a ParkPayBackBean by hand.
        Call<BaseEntity<Object>> call = BuildApi.getAPIService().parkPay("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token, requestBean);
        call.enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {

                if (response.isSuccessful()) {

                    if (response.body().getCode() == (200)) {
                        try {
                            // The bean starts empty; any key missing from the result leaves its
                            // field at the bean's default.
                            ParkPayBackBean parkPayBackBean = new ParkPayBackBean();
                            Gson gsonVideo = new Gson();
                            // Turns the untyped result back into JSON text so org.json can read it
                            // by key. If the result is null, this gives the text null, which the
                            // JSONObject constructor rejects with an exception, and the request
                            // ends in onFail with null.
                            String parkPayString = gsonVideo.toJson(response.body().getResult());
                            JSONObject parkjsonObject = new JSONObject(parkPayString);
                            // has() makes each top-level key optional; a present value that cannot
                            // be read as the requested type throws and sends the request to onFail
                            // with null.
                            if (parkjsonObject.has("fee")) {
                                parkPayBackBean.setFee(parkjsonObject.getString("fee"));
                            }
                            if (parkjsonObject.has("paid_at")) {
                                // paid_at and free_time are read as ints, so a present value that
                                // is not numeric ends the copy here.
                                parkPayBackBean.setPaid_at(parkjsonObject.getInt("paid_at"));
                            }
                            if (parkjsonObject.has("free_time")) {
                                parkPayBackBean.setFree_time(parkjsonObject.getInt("free_time"));
                            }
                            if (parkjsonObject.has("alipayparams")) {
                                parkPayBackBean.setAlipayparams(parkjsonObject.getString("alipayparams"));
                            }
                            if (parkjsonObject.has("paylog_id")) {
                                parkPayBackBean.setPaylog_id(parkjsonObject.getString("paylog_id"));
                            }
                            // Once wechatparams is present, appid, partnerid, prepayid, noncestr,
                            // timestamp and sign are all required; a missing one throws, and the
                            // fee and other fields already copied are discarded with the bean.
                            if (parkjsonObject.has("wechatparams")) {
                                WechatparamsBean wechatparamsBean = new WechatparamsBean();
                                JSONObject jsonObject = parkjsonObject.getJSONObject("wechatparams");
                                wechatparamsBean.setAppid(jsonObject.getString("appid"));
                                wechatparamsBean.setPartnerid(jsonObject.getString("partnerid"));
                                // prepayid comes as an object whose value sits under key "0"
                                JSONObject juson = jsonObject.getJSONObject("prepayid");
                                // If prepayid is not an object or lacks the key "0", the read
                                // above or this one throws and the whole payment result is
                                // dropped.
                                wechatparamsBean.setPrepayid(juson.getString("0"));
                                wechatparamsBean.setNoncestr(jsonObject.getString("noncestr"));
                                wechatparamsBean.setTimestamp(jsonObject.getString("timestamp"));
                                wechatparamsBean.setSign(jsonObject.getString("sign"));

                                // The WeChat bean is attached only after all six fields were read,
                                // so the result never holds a partly filled one.
                                parkPayBackBean.setWechatparams(wechatparamsBean);
                            }
                            // onSuccess receives the rebuilt ParkPayBackBean, not the raw result;
                            // it is called inside the try, so an exception thrown by the callback
                            // itself is caught below and followed by onFail for the same what.
                            otherCall.onSuccess(what, parkPayBackBean);
                        } catch (Exception e) {
                            // Any parse or copy error is reported as a plain failure with null,
                            // the same signal as a network error, and the exception is not kept.
                            otherCall.onFail(what, null);

                        }
                    } else {
                        // A non-200 body code forwards the server msg, as in the other methods.
                        otherCall.onFail(what, response.body().getMsg());
                    }
                } else {
                    // A non-2xx reply leaves body() null in Retrofit, so onFail gets null.
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                otherCall.onFail(what, null);
            }
        });

        return call;
    }
}
