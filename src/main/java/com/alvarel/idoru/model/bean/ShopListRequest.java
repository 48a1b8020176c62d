/*
 * Mutable bean that the caller fills through setters before sending it. No field is checked or
 * given a default here, so the caller decides which filters are set and which stay null.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of Product.appGetProduct: one page of a module's products for a house, optionally
 * filtered by name and category.
 */
public class ShopListRequest extends BaseRequest {

    private String module;
    /**
     * page and pagesize are ints, so if they are never set they stay 0 rather than null.
     */
    private int page;
    private int pagesize;
    private String house_id;
    private String name;
    /**
     * The name and category_id filters are independent, and either one can be left unset.
     */
    private String category_id;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }
}
