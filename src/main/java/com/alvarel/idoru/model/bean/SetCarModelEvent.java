/*
 * Wraps one CarModelResponse entry so that a listener can read its id and name. Both getters
 * delegate, so a null model fails on the first read.
 */
package com.alvarel.idoru.model.bean;

/**
 * Event carrying the car model chosen in the brand picker.
 */
public class SetCarModelEvent {

    private final CarModelResponse.ResultBean model;

    public SetCarModelEvent(CarModelResponse.ResultBean model) {
        this.model = model;
    }

    public String getModel_id() {
        return model.getModel_id();
    }

    public String getModel_name() {
        return model.getModel_name();
    }
}
