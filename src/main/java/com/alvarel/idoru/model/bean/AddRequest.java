/*
 * Request body holding a model and a house id.
 */
package com.alvarel.idoru.model.bean;

public class AddRequest  extends BaseRequest{
    String model;
    String house_id;
    /**
     * Defaults to "1", so every request carries this value unless setApisoure changes it.
     */
    String apisoure = "1";

    public String getApisoure() {
        return apisoure;
    }

    public void setApisoure(String apisoure) {
        this.apisoure = apisoure;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

}
