/*
 * Pairs a category id with its name; the constructor sets both once, and they are exposed only
 * through getters.
 */
package com.alvarel.idoru.model.bean.event;

public class CategoryIdEventByCurrent {
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    private String categoryName;


    public String getCategoryId() {
        return categoryId;
    }

    public CategoryIdEventByCurrent(String categoryId, String  categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
