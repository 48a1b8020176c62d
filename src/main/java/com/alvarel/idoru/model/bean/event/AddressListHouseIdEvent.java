/*
 * Wraps one house id in a final field, fixed at construction and read through getHouseId.
 */
package com.alvarel.idoru.model.bean.event;

public class AddressListHouseIdEvent {

    private final String houseId;

    public String getHouseId() {
        return houseId;
    }

    public AddressListHouseIdEvent(String houseId) {
        this.houseId = houseId;
    }
}
