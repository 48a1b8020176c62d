/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): one
 * location result. Written from the app's call sites.
 */
package com.baidu.location;

/**
 * The city found for the device's location; null when there was no location or no address.
 */
public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /**
     * Only the city is carried; Baidu's BDLocation also gives coordinates.
     */
    public String getCity() {
        return city;
    }
}
