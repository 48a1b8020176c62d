/*
 * Callback receiving the buy-action result bean when preparing an order succeeds.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.DoBuyActionResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IPrepareOrderView extends BaseView  {
        void doActionSuccess(DoBuyActionResponse.ResultBean result);
}
