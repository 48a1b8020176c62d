package com.alvarel.idoru.model.bean;

/**
 * Immutable event holding one plate string, fixed at construction.
 */
public class LicensePlateEvent {
    private final String license_plate;

    public String getLicense_plate() {
        return license_plate;
    }

    public LicensePlateEvent(String license_plate){
        this.license_plate=license_plate;
    }
}
