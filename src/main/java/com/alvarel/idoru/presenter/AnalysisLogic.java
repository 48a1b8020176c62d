/*
 * Builds a signed analysis report and sends it on an io thread, then handles the result on the
 * main thread. The uid, token and action go into the map that is signed together with the
 * timestamp, while the request body carries only the action. Because the call runs asynchronously,
 * both callbacks check getView(), since the view may have detached by the time they run.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.AnalysisRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.core.control.BaseView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a named user action to "util/analysis". The reply carries nothing the app needs, so
 * only a failure reaches the view, and only when one is attached.
 */
public class AnalysisLogic extends BasePresenter<BaseView> implements IAnalysis {

    @Override
    public void analysisAction(String action) {
        // The same timestamp is sent with the call and used for the signature, so the two always
        // match.
        String timeStamp = System.currentTimeMillis() + "";
        // The map is used only to compute the signature, and the session values are read at the
        // moment of the call.
        Map<String, String> map = new HashMap<>(3);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);
        map.put("action", action);
        AnalysisRequest request = new AnalysisRequest();
        request.setAction(action);
        Factory.provideHttpService().postAnalysis(timeStamp, SignUtils.getSignkey(map, timeStamp), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null reply, or a reply with code "200", is ignored. Any other code passes
                    // the server's message to the view.
                    if (response != null && !"200".equals(response.getCode()) && getView() != null) {
                        getView().onFailure(response.getMessage());
                    }
                }, e -> {
                    // For a network or parse error, the exception message is shown only if a view
                    // is still attached.
                    if (getView() != null) {
                        getView().onFailure(e.getMessage());
                    }
                });
    }
}
