/*
 * Callbacks for delivered list data and for a finished load, each flagged with whether the load
 * was a refresh.
 */
package com.alvarel.idoru.presenter.core;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface BaseListView<T> extends BaseView {
    void onResponseLData(T data , boolean isRefresh);
    void onLoadComplete(boolean isRefresh);

}
