/*
 * Wraps one brand entry from CarBandResponse so that a listener can read its id and name. Both
 * getters delegate to it, so a null brand fails on the first read.
 */
package com.alvarel.idoru.model.bean;

/**
 * Event carrying the car brand chosen in the brand picker.
 */
public class SetBrandEvent {

    private final CarBandResponse.ResultBean.BrandListBean brand;

    public SetBrandEvent(CarBandResponse.ResultBean.BrandListBean brand) {
        this.brand = brand;
    }

    public String getBrand_id() {
        return brand.getBrand_id();
    }

    public String getBrand_name() {
        return brand.getBrand_name();
    }
}
