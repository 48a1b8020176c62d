/*
 * Carries four strings, set together by the constructor and read back only through getters.
 */
package com.alvarel.idoru.model.bean.event;

public class DoBuyEvent {
    public String getHouse_id() {
        return house_id;
    }

    public String getModule() {
        return module;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    String module;
    String productId;
    String productNumber;

    /**
     * The argument order is module, productId, productNumber, house_id; all are Strings, so a
     * swapped argument compiles unnoticed, and productNumber stays unchecked text.
     */
    public DoBuyEvent(String module, String productId, String productNumber, String house_id) {
        this.module = module;
        this.productId = productId;
        this.productNumber = productNumber;
        this.house_id = house_id;
    }

    String house_id;
}
