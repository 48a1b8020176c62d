/*
 * Login view contract that adds only a request to show loading.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface LoginView extends BaseView{
    void showLoading();
}
