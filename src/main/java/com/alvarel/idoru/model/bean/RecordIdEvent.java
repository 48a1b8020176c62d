/*
 * Carries a single id string, fixed at construction in a final field and read through getId.
 */
package com.alvarel.idoru.model.bean;

public class RecordIdEvent {
    public String getId() {
        return id;
    }

    private final String id;

    public RecordIdEvent(String id) {
        this.id = id;
    }
}
