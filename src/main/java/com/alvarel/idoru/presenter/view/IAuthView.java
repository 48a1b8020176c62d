/*
 * Auth result callback typed to a BaseResponse subtype, with a separate callback carrying a
 * token-deprecated message.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IAuthView<D extends BaseResponse> extends BaseView {
    void showAuthSuccess(D data);

    void onTokenDeprecated(String message);
}
