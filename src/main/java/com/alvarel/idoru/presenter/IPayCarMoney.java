/*
 * Declares the car payment calls: pending list, record list, car list, payment, payment details,
 * order status by out_trade_no, and record details by numeric order id.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.PayCarDetailsRequest;
import com.alvarel.idoru.model.bean.PayCarSubmitRequest;
import com.alvarel.idoru.model.bean.PayCarlistRequest;

interface IPayCarMoney  {
    void getWaitCarMoneyList();
    void getCarRecordList(PayCarlistRequest datas);
    void getCarList();
    void payCar(PayCarSubmitRequest datas);
    void getPayCarDetails(PayCarDetailsRequest datas);
    void getOrderStatus(String out_trade_no);
    void getPayCarRecordDetails(int orderId);
}
