/*
 * Carries one HouseListResponse.ResultBean in a final field; the constructor stores the passed
 * reference itself, which may be null.
 */
package com.alvarel.idoru.model.bean.event;

import com.alvarel.idoru.model.bean.HouseListResponse;

public class CurrentHouseEvent {
    public HouseListResponse.ResultBean getCurrenthouseInfo() {
        return currenthouseInfo;
    }

    private final HouseListResponse.ResultBean currenthouseInfo;

    public CurrentHouseEvent(HouseListResponse.ResultBean currenthouseInfo) {
        this.currenthouseInfo = currenthouseInfo;
    }
}
