package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with one ordernumber String, which is null until setOrdernumber is called.
 */
public class PropertyOrderDetailsRequest extends BaseRequest {

    String ordernumber;

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }
}
