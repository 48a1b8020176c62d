/*
 * Read-only skill label filled by Gson.
 */
package com.alvarel.idoru.entity.help;

/**
 * One skill of a service provider: its name and its label colour ("#RRGGBB").
 */
public class ServiceSkillInfo {

    private String name;
    /**
     * color is text and must be parsed, for example with Color.parseColor, before use.
     */
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
