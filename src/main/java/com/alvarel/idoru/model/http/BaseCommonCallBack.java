/*
 * Turns a Retrofit callback into four outcome hooks. A 2xx reply whose body code is "200" goes to
 * onServerResponseSuccess, and codes "401", "402" and "403" go to onTokenDeprecated. Any other
 * code, and any transport error, goes to onFailure(String). A non-2xx HTTP status goes to
 * onServerError with the raw status message.
 */
package com.alvarel.idoru.model.http;

import com.alvarel.idoru.model.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCommonCallBack<D extends BaseResponse> implements Callback<D> {
    @Override
    public void onResponse(Call<D> call, Response<D> response) {
        if (response.isSuccessful()) {
            // When a successful response has a null body, no hook is called, so the caller never
            // hears about that reply.
            if (response.body() != null) {
                D data = response.body();
                if (data != null) {
                    String code = data.getCode();

                    //200是成功
                    if ("200".equals(code)) {
                        onServerResponseSuccess(data);
                    } else if ("401".equals(code)
                            || "402".equals(code)
                            || "403".equals(code)) {

                        onTokenDeprecated(response.body().getMessage());
                    } else {
                        onFailure(data.getMessage());
                    }
                } else {
                    onFailure("服务器返回错误");
                }
            }
        } else {
            //Server error
            if (response.raw() != null) onServerError(response.raw().message());
        }
    }

    @Override
    public void onFailure(Call<D> call, Throwable t) {
        // Network and conversion errors are reduced to the throwable's message, which may be null,
        // and share the same onFailure(String) hook as server-reported business errors.
        onFailure(t.getMessage());
    }

    public abstract void onServerResponseSuccess(D data);

    public abstract void onServerError(String message);

    public abstract void onTokenDeprecated(String message);

    public abstract void onFailure(String message);
}
