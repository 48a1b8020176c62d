/*
 * Callbacks for category data: one delivers common category beans, and the other delivers result
 * beans named for the category index.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.CategoryResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface ICategoryView extends BaseView {
    void onGetCatgorysSuccess(List<CategoryResponse.CategoryResponseCommonBean> data);

    void onGetCatgoryIndexSuccess(List<CategoryResponse.ResultBean> data);
}
