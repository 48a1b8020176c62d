/*
 * Write-only body. Set both fields before sending, since an unset one is null and Gson leaves it
 * out.
 */
package com.alvarel.neighbour.entity.property;

/**
 * Body of Cost/pay: the order to pay and the pay type ("alipay", "wechat" or "credit").
 */
public class PropertyPayBean {
    private String id;
    private String pay_type;

    public void setId(String id) {
        this.id = id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
