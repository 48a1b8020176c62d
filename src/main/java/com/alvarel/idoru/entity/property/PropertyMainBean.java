/*
 * Pairs a house description string with its CostStatusBean; both read null until set and have no
 * other logic.
 */
package com.alvarel.idoru.entity.property;

public class PropertyMainBean {
    private String house_text;
    private CostStatusBean cost_status;

    public String getHouse_text() {
        return house_text;
    }

    public void setHouse_text(String house_text) {
        this.house_text = house_text;
    }

    public CostStatusBean getCost_status() {
        return cost_status;
    }

    public void setCost_status(CostStatusBean cost_status) {
        this.cost_status = cost_status;
    }

}
