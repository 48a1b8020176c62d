/*
 * Fetches the home page data with an RxJava chain. The request runs on the IO scheduler and its
 * result is delivered on the Android main thread to the LoadView.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePageLogic extends BasePresenter<LoadView> implements IHomePagePresenter {
    @Override
    public void getHomeInfo() {

        String mTimestamp = System.currentTimeMillis()+"";
        // No parameter map is signed here; only the timestamp goes into getSignkey.
        Factory.provideHttpService().getHomeInfo(mTimestamp, SignUtils.getSignkey(null,mTimestamp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(respone->respone!=null)
                .subscribe(baseResponse -> {
                    // The view's loading state ends first on both the success path and the error
                    // path. After that, a code of 200 delivers the result, and any other code
                    // delivers the server message.
                    getView().onLoadComplete();
                    if ("200".equals(baseResponse.getCode())) {
                        getView().onLoadSuccessResponse(baseResponse.getResult());
                    }  else {
                        getView().onFailure(baseResponse.getMessage());
                    }
                }, throwable -> {
                    getView().onLoadComplete();
                    getView().onFailure(throwable.getMessage());
                });
    }
}
