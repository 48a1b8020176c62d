/*
 * Callback that shows one order's details bean; errors come through the inherited onFailure.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.OrderDetailsResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IOrderDeatilsView extends BaseView {
    void showOrderDetails(OrderDetailsResponse.ResultBean data);
}
