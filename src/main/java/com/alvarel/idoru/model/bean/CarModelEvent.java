/*
 * Event carrying a single class id string, given at construction and changeable through
 * setClassId.
 */
package com.alvarel.idoru.model.bean;

public class CarModelEvent {
    public CarModelEvent(String classId) {
        this.classId = classId;
    }

    String classId;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
