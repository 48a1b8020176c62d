/*
 * Sends signed user-info and user-status requests through the shared HTTP service and turns each
 * reply into a call on the attached UserMsgView. Every request builds a map of the fields to sign
 * and takes the current time in milliseconds as a string. That one timestamp is passed both to
 * SignUtils.getSignkey and to the service call. getUserMsg and getUserStatus enqueue their own
 * callbacks, which split the outcome into success, token-expired codes 401 to 403, a server
 * message or the HTTP reason phrase. getUserStatusOnlyOwner leaves all handling to the callback
 * its caller supplies.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.GetUseStateRequest;
import com.alvarel.idoru.model.bean.UserMsgResponse;
import com.alvarel.idoru.model.bean.UserStatusResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.UserMsgView;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserMsgLogic extends BasePresenter<UserMsgView> implements IUserMsg{
    /**
     * The relation field is set to owner and signed only when switchValue is true; otherwise it
     * stays as the caller left it and is not part of the signature. The signed server entry
     * repeats the method name that is also passed as the service's third argument.
     */
    public void getUserStatusOnlyOwner(GetUseStateRequest data,boolean switchValue, Callback<UserStatusResponse> callBack) {
        Map<String, String> map = new HashMap<>(3);
        if (switchValue){
            data.setRelation("owner");
            map.put("relation", data.getRelation());
        }

        map.put("uid", data.getUid());
        map.put("token", data.getToken());
        map.put("server", "member.getUserStatus");
        String mTimestamp = System.currentTimeMillis()+"";
        Call<UserStatusResponse> call = Factory.provideHttpService()
                .getUserStatus(mTimestamp, SignUtils.getSignkey(map, mTimestamp),"member.getUserStatus", data);
        call.enqueue(callBack);
    }

    @Override
    public void getUserMsg(BaseRequest data) {

        Map<String, String> map = new HashMap<>(2);
        map.put("uid", data.getUid());
        map.put("token", data.getToken());

        String mTimestamp = System.currentTimeMillis()+"";
        Call<UserMsgResponse> call = Factory.provideHttpService()
                .getUserMsg(mTimestamp, SignUtils.getSignkey(map, mTimestamp), data);
        call.enqueue(new Callback<UserMsgResponse>() {
            @Override
            public void onResponse(Call<UserMsgResponse> call, Response<UserMsgResponse> response) {
                UserMsgResponse responseData = response.body();
                // Retrofit leaves body() null for non-2xx replies, so those replies take the else
                // branch, which reports the HTTP reason phrase instead of a server code.
                if (responseData != null){
                    String code = responseData.getCode();
                    // Codes are compared as strings: a body with code "402" goes to
                    // tokenHasDeprecated, while a body with "500" goes to onFailure with the
                    // server's own message.
                    if ("200".equals(code)) {

                        getView().getUserMsgSuccess(responseData);


                    }
                    else if ("401".equals(code) | "402".equals(code) | "403".equals(code)) {

                        // token 失效
                        getView().tokenHasDeprecated(responseData.getMessage());
                    }
                    else {
                        getView().onFailure(responseData.getMessage());

                    }
                }
                else {
                    String message = response.raw().message();
                    // The standard HTTP 500 reason phrase is replaced by a fixed message telling
                    // the user the server failed and to contact customer service; any other phrase
                    // is shown as received.
                    if (message.equals("Internal Server Error")){
                        getView().onFailure("服务器异常 请联系客服 ");
                    }
                    else {
                        getView().onFailure(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserMsgResponse> call, Throwable t) {
                // Transport failures such as a lost connection reach this hook instead of
                // onResponse, and they are handed, together with the view, to the shared error
                // helper.
                ErrorMessage2UserKnowUtils.showErro(getView(),t);
            }
        });
    }

    @Override
    public void getUserStatus(GetUseStateRequest data) {
        // The one-argument form declared in IUserMsg delegates here with switchValue false.
        getUserStatus(data,false);
    }
    public void getUserStatus(GetUseStateRequest data, boolean switchValue) {
        Map<String, String> map = new HashMap<>(3);
        if (switchValue){
            data.setRelation("owner");
            map.put("relation", data.getRelation());
        }
        data.setRelation("owner");
        map.put("uid", data.getUid());
        map.put("token", data.getToken());
        map.put("server", "member.getUserStatus");
        // The relation is signed after being set to owner, so the request body and the signature
        // carry the same value.
        map.put("relation",data.getRelation());
        String mTimestamp = System.currentTimeMillis()+"";
        Call<UserStatusResponse> call = Factory.provideHttpService()
                .getUserStatus(mTimestamp, SignUtils.getSignkey(map, mTimestamp),"member.getUserStatus", data);
        // Reply handling mirrors getUserMsg, except that success is reported through
        // getUseStatusSuccess.
        call.enqueue(new Callback<UserStatusResponse>() {
            @Override
            public void onResponse(Call<UserStatusResponse> call, Response<UserStatusResponse> response) {
                UserStatusResponse responseData = response.body();
                if (responseData != null){
                    String code = responseData.getCode();
                    if ("200".equals(code)) {

                        getView().getUseStatusSuccess(responseData);


                    }
                    else if ("401".equals(code) | "402".equals(code) | "403".equals(code)) {

                        // token 失效
                        getView().tokenHasDeprecated(responseData.getMessage());
                    }
                    else {
                        getView().onFailure(responseData.getMessage());

                    }
                }
                else {
                    String message = response.raw().message();
                    if (message.equals("Internal Server Error")){
                        getView().onFailure("服务器异常 请联系客服 ");
                    }
                    else {
                        getView().onFailure(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserStatusResponse> call, Throwable t) {
                ErrorMessage2UserKnowUtils.showErro(getView(),t);
            }
        });
    }
}
