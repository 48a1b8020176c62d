/*
 * Pairs a house id with a module string; the constructor sets both in that order, and they are
 * exposed only through getters.
 */
package com.alvarel.idoru.model.bean.event;

public class HouseIdAndModuleEvent {
    public String getHouseId() {
        return houseId;
    }

    public String getModule() {
        return module;
    }

    String houseId;
    String module;

    public HouseIdAndModuleEvent(String houseId, String module) {
        this.houseId = houseId;
        this.module = module;
    }
}
