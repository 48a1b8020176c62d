/*
 * Carries a category id, optionally with a house id and a category name, built from raw values or
 * copied from a CategoryIdEventForOnlyFragment.
 */
package com.alvarel.idoru.model.bean.event;

import com.alvarel.idoru.model.bean.CategoryIdEventForOnlyFragment;

public class CategoryIdEvent {
    private String categoryId;
    private String houseId;

    public String getHouseId() {
        return houseId;
    }
    /**
     * Returns text, which holds the third argument of the three-argument constructor.
     */
    public String getCategoryName() {
        return text;
    }

    String text;

    public CategoryIdEvent(String houseId,String categoryId, String text) {
        this.categoryId = categoryId;
        this.houseId = houseId;
        this.text = text;
    }

    public String getCategoryId() {
        return categoryId;
    }

    /**
     * Leaves houseId and text null, so getHouseId and getCategoryName return null for events built
     * this way.
     */
    public CategoryIdEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Reads all three values at construction; a null argument throws NullPointerException.
     */
    public CategoryIdEvent(CategoryIdEventForOnlyFragment categoryIdEventForOnlyFragment) {
        this.categoryId = categoryIdEventForOnlyFragment.getCategoryId();
        this.houseId = categoryIdEventForOnlyFragment.getHouseId();
        this.text = categoryIdEventForOnlyFragment.getCategoryName();
    }
}
