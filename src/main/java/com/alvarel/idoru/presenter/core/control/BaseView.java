/*
 * Root view contract: presenters report failures through onFailure with a text reason.
 */
package com.alvarel.idoru.presenter.core.control;

public interface BaseView {

    void onFailure(String reason);
}
