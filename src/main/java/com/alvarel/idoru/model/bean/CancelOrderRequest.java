/*
 * Request body carrying a single id string, which stays null until setId is called.
 */
package com.alvarel.idoru.model.bean;

public class CancelOrderRequest extends BaseRequest {

    String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
