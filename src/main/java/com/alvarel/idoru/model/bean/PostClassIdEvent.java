/*
 * Immutable event object carrying one car class id from the place it is chosen to its listeners.
 */
package com.alvarel.idoru.model.bean;

/**
 * Event carrying the chosen car class id, so the model list can load that class's models.
 */
public class PostClassIdEvent {

    private final String classId;

    public PostClassIdEvent(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
