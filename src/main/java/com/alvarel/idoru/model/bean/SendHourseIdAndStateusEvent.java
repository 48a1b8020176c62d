/*
 * Holds a houseID and a status string, both final. The constructor takes houseID first and status
 * second, so two string arguments passed in the wrong order are not caught by the compiler.
 */
package com.alvarel.idoru.model.bean;

public class SendHourseIdAndStateusEvent {
    public String getStatus() {
        return status;
    }

    private final String status;


    public String getHouseID() {
        return houseID;
    }

    private final String houseID;

    public SendHourseIdAndStateusEvent(String  houseID, String status) {
        this.houseID = houseID;
        this.status = status;
    }
}
