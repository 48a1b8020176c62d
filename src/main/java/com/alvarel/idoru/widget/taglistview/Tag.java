/*
 * Abstract base that gives TagListView a title and a chosen flag; setTags reads both once when it
 * builds each tag view.
 */
package com.alvarel.idoru.widget.taglistview;

/**
 * One choice shown by TagListView: its text and whether it is the chosen one. Beans shown as tags
 * (the goods spec items) extend it and hold the fields themselves.
 */
public abstract class Tag {
    public abstract String getTitle();

    public abstract boolean isChecked();
}
