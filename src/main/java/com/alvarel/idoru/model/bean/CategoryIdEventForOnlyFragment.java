/*
 * Carries a house id, a category id and a category text, all set only through the constructor,
 * since the class has no setters.
 */
package com.alvarel.idoru.model.bean;

public class CategoryIdEventForOnlyFragment {
    private String categoryId;
    private  String houseId;
    String text;

    public String getHouseId() {
        return houseId;
    }

    /**
     * Returns the text field, because the class has no separate name field.
     */
    public String getCategoryName() {
        return text;
    }

    /**
     * Takes the house id before the category id, the reverse of the field order. Both are Strings,
     * so swapped arguments still compile.
     */
    public CategoryIdEventForOnlyFragment(String houseId,String categoryId,String text){
        this.categoryId=categoryId;
        this.houseId=houseId;
        this.text=text;
    }
    public String getCategoryId() {
        return categoryId;
    }
}
