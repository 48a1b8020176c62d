package com.alvarel.idoru.model.bean;

/**
 * Holds a mutable pair of a title string and a value string. Both are given at construction, since
 * there is no no-arg constructor, and both can be replaced later through the setters.
 */
public class DoubleTextModel {

    String titlename;
    String value;

    public DoubleTextModel(String titlename, String value) {
        this.titlename = titlename;
        this.value = value;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
