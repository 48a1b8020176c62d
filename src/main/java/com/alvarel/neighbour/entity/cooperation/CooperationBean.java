/*
 * Holds the lists that make up one page of content (banners, category modules, a genius list and
 * floors) plus a community id, as a plain data carrier with no logic of its own.
 */
package com.alvarel.neighbour.entity.cooperation;

import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.neighbour.entity.home.FloorBean;
import com.alvarel.neighbour.entity.home.HomeModelBean;

import java.util.ArrayList;

public class CooperationBean {
    /**
     * Each list field starts as null and stays null until its setter runs, so callers must check
     * for null before iterating.
     */
    private ArrayList<Banner> banner;
    private ArrayList<HomeModelBean> categories;
    private String community_id;
    private ArrayList<GeniusBean> genius;
    private ArrayList<FloorBean> floor;

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getBanner, and the same holds for the other setters.
     */
    public void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    public ArrayList<HomeModelBean> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<HomeModelBean> categories) {
        this.categories = categories;
    }

    public ArrayList<GeniusBean> getGenius() {
        return genius;
    }

    public void setGenius(ArrayList<GeniusBean> genius) {
        this.genius = genius;
    }

    public ArrayList<FloorBean> getFloor() {
        return floor;
    }

    public void setFloor(ArrayList<FloorBean> floor) {
        this.floor = floor;
    }
}
