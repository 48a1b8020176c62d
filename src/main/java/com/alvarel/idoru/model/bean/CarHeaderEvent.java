/*
 * Event carrying a single carNumHead string, given at construction and replaceable later through
 * its setter.
 */
package com.alvarel.idoru.model.bean;

public class CarHeaderEvent {
    public CarHeaderEvent(String carNumHead) {
        this.carNumHead = carNumHead;
    }

    private String carNumHead;

    public String getCarNumHead() {
        return carNumHead;
    }

    public void setCarNumHead(String carNumHead) {
        this.carNumHead = carNumHead;
    }
}
