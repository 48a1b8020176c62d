/*
 * Groups the view callbacks of the car order screens. The outer type delivers a list of car order
 * beans or an empty state. Each nested type receives one result bean, for record lists, payment
 * info, order status, order details or record details.
 */
package com.alvarel.idoru.presenter.view;

import com.alvarel.idoru.model.bean.CarOrderDetailsResponse;
import com.alvarel.idoru.model.bean.CarOrderListResponse;
import com.alvarel.idoru.model.bean.CarRecordDetailsResponse;
import com.alvarel.idoru.model.bean.OrderStatusResponse;
import com.alvarel.idoru.model.bean.PayCarRecordListResponse;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.presenter.core.control.BaseView;

import java.util.List;

/**
 * T is bound to a List of order beans, so implementations can fix the concrete list type.
 */
public interface CarWaitListView <T extends List<CarOrderListResponse.ResultBean>>extends BaseView {

    void showCarListSuccess(T data);

    void showEmptyView();

    interface CarRecordListView extends BaseView{
        void showCarRecordListSuccess(PayCarRecordListResponse.ResultBean data);
    }

    interface PayInfoView extends BaseView{
        void showPayInfo(PayResponse.ResultBean data);
    }

    interface OrderStatusView extends BaseView{
        void showCarOrderStatus(OrderStatusResponse.ResultBean data);
    }
    interface CarDetailsView extends BaseView{
        void showOrderCarDetails(CarOrderDetailsResponse.ResultBean data);
    }

    interface CarRecordDetailsView extends BaseView{
        void showCarRecordDetails(CarRecordDetailsResponse.ResultBean data);
    }
}
