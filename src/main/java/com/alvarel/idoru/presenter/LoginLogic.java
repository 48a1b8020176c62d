/*
 * Logs a user in or out with signed requests and passes each outcome to the LoadPresenter base
 * class. login signs mobile, password and registration id. logout signs the stored user id and
 * token from NeighbourApplication along with the registration id. Both enqueue a Retrofit call and
 * hand its raw Response to onLoadSuccessResponse, so LoadPresenter reads the reply. Transport
 * failures go through postError.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.RegisterRequest;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.LoginOutRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadPresenter;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginLogic extends LoadPresenter implements ILogin {
    @Override
    public void login(String mobile, String psw,String registrationId) {
        // The same three values fill both the request body and the signature map, and both use one
        // timestamp.
        RegisterRequest registerRequest = new RegisterRequest(mobile,psw,registrationId);
        Map<String, String> map = new HashMap<>(3);
        map.put("mobile",mobile);
        map.put("password",psw);
        map.put("registration_id",registrationId);
        String mTimestamp = System.currentTimeMillis()+"";
        Call<RegisterResponse> call = Factory.provideHttpService()
                .loginPsw(mTimestamp, SignUtils.getSignkey(map, mTimestamp),registerRequest);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // The whole Response, not just its body, is forwarded, so HTTP error replies also
                // arrive here.
                onLoadSuccessResponse(response);
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                postError(t);
            }
        });
    }

    private void postError(Throwable t) {
        // A host lookup failure becomes a plain network message; otherwise the Throwable's
        // message, which may be null, is passed on.
        if (t.getMessage() != null && t.getMessage().contains("Unable to resolve host")){
            onLoadFail("网络异常请检查网络");
        }
        else {
            onLoadFail(t.getMessage());
        }
    }

    @Override
    public void logout(String registrationId) {
        // Logout reads the current user id and token from NeighbourApplication rather than taking
        // them as arguments.
        LoginOutRequest loginOutRequest = new LoginOutRequest(NeighbourApplication.user_id,NeighbourApplication.token,registrationId);
        Map<String, String> map = new HashMap<>(3);
        map.put("uid",NeighbourApplication.user_id);
        map.put("token",NeighbourApplication.token);
        map.put("registration_id",registrationId);
        String mTimestamp = System.currentTimeMillis()+"";
        Call<BaseResponse> call = Factory.provideHttpService()
                .loginOut(mTimestamp, SignUtils.getSignkey(map, mTimestamp),loginOutRequest);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                onLoadSuccessResponse(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Login and logout share postError, so a host lookup failure gives the same
                // network message for each.
                postError(t);
            }
        });
    }
}
