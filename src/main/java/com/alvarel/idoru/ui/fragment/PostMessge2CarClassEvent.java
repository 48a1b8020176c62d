/*
 * Immutable value object: the brand id is fixed at construction and only read back through
 * getBrandId.
 */
package com.alvarel.idoru.ui.fragment;

/**
 * Event carrying the chosen brand id to the car class list, which then loads that brand's
 * classes.
 */
public class PostMessge2CarClassEvent {

    private final String brandId;

    public PostMessge2CarClassEvent(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandId() {
        return brandId;
    }
}
