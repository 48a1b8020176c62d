/*
 * Callbacks for the visitor invitation screens. The outer type receives visitor type beans. Nested
 * types cover posting an invitation, listing visitors, cancelling authorization, showing details
 * with SMS sending, and deleting a visitor or sending it a coupon. Most callbacks take the whole
 * response object rather than its result bean.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.InviterCanSendSmsClicksResponse;
import com.alvarel.idoru.model.bean.InviterDetailsResponse;
import com.alvarel.idoru.model.bean.InviterResponse;
import com.alvarel.idoru.model.bean.InviterTypeResponseBean;
import com.alvarel.idoru.model.bean.VisitorListsResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IVisitorView extends BaseView {
    void onGetVisitorTypesSuccess(List<InviterTypeResponseBean.ResultBean> data);

    interface IVisitorPostView extends BaseView {
        void postSuccess(InviterResponse data);
    }

    interface IVisitorListsVisitorView extends BaseView {
        void getVisitorListsSuccess(VisitorListsResponse data);
    }

    interface IVisitorCancelVisitorView extends BaseView {
        void canCelAuthSuccess(BaseResponse data);
    }

    interface IVisitorDeaitlView extends BaseView {
        void getDetailsSuccess(InviterDetailsResponse data);

        void postSendSmsSuccess(InviterCanSendSmsClicksResponse data);
    }

    interface IVisitorDelVisitorView extends BaseView {
        void delVisitorSuccess(BaseResponse data);
        void sendCoupon2VisitorSuccess(BaseResponse data);
    }


}
