/*
 * Immutable row model built in app code rather than mapped from a reply: both strings are fixed in
 * the constructor and only read afterwards.
 */
package com.alvarel.idoru.model.bean;

/**
 * One row of the visitor-invite menu: a title and a line under it.
 */
public class LocalVistorModel {

    private final String title;
    private final String subTitle;

    public LocalVistorModel(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
