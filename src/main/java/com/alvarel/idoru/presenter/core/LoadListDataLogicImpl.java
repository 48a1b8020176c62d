package com.alvarel.idoru.presenter.core;

import com.alvarel.idoru.presenter.core.control.BasePresenter;

import retrofit2.Response;

/**
 * List-loading presenter that forwards the isRefresh flag from the response handler to the bound
 * view.
 */
public class LoadListDataLogicImpl<T> extends BasePresenter<BaseListView> implements LoadListDataLogic<T> {

    @Override
    public void onLoadListSuccessHandle(Response<T> response, boolean isRefresh) {
        // Completion is signalled before the body check, so the view stops its loading state even
        // when the body is null.
        getView().onLoadComplete(isRefresh);
        T data = response.body();
        // A null body delivers no data and no failure; the view only sees onLoadComplete.
        if (data != null) {
            getView().onResponseLData(data, isRefresh);
        }
    }

    @Override
    public void onLoadFail(String message) {
        // The view hears of the failure, as with every other presenter, and ends its loading
        // state there.
        getView().onFailure(message);
    }
}
