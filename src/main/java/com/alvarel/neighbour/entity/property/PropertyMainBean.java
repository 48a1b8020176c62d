/*
 * Top level of the property data: a house text and the CostStatusBean that leads to the fee dates
 * and ActivityRowsBean rows; both stay null until set.
 */
package com.alvarel.neighbour.entity.property;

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
