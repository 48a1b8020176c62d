/*
 * Read-only section filled by Gson. Each field is null when the reply omits it.
 */
package com.alvarel.neighbour.entity.home;

import java.util.ArrayList;

/**
 * One floor (section) of a page: the module that draws it, its title and its entries.
 */
public class FloorBean {
    private String module;
    private String title;
    /**
     * The entries of the section. This may be null, so check it before iterating.
     */
    private ArrayList<FloorItemBean> list;

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<FloorItemBean> getList() {
        return list;
    }
}
