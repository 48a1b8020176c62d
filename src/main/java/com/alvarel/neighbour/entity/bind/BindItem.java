/*
 * Read-only entry. The same id and name shape serves every binding level's list.
 */
package com.alvarel.neighbour.entity.bind;

/**
 * One city, community, building or house of the Binding/* lists.
 */
public class BindItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
