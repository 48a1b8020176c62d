package com.alvarel.idoru.entity.park;

import java.util.List;

/**
 * Holds parking_list, a List of ItemIndexBean entries, which stays null until setParking_list is
 * called.
 */
public class IndexBean {

    private List<ItemIndexBean> parking_list;

    public List<ItemIndexBean> getParking_list() {
        return parking_list;
    }

    public void setParking_list(List<ItemIndexBean> parking_list) {
        this.parking_list = parking_list;
    }
}
