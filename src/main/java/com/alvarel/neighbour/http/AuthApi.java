/*
 * Wraps four sign-in endpoints from APIService. Each method builds a call with the same fixed
 * Auth-Key string, enqueues it asynchronously and reports the result to the caller's callback. It
 * also returns the Call so the caller can cancel it. The `what` code is passed back unchanged so
 * one callback can tell its requests apart.
 */
package com.alvarel.neighbour.http;

import android.content.Context;
import com.alvarel.neighbour.callback.CommCallBack;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.auth.CommResult;
import com.alvarel.neighbour.entity.auth.LoginRequest;
import com.alvarel.neighbour.entity.auth.RegRequest;
import com.alvarel.idoru.entity.auth.ResetRequest;
import com.alvarel.neighbour.entity.auth.SmsRequest;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.utils.AppUtil;
import com.alvarel.idoru.utils.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthApi {

    /**
     * 发送验证码
     */
    public static Call<BaseResult<CommResult>> sendSms(final Context context, final OtherCallBack callBack, final int what, String phone) {
        // Only the phone number goes into the request body.
        final SmsRequest smsRequest = new SmsRequest(phone);
        Call<BaseResult<CommResult>> call = BuildApi.getAPIService().sendSms("AUTH_KEY_PLACEHOLDER", smsRequest);
        call.enqueue(new Callback<BaseResult<CommResult>>() {
            @Override
            public void onResponse(Call<BaseResult<CommResult>> call, Response<BaseResult<CommResult>> response) {
                // This check runs before the success test. When it is true, a dialog is shown and
                // neither callback method fires.
                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else if (response.isSuccessful()) {
                    // isSuccessful means only an HTTP 2xx status, so the body may still carry an
                    // application-level error.
                    callBack.onSuccess(what, response.body());
                } else {
                    // For a non-2xx status Retrofit's body() is null, so onFail receives null
                    // here.
                    callBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CommResult>> call, Throwable t) {
                // This covers network or conversion failures and cancellation. The message may be
                // null.
                callBack.onFail(what, t.getMessage());
            }
        });
        return call;
    }

    /**
     * 注册
     */
    public static Call<BaseResult<CommResult>> register(final OtherCallBack callBack, final int what, RegRequest request) {
        Call<BaseResult<CommResult>> call = BuildApi.getAPIService().register("AUTH_KEY_PLACEHOLDER", request);
        call.enqueue(new Callback<BaseResult<CommResult>>() {
            @Override
            public void onResponse(Call<BaseResult<CommResult>> call, Response<BaseResult<CommResult>> response) {
                if (response.isSuccessful()) {
                    callBack.onSuccess(what, response.body());
                } else {
                    callBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CommResult>> call, Throwable t) {
                // Unlike sendSms, this discards the Throwable, so the caller cannot tell a network
                // failure from an HTTP error.
                callBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * 重置密码
     */
    public static Call<BaseResult<CommResult>> resetPassword(final OtherCallBack callBack, final int what, ResetRequest resetRequest) {
        Call<BaseResult<CommResult>> call = BuildApi.getAPIService().resetPassword("AUTH_KEY_PLACEHOLDER", resetRequest);
        call.enqueue(new Callback<BaseResult<CommResult>>() {
            @Override
            public void onResponse(Call<BaseResult<CommResult>> call, Response<BaseResult<CommResult>> response) {
                if (response.isSuccessful()) {
                    callBack.onSuccess(what, response.body());
                } else {
                    callBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CommResult>> call, Throwable t) {
                callBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * 登录
     */
    public static Call<BaseResult<CommResult>> login(final CommCallBack commCallBack, LoginRequest bean) {
        // Login uses CommCallBack, which has no `what` code, and it skips the unusable-token
        // check.
        Call<BaseResult<CommResult>> call = BuildApi.getAPIService().login("AUTH_KEY_PLACEHOLDER", bean);
        call.enqueue(new Callback<BaseResult<CommResult>>() {
            @Override
            public void onResponse(Call<BaseResult<CommResult>> call, Response<BaseResult<CommResult>> response) {
                if (response.isSuccessful()) {
                    commCallBack.onSuccess(response.body());
                } else {
                    commCallBack.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CommResult>> call, Throwable t) {
                commCallBack.onFail(null);
            }
        });
        return call;
    }
}
