/*
 * Groups two string flags with a list of ItemIndexBean parking entries. The getter returns the
 * stored list reference, which is null until it is set.
 */
package com.alvarel.neighbour.entity.park;

import java.util.List;

public class IndexBean {
    /**
     * Both flags are strings, not booleans, so a caller must compare their text to decide true or
     * false.
     */
    private String is_verify;
    private String is_bind_car;
    private List<ItemIndexBean> parking_list;

    public List<ItemIndexBean> getParking_list() {
        return parking_list;
    }

    public void setParking_list(List<ItemIndexBean> parking_list) {
        this.parking_list = parking_list;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }

    public String getIs_bind_car() {
        return is_bind_car;
    }

    public void setIs_bind_car(String is_bind_car) {
        this.is_bind_car = is_bind_car;
    }
}
