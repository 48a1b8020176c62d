/*
 * Carries an action, a module, a house id, category fields and optional keywords, all read through
 * getters; there are no setters.
 */
package com.alvarel.idoru.model.bean.event;

public class AdEvent {
    String  module;
    String  action ;
    String houseId;
    String  categoryId ;
    String categoryName;
    String keywords;

    public String getKeywords() {
        return keywords;
    }

    public String getAction() {

        return action;
    }

    /**
     * Takes action before module, the reverse of the field order, so swapping the first two
     * arguments compiles but mixes up the values.
     */
    public AdEvent(String action,String module ,String houseId , String   categoryId , String  categoryName, String keywords) {
        this.module = module;
        this.action = action;
        this.houseId = houseId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.keywords = keywords;
    }

    public String getModule() {

        return module;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Leaves keywords unset, so getKeywords returns null for events built through this
     * constructor.
     */
    public AdEvent(String action,String module ,String houseId , String   categoryId , String  categoryName) {
        this.module = module;
        this.action = action;
        this.houseId = houseId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
