/*
 * Callbacks for user relationships. The outer type receives relationship entries as strings and
 * the result of creating one. IListView receives MyRelationshipListResponse beans.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.MyRelationshipListResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IConncetUserView extends BaseView {
    void getRelationShipListsSuccess(List<String> data);

    void createUserRelationshipSuccess(BaseResponse data);

    interface IListView extends BaseView {
        void getMyRelationListSuccess(List<MyRelationshipListResponse.ResultBean> data);
    }
}
