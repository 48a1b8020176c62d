/*
 * Read-only order row filled by Gson.
 */
package com.alvarel.idoru.entity.property;

/**
 * One property-fee order: status ("success" when paid) and its text, fee, house and date
 * (yyyy-MM-dd...).
 */
public class ItemPropertyOrderBean {
    private String id;
    /**
     * Test status against "success" for the paid case; status_text is the wording to display.
     */
    private String status;
    private String status_text;
    /**
     * fee and add_date stay text as received, with no number or date parsing done here.
     */
    private String fee;
    private String house_text;
    private String add_date;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getFee() {
        return fee;
    }

    public String getHouse_text() {
        return house_text;
    }

    public String getAdd_date() {
        return add_date;
    }
}
