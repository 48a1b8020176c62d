/*
 * Callbacks for a single non-list load: the parsed body, and the end of loading.
 */
package com.alvarel.idoru.presenter.core;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface LoadView<D> extends BaseView {
    void onLoadSuccessResponse(D response);
    void onLoadComplete();
}
