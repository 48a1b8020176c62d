/*
 * Handlers that a list load reports to: a Retrofit response with its refresh flag, or a failure
 * message.
 */
package com.alvarel.idoru.presenter.core;

import retrofit2.Response;

public interface LoadListDataLogic<T> {

    void onLoadListSuccessHandle(Response<T> response, boolean isRefresh);

    void onLoadFail(String message);
}
