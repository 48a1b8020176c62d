/*
 * Fetches the app's initial settings through the "Util.getInit" server method and shares them. On
 * a "200" reply the result is saved to storage with ObjectSerialableUtils, stored in
 * NeighbourApplication.urlResult, and the whole response is posted on the default EventBus. Unlike
 * the other presenters, this one has no filter. A null reply is handled in the subscriber with a
 * fixed message, and any other code reaches onFailure with the code prefixed.
 */
package com.alvarel.idoru.presenter;

import android.content.Context;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.UrlResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.core.control.BaseView;
import com.alvarel.idoru.utils.ObjectSerialableUtils;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GetH5PageLogic extends BasePresenter<BaseView> implements H5PagePresenter {
    @Override
    public void getH5PageUrlsAndBleInfos(Context context) {
        // The same timestamp string is used for the signature and the request.
        String times = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>(10);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "Util.getInit");

        // A fresh BaseRequest is sent as the body, while the signed uid and token come from
        // NeighbourApplication.
        Factory.provideHttpService().getH5PageUrlInit(times, SignUtils.getSignkey(params, times), "Util.getInit", new BaseRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        if ("200".equals(response.getCode())) {
                            // The result is saved and stored in the static field before the event
                            // is posted, so subscribers reacting to the event can already read
                            // urlResult.
                            new ObjectSerialableUtils<UrlResponse.ResultBean>(context).save(response.getResult());
                            NeighbourApplication.urlResult=response.getResult();
                            EventBus.getDefault().post(response);
                        } else {
                            // The code and message are joined with no separator, e.g. "500" and
                            // "error" become "500error".
                            getView().onFailure(response.getCode()+response.getMessage());
                        }
                    } else {
                        // A null reply gets a fixed message about the server instead of a message
                        // from the reply.
                        getView().onFailure("服務器异常");
                    }
                }, throwable -> {
                    // Transport errors pass the throwable's message to the view as it is.
                    getView().onFailure(throwable.getMessage());
                });

    }
}
