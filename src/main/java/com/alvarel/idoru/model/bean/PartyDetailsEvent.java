/*
 * Carries four Strings, a time, a building name, a subject and an owner name, set only by the
 * constructor, since the class has no setters.
 */
package com.alvarel.idoru.model.bean;

public class PartyDetailsEvent {

    private String time;
    private String buildingName;
    private String subject;
    private String owner_name;

    /**
     * Takes the four Strings in time, building, subject, owner order. All share one type, so
     * swapped arguments still compile.
     */
    public PartyDetailsEvent(String time, String buildingName, String subject, String owner_name) {
        this.time = time;
        this.buildingName = buildingName;
        this.subject = subject;
        this.owner_name = owner_name;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getTime() {
        return time;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getSubject() {
        return subject;
    }

}
