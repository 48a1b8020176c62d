/*
 * Declares property payment calls for listing fees, houses, record rules, paged records per house,
 * and pay and record details. It also declares creating an order and reading its details. The
 * Implement annotation names PropertyPaymentLogic.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.PropertyOrderDetailsRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(PropertyPaymentLogic.class)
interface IPropertyPayment {

    void getPropertyPaymentList();

    void getPropertypaymentRecordRule(String houseId);

    void getHouses();

    void getPropertypaymentPayDetails(String id, String feeId);

    void getPropertyPaymentRecordList(int page, int perPage, String houseId);

    void getPropertyPaymentRecordDetails(String houseId);

    void createOrder(PropertyCreateOrderRequest data);

    void getOrderDetail(PropertyOrderDetailsRequest data);
}
