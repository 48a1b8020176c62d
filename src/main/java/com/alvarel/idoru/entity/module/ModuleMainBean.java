/*
 * Read-only module entry parsed by Gson, Serializable so that it can travel in an Intent.
 */
package com.alvarel.idoru.entity.module;

import java.io.Serializable;

/**
 * One home-page module: its name and icon URL.
 */
public class ModuleMainBean implements Serializable {

    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
