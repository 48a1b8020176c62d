/*
 * Generic callbacks for user message (D) and user status (T), plus a token-deprecated notice.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface UserMsgView<D, T> extends BaseView {
    void getUserMsgSuccess(D data);

    void getUseStatusSuccess(T data);

    void tokenHasDeprecated(String message);

}
