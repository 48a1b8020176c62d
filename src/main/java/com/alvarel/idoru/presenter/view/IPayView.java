/*
 * Callback receiving the payment info bean returned by the pay request.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IPayView extends BaseView{
    void getPayInfoSuccess(PayResponse.ResultBean result);
}
