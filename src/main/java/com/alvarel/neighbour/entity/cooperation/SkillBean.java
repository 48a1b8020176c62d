/*
 * Read-only holder of one skill name as parsed from the reply.
 */
package com.alvarel.neighbour.entity.cooperation;

/**
 * One skill of a GeniusBean; the first one is shown under the name.
 */
public class SkillBean {
    private String name;

    public String getName() {
        return name;
    }
}
