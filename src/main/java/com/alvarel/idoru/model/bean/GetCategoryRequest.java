package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with a parent id and a module String, both null until set.
 */
public class GetCategoryRequest extends BaseRequest {

    String ac_parent_id;
    String module;

    public String getAc_parent_id() {
        return ac_parent_id;
    }

    public void setAc_parent_id(String ac_parent_id) {
        this.ac_parent_id = ac_parent_id;
    }

    /**
     * getCategory and setCategory read and write the module field, because no field named category
     * exists.
     */
    public String getCategory() {
        return module;
    }

    public void setCategory(String module) {
        this.module = module;
    }
}
