/*
 * Asks the server to send an SMS to a mobile number, either a plain one or one for a relation
 * code, and reports the result to a SendSmsView. Both methods sign the mobile, token and uid with
 * the current time; the relation-code call also signs and sends a fixed server name. A body with
 * code "200" counts as success and any other body shows its own message. A missing body or a
 * transport failure is turned into a readable message.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.auth.SmsRequest;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.SendSmsView;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSmsLogic extends BasePresenter<SendSmsView> implements ISendSms {
    @Override
    public void sendSms(String mobile) {
        final SmsRequest smsRequest=new SmsRequest(mobile);
        Map<String,String> map=new HashMap<>(1);
        map.put("mobile",mobile);
        // Token and uid are read from the same SmsRequest that is sent, so the signature covers
        // the values it returns.
        map.put("token",smsRequest.getToken());
        map.put("uid",smsRequest.getUid());
        String timeStamp=System.currentTimeMillis()+"";
        String key= SignUtils.getSignkey(map,timeStamp);
        Call<BaseResponse> baseResponseCall = Factory.provideHttpService().sendSms(timeStamp, key,smsRequest);
        baseResponseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse=response.body();
                // Retrofit leaves the body null on a non-2xx status, and then the HTTP reason
                // phrase from the raw OkHttp response is shown instead.
                if(baseResponse!=null){
                    if("200".equals(baseResponse.getCode()))
                    getView().sendSmsSuccess();
                    else {
                        getView().onFailure(baseResponse.getMessage());
                    }
                }else {
                    String msg=response.raw().message();
                    // The standard reason phrase for status 500 is swapped for fixed text asking
                    // the user to contact support; any other phrase is shown as it is.
                    if(msg.equals("Internal Server Error")){
                        getView().onFailure("服务器异常 请联系客服 ");
                    }else {
                        getView().onFailure(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // When NeighbourApplication.isDebug is set, network or parsing errors show the raw
                // exception message; otherwise the user sees a fixed numbered error text.
                if (NeighbourApplication.isDebug){
                    getView().onFailure(t.getMessage());
                }else {
                    getView().onFailure("错误代码 1001 返回数据结构错误");
                }
            }
        });
    }

    @Override
    public void sendRelationCodeSms(String mobile) {
        final SmsRequest smsRequest=new SmsRequest(mobile);
        Map<String,String> map=new HashMap<>();
        map.put("mobile",mobile);
        map.put("token",smsRequest.getToken());
        map.put("uid",smsRequest.getUid());
        // The server name is in the signed map and is also passed as its own argument below, so
        // the two literals must stay equal.
        map.put("server","member.sendRelationCodeSms");
        String timeStamp=System.currentTimeMillis()+"";
        String key= SignUtils.getSignkey(map,timeStamp);
        Call<BaseResponse> baseResponseCall = Factory.provideHttpService().sendRelationCodeSms(timeStamp, key,"member.sendRelationCodeSms",smsRequest);
        baseResponseCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Result handling here is the same as in sendSms: "200" calls sendSmsSuccess, and
                // anything else reaches onFailure with the body message or the reason phrase.
                BaseResponse baseResponse=response.body();
                if(baseResponse!=null){
                    if("200".equals(baseResponse.getCode()))
                        getView().sendSmsSuccess();
                    else {
                        getView().onFailure(baseResponse.getMessage());
                    }
                }else {
                    String msg=response.raw().message();
                    if(msg.equals("Internal Server Error")){
                        getView().onFailure("服务器异常 请联系客服 ");
                    }else {
                        getView().onFailure(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (NeighbourApplication.isDebug){
                    getView().onFailure(t.getMessage());
                }else {
                    getView().onFailure("错误代码 1001 返回数据结构错误");
                }
            }
        });
    }
}
