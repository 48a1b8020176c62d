/*
 * Wraps one CarClassResponse entry so that a listener can read its id and name. Both getters
 * delegate to that entry, so a null carClass fails on the first read.
 */
package com.alvarel.idoru.model.bean;

/**
 * Event carrying the car class chosen in the brand picker.
 */
public class SetBrandClassEvent {

    private final CarClassResponse.ResultBean carClass;

    public SetBrandClassEvent(CarClassResponse.ResultBean carClass) {
        this.carClass = carClass;
    }

    public String getClass_id() {
        return carClass.getClass_id();
    }

    public String getClass_name() {
        return carClass.getClass_name();
    }
}
