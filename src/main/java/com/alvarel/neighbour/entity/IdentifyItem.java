/*
 * Immutable holder of one display string. The title is set only in the constructor.
 */
package com.alvarel.neighbour.entity;

/**
 * One choice of IdentifyAdapter (a radio list); the title is its text.
 */
public class IdentifyItem {
    private String title;

    public IdentifyItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
