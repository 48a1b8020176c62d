/*
 * Callbacks for the home screen's ad list, plus signals for the end of loading and for an empty
 * result.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IAddViewForHomeIndex extends BaseView{
    void getHomeAddSuccess(List<AddResponse.ResultBean.AdListBean> result);
    void onLoadCompile();
    void hasNoData();
}
