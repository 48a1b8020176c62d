/*
 * Turns one Retrofit result into LoadView calls. The load-complete signal always comes first, and
 * then either the body or a failure message follows.
 */
package com.alvarel.idoru.presenter.core;

import com.alvarel.idoru.presenter.core.control.BasePresenter;

import retrofit2.Response;

public class LoadPresenter<D> extends BasePresenter<LoadView> {

    public void onLoadSuccessResponse(Response<D> response) {
        getView().onLoadComplete();
        D d = response.body();
        if (d != null) {
            getView().onLoadSuccessResponse(d);
        } else {
            // Retrofit leaves body() null for unsuccessful responses, so the raw HTTP status
            // message becomes the failure text.
            getView().onFailure(response.raw().message());
        }
    }

    public void onLoadFail(String message) {
        getView().onLoadComplete();
        getView().onFailure(message);
    }
}
