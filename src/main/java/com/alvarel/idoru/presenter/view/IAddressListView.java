/*
 * Callback receiving the fetched address list; failures arrive through the inherited onFailure.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IAddressListView extends BaseView{
    void getAddressesSuccess(List<AddressResponse.ResultBean> result);
}
