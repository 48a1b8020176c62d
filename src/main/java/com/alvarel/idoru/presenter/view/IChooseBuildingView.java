/*
 * Generic callbacks for a building list (V) and a house list (T).
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.presenter.core.control.BaseView;

public interface IChooseBuildingView<V, T> extends BaseView {

    void getBuildingsListSuccess(V data);

    void getHouseListSuccess(T data);

}
