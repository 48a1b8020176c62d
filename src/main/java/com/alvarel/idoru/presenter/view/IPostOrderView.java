/*
 * Callback receiving the created order's info bean once posting the order succeeds.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.OrderInfoResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IPostOrderView extends BaseView {
        void postOrderSuccess(OrderInfoResponse.ResultBean result);
}
