/*
 * Asks the server for app version data and reports it to a LoadView. The request is signed with
 * the uid and token of a fresh BaseRequest plus a fixed server name. It runs on the io scheduler
 * and is observed on the main thread, and each outcome calls onLoadComplete before the success or
 * failure hook.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.VersionUpdateResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VersionControlLogic extends BasePresenter<LoadView> implements IVersion{


    @Override
    public void update() {
        String timeStamp=System.currentTimeMillis()+"";
        Map<String,String> map=new HashMap<>(3);
        // The uid and token in the signature come from this same BaseRequest that is sent, so the
        // signed values and the sent values agree.
        BaseRequest baseRequest=new BaseRequest();
        map.put("uid",baseRequest.getUid());
        map.put("token",baseRequest.getToken());
        // This is the same server literal that update() receives below, and the two must match.
        map.put("server","backend.appVersion");
        Observable<VersionUpdateResponse> responseObservable =Factory.provideHttpService().update(timeStamp, SignUtils.getSignkey(map,timeStamp),"backend.appVersion",baseRequest);
               responseObservable .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(versionUpdateResponse -> {
                    // Responses with a null result are passed on, so the view still gets
                    // onLoadComplete and a failure.
                    return versionUpdateResponse!=null;
                })
                .subscribe(versionUpdateResponse -> {
                    // Success needs both a "200" code and a non-null result; for example, code
                    // "200" with no result goes to the else branch and shows the error text with
                    // 200 in it.
                    if("200".equals(versionUpdateResponse.getCode())&&versionUpdateResponse.getResult()!=null){
                        getView().onLoadComplete();
                        getView().onLoadSuccessResponse(versionUpdateResponse.getResult());
                    }else{
                        getView().onLoadComplete();
                        // The message is a fixed prefix followed by the code, so a missing code
                        // shows as "null".
                        getView().onFailure("出错代码:"+versionUpdateResponse.getCode());
                    }
                },e->{
                    // A failed call or a thrown exception also ends the loading state before the
                    // exception message is shown.
                    getView().onLoadComplete();
                    getView().onFailure(e.getMessage());
                });
    }
}
