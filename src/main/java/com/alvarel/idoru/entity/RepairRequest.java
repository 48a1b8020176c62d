/*
 * Carries one repair record id as a string, with a getter and setter.
 */
package com.alvarel.idoru.entity;

public class RepairRequest {

    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
