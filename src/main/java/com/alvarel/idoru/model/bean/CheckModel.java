/*
 * Pairs a name and a category, fixed once in the constructor, with a tick that setChecked can
 * change. The same object can therefore be kept across redraws of a tickable list.
 */
package com.alvarel.idoru.model.bean;

/**
 * A service type that the user can tick: its name, its category id and the tick.
 */
public class CheckModel {

    private final String name;
    /**
     * A category id kept as text, so compare ids with equals, not ==.
     */
    private final String category;
    private boolean checked;

    public CheckModel(String name, String category, boolean checked) {
        this.name = name;
        this.category = category;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
