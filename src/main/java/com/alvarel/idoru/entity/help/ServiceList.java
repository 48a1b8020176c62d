/*
 * Read-only holder of one offered service, filled by Gson.
 */
package com.alvarel.idoru.entity.help;

import java.util.List;

/**
 * One service a provider offers: its id, images, price and price unit.
 */
public class ServiceList {

    private int id;
    private List<String> images;
    /**
     * price and unit are kept as text exactly as received, so any arithmetic needs parsing first.
     */
    private String price;
    private String unit;

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }
}
