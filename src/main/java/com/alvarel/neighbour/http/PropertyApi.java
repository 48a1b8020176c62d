/*
 * Wraps the property-fee endpoints of the API service from BuildApi in static methods that each
 * build a Retrofit call with the user id and token held in NeighbourApplication, enqueue it and
 * return the enqueued Call. Replies go to one OtherCallBack under the caller's what tag: HTTP 2xx
 * with body code 200 reaches onSuccess, another body code reaches onFail with the body's message,
 * a non-2xx reply reaches onFail, and a transport error reaches onFail with null. costOrder also
 * treats body code 204 as success. costPay rebuilds its untyped result into a ParkPayBackBean
 * before reporting it.
 */
package com.alvarel.neighbour.http;

import com.google.gson.Gson;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.idoru.entity.park.WechatparamsBean;
import com.alvarel.neighbour.entity.property.CancelOrderIdBean;
import com.alvarel.neighbour.entity.property.CreatPropertyBean;
import com.alvarel.neighbour.entity.property.PropertyMainBean;
import com.alvarel.neighbour.entity.property.PropertyOrderDetailBean;
import com.alvarel.neighbour.entity.property.PropertyOrdersBean;
import com.alvarel.neighbour.entity.property.PropertyPayBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own; the only shared inputs are the static user id and token, so they must
 * be set before any method here is called.
 */
public class PropertyApi {

    //物业首页
    public static Call<BaseEntity<PropertyMainBean>> costIndex(final OtherCallBack otherCallBack, final int what){
        // The user id and token are read at this moment, so a later change to them does not affect
        // a call already built; no other argument is sent.
        Call<BaseEntity<PropertyMainBean>> costindex = BuildApi.getAPIService().costIndex("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token);
        // enqueue returns at once and the outcome arrives later in one of the two methods below;
        // the Call handed back is this enqueued object, so a caller may cancel it but Retrofit
        // rejects a second enqueue or execute on it.
        costindex.enqueue(new Callback<BaseEntity<PropertyMainBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<PropertyMainBean>> call, Response<BaseEntity<PropertyMainBean>> response) {
                // isSuccessful only covers HTTP status 200 to 299; the business outcome is then
                // decided by the code field inside the body.
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what, response.body().getResult());
                    }else {
                        // A body code other than 200 means the server refused even though HTTP
                        // succeeded, so the caller gets the server's message text under the same
                        // what tag.
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    // For a non-2xx reply Retrofit leaves body() null and keeps the payload in
                    // errorBody(), so onFail normally receives null here, the same value a
                    // transport error gives.
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PropertyMainBean>> call, Throwable t) {
                // Reached on network errors, on cancellation of the returned Call, or when the
                // body cannot be converted; all of these give onFail with null.
                otherCallBack.onFail(what,null);
            }
        });
        return costindex;
    }

    //缴费订单列表
    public static Call<BaseEntity<PropertyOrdersBean>> costOrder(final OtherCallBack otherCallBack, final int what){
        Call<BaseEntity<PropertyOrdersBean>> costOrder = BuildApi.getAPIService().costOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token);
        costOrder.enqueue(new Callback<BaseEntity<PropertyOrdersBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<PropertyOrdersBean>> call, Response<BaseEntity<PropertyOrdersBean>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what, response.body().getResult());
                    }else if (response.body().getCode() == 204){
                        otherCallBack.onSuccess(what, response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PropertyOrdersBean>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return costOrder;
    }

    //缴费订单详情
    public static Call<BaseEntity<PropertyOrderDetailBean>> costDetail(final OtherCallBack otherCallBack, final int what,String id){
        // id selects the order and is passed to the service unchanged, with no check for null or
        // empty.
        Call<BaseEntity<PropertyOrderDetailBean>> costDetail = BuildApi.getAPIService().costDetail("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,id);
        costDetail.enqueue(new Callback<BaseEntity<PropertyOrderDetailBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<PropertyOrderDetailBean>> call, Response<BaseEntity<PropertyOrderDetailBean>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what, response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PropertyOrderDetailBean>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return costDetail;
    }

    //物业取消订单
    public static Call<BaseEntity> costCancel(final OtherCallBack otherCallBack, final int what,String id){
        // The id is wrapped in a CancelOrderIdBean so it travels as the request object; costCreat
        // builds the same bean type for its id.
        CancelOrderIdBean c = new CancelOrderIdBean();
        c.setId(id);
        Call<BaseEntity> costCancel = BuildApi.getAPIService().costCancel("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, c);
        costCancel.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        // Success is reported with null instead of the body's result, so onSuccess
                        // here is only an acknowledgement.
                        otherCallBack.onSuccess(what, null);
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return costCancel;
    }

    //生成支付订单
    public static Call<BaseEntity<CreatPropertyBean>> costCreat(final OtherCallBack otherCallBack, final int what,String id){
        CancelOrderIdBean c = new CancelOrderIdBean();
        c.setId(id);
        Call<BaseEntity<CreatPropertyBean>> costCreat = BuildApi.getAPIService().costCreat("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,c);
        costCreat.enqueue(new Callback<BaseEntity<CreatPropertyBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<CreatPropertyBean>> call, Response<BaseEntity<CreatPropertyBean>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what, response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    // Only this method checks for a null body on a non-2xx reply: with none,
                    // onFail gets a fixed message string, otherwise the body's message, so this
                    // path hands the caller text rather than the raw body.
                    if (response.body()==null){
                        otherCallBack.onFail(what,"请联系客服");
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<CreatPropertyBean>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return costCreat;
    }

    //支付物业缴费订单
    public static Call<BaseEntity<Object>> costPay(final OtherCallBack otherCallBack, final int what, PropertyPayBean propertyPayBean){
        // The payment request object is sent as given; the result type is Object because the reply
        // is read key by key below instead of being mapped straight to a bean.
        Call<BaseEntity<Object>> costPay = BuildApi.getAPIService().costPay("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, propertyPayBean);
        costPay.enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        try {
                            ParkPayBackBean p = new ParkPayBackBean();
                            // Gson turns the untyped result back into JSON text so org.json can
                            // inspect it; for example a result holding only fee and paylog_id
                            // passes just those two has checks and leaves the other fields unset.
                            String json = new Gson().toJson(response.body().getResult());
                            JSONObject object = new JSONObject(json);
                            // Top-level keys are optional and an absent key leaves its
                            // ParkPayBackBean field at the default; getInt accepts a number or
                            // numeric string and throws otherwise, which lands in the catch below.
                            if (object.has("fee")){
                                p.setFee(object.getString("fee"));
                            }
                            if (object.has("paid_at")){
                                p.setPaid_at(object.getInt("paid_at"));
                            }
                            if (object.has("free_time")){
                                p.setFree_time(object.getInt("free_time"));
                            }
                            if (object.has("alipayparams")){
                                p.setAlipayparams(object.getString("alipayparams"));
                            }
                            if (object.has("paylog_id")){
                                p.setPaylog_id(object.getString("paylog_id"));
                            }
                            if (object.has("wechatparams")){
                                // Once wechatparams is present, all its keys are required: a
                                // missing appid, partnerid, prepayid, noncestr, timestamp or sign
                                // makes getString or getJSONObject throw, and the whole reply is
                                // reported as a failure.
                                WechatparamsBean w = new WechatparamsBean();
                                JSONObject object1 = object.getJSONObject("wechatparams");
                                w.setAppid(object1.getString("appid"));
                                w.setPartnerid(object1.getString("partnerid"));
                                //	微信返回的支付交易会话ID
                                JSONObject object2 = object1.getJSONObject("prepayid");
                                // prepayid arrives as a JSON object rather than a string, and the
                                // id is read from its key "0".
                                w.setPrepayid(object2.getString("0"));
                                //	随机字符串
                                w.setNoncestr(object1.getString("noncestr"));
                                //时间戳
                                w.setTimestamp(object1.getString("timestamp"));
                                //签名
                                w.setSign(object1.getString("sign"));
                                p.setWechatparams(w);
                            }
                            // onSuccess is called only after the whole payload has been read. If
                            // any read above throws, onFail is called with null instead.
                            otherCallBack.onSuccess(what, p);
                        }catch (Exception e){
                            otherCallBack.onFail(what,null);
                        }
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    // As in the other methods, Retrofit's body() is null for a non-2xx reply, so
                    // the caller normally receives null.
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return costPay;
    }
}
