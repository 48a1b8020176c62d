/*
 * Namespace of view contracts for property payment screens. The outer type adds nothing beyond
 * BaseView. Each nested type receives one response shape: payment lists, houses, record lists,
 * record details with their rule, pay details, or order details.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.OrderDestailsForPropertyResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentLitResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordDetailsResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordLitResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordPayDetailsResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordRuleResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

public interface IPropertyPaymentView extends BaseView {
    interface IPropertyPaymentListView extends BaseView {
        void showPropertyPaymentList(List<PropertyPaymentLitResponse.ResultBean> data);
    }

    interface IHouseView extends BaseView {
        void showHouses(List<HouseListResponse.ResultBean> data);
    }

    interface IPropertyPaymentRecordListView extends BaseView {
        /**
         * Receives a single ResultBean, not a list, unlike the payment and house views above.
         */
        void showPropertyPaymentRecordList(PropertyPaymentRecordLitResponse.ResultBean data);
    }

    interface IPropertyPaymentRecordDetailsView extends BaseView {
        void showPropertyPaymentDetails(PropertyPaymentRecordDetailsResponse.ResultBean data);

        /**
         * Details and rule come through separate callbacks, and the contract sets no order between
         * them.
         */
        void showRule(PropertyPaymentRecordRuleResponse.ResultBean data);
    }

    interface IPropertyPaymentPayView extends BaseView {
        void showpreparePayDetails(PropertyPaymentRecordPayDetailsResponse.ResultBean data);
    }

    interface OrderDetailsView extends BaseView {
        void showOrderDetails(OrderDestailsForPropertyResponse.ResultBean data);
    }
}
