/*
 * Reports a Throwable to a BaseView, replacing host-resolution errors with a fixed network message
 * and passing any other message through unchanged.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.presenter.core.control.BaseView;

public class ErrorMessage2UserKnowUtils {

    public static void showErro(BaseView view, Throwable throwable) {
        // A null message skips the check, and null then reaches onFailure.
        if (throwable.getMessage() != null && throwable.getMessage().contains("Unable to resolve host")) {
            view.onFailure("网络异常请检查网络");
        } else {
            view.onFailure(throwable.getMessage());
        }
    }
}
