/*
 * Resets a password in two chained server calls. A login by mobile number and code yields a uid
 * and token, then a reset call is signed with that uid, token and the new password. The token from
 * the login is stored through SharePrefrenceUtil before the second call is built. Both calls run
 * on the io scheduler and share one timestamp, and the view, cast to LoadView, gets the outcome on
 * the main thread with onLoadComplete first.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.entity.RegisterRequest;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.ResetPswRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadPresenter;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ResetPswLogic extends LoadPresenter<BaseResponse>  implements  IResetPsw{

    @Override
    public void resetPsw(String mobile, String code, String password,String registration_id) {
        // This value is captured once and kept final so the lambda below can reuse it; both
        // requests and both signatures carry this same value.
        final String timeStamp=System.currentTimeMillis()+"";
        // The first call is sent without the password, and its signing map below likewise holds
        // only mobile, code and registration_id.
        RegisterRequest registerRequest=new RegisterRequest(mobile,code,null,registration_id);
        Map<String,String> map1=new HashMap<>(3);
        map1.put("mobile",mobile);
        map1.put("code",code);
        map1.put("registration_id",registration_id);
        Observable<RegisterResponse> responseObservable = Factory.provideHttpService().loginMobile(timeStamp, SignUtils.getSignkey(map1,timeStamp), registerRequest);
        responseObservable
        .subscribeOn(Schedulers.io())
                .flatMap((Function<RegisterResponse, Observable<BaseResponse>>) resultObservable -> {
                            RegisterResponse.ResultBean resultBean1=resultObservable.getResult();
                                if("200".equals(resultObservable.getCode())){

                                }else {
                                    // Throwing inside flatMap ends the chain: no reset call is
                                    // made, and the server's message reaches the error consumer
                                    // below as e.getMessage().
                                    throw  new Exception(resultObservable.getMsg());
                                }
                                Map<String,String> map2=new HashMap<>(3);
                                map2.put("uid",resultBean1.getUid()+"");
                                map2.put("token",resultBean1.getToken());
                                map2.put("password",password);
                                // The token is stored before the reset call is made, so it stays
                                // saved even if the reset then fails.
                                SharePrefrenceUtil.saveRegisterToken(resultBean1);
                                ResetPswRequest resetPswRequest=new ResetPswRequest();
                                resetPswRequest.setPassword(password);
                                resetPswRequest.setToken(resultBean1.getToken());
                                resetPswRequest.setUid(resultBean1.getUid()+"");
                        // The second signature uses the uid, token and password placed in the
                        // request just above, so map2 and resetPswRequest must be kept in step.
                        return Factory.provideHttpService().resetPsw(timeStamp, SignUtils.getSignkey(map2,timeStamp),resetPswRequest);
                        }
                )
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(resultResponse -> {
                   // getView() is cast to LoadView here and in the error branch, so the attached
                   // view must implement it.
                   LoadView loadView=(LoadView) getView();
                   loadView.onLoadComplete();
                   loadView.onLoadSuccessResponse(resultResponse);
               },e->{
                   LoadView loadView=(LoadView) getView();
                   loadView.onLoadComplete();
                   loadView.onFailure(e.getMessage());
               });
    }
}
