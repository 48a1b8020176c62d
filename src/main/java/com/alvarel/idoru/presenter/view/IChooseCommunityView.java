/*
 * Generic callbacks for city and community lookups. Type parameters choose each response type,
 * except the city name list, which is fixed to CityListResponse beans.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.CityListResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IChooseCommunityView<D, T, U, V> extends BaseView {

    void getCityIndexSuccess(D data);

    void getCityListSuccess(T data);

    void getCityNameListSuccess(List<CityListResponse.ResultBean> data);

    void getCommIndexSuccess(U data);

    void getCommListSuccess(V data);

}
