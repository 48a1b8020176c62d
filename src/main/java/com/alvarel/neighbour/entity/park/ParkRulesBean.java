/*
 * Read-only pair of display strings. Either one is null if the reply omits it.
 */
package com.alvarel.neighbour.entity.park;

/**
 * Reply of Parking/charge_rules: the charge rules and a tip, kept in NeighbourApplication.
 */
public class ParkRulesBean {
    private String rules;
    private String tips;

    public String getRules() {
        return rules;
    }

    public String getTips() {
        return tips;
    }
}
