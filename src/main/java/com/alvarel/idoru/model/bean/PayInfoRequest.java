package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with three Strings, an order_sn, an apisoure value and a pay type, each null
 * until its setter runs.
 */
public class PayInfoRequest extends BaseRequest {

    String order_sn;
    String apisoure;
    String pay_type;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getApisoure() {
        return apisoure;
    }

    public void setApisoure(String apisoure) {
        this.apisoure = apisoure;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
