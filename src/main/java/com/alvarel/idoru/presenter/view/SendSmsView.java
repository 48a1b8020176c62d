/*
 * Callback signalling that an SMS was sent; failures use onFailure.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface SendSmsView extends BaseView {
    void sendSmsSuccess();
}
