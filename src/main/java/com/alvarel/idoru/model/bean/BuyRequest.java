/*
 * Adds the module, house and product fields to the session fields of BaseRequest. All of them are
 * text, so a quantity of 2 is passed as "2".
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of order.buyNowReadyOrder (price preview before ordering). The house is sent under
 * "house_id", the key that is signed, although its accessors are named getHouseId/setHouseId.
 */
public class BuyRequest extends BaseRequest {

    private String module;
    private String house_id;
    private String product_id;
    /**
     * Text, not int; convert a count with String.valueOf before setting it.
     */
    private String product_number;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getHouseId() {
        return house_id;
    }

    public void setHouseId(String houseId) {
        this.house_id = houseId;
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
