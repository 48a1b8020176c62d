/*
 * Callback receiving the service types as a list of CheckModel entries.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.CheckModel;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IServiceProvidersView  extends BaseView{
    void getServiceTypeSuccess(List<CheckModel> result);
}
