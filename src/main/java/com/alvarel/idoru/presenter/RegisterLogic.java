/*
 * Sends a registration request built from the mobile number, code, password and registration id,
 * and signs it with a key made from those same four values and the current time. The asynchronous
 * Retrofit result goes to the LoadPresenter success or failure hooks.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.entity.RegisterRequest;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadPresenter;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterLogic extends LoadPresenter<RegisterResponse>  implements  IRegiser{

    @Override
    public void register(final String mobile, String code, String password,String registration_id) {
        RegisterRequest registerRequest=new RegisterRequest(mobile,code,password,registration_id);
        Map<String,String> map=new HashMap<>(3);
        map.put("mobile",mobile);
        map.put("password",password);
        map.put("code",code);
        map.put("registration_id",registration_id);
        // The millisecond timestamp is sent with the call and is also fed into the signature, so
        // both must use this one string; a second currentTimeMillis call would sign a different
        // value from the one sent.
        String timeStamp=System.currentTimeMillis()+"";
        String key= SignUtils.getSignkey(map,timeStamp);
        // The registration id travels both as its own argument and inside the request body, and it
        // is part of the signed map.
        Call<RegisterResponse> registerResponseCall = Factory.provideHttpService().register(timeStamp, key,registration_id,registerRequest);
        registerResponseCall.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // The whole Retrofit Response is forwarded, not only its body, whatever its HTTP
                // status.
                onLoadSuccessResponse(response);
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // getMessage() can be null for some Throwables, so fall back to the Throwable's own
                // description.
                onLoadFail(t.getMessage() != null ? t.getMessage() : t.toString());
            }
        });
    }
}
