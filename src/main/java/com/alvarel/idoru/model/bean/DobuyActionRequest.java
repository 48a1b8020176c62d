/*
 * Request body for buying one product: a plain bean whose four string fields the caller sets one
 * by one before sending, on top of whatever BaseRequest carries.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of order.buyNow: order a product for the chosen receiving address.
 */
public class DobuyActionRequest extends BaseRequest {

    private String module;
    private String member_receive_id;
    private String product_id;
    /**
     * Kept as a String like the other fields, so a quantity travels as text, e.g. "2", and no
     * numeric range is checked here.
     */
    private String product_number;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getMember_receive_id() {
        return member_receive_id;
    }

    public void setMember_receive_id(String member_receive_id) {
        this.member_receive_id = member_receive_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_number() {
        return product_number;
    }

    public void setProduct_number(String product_number) {
        this.product_number = product_number;
    }
}
