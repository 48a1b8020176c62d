/*
 * Read-only holder of three display names, Serializable so that it can travel in an Intent.
 */
package com.alvarel.idoru.entity.member;

import java.io.Serializable;

/**
 * The house a binding request was made for, handed to IdentifyStateActivity in an Intent.
 */
public class BindReturnBean implements Serializable {

    /**
     * These are names only, with no ids, so nothing here identifies the house to the server.
     */
    private String community_name;
    private String building_name;
    private String house_name;

    public String getCommunity_name() {
        return community_name;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public String getHouse_name() {
        return house_name;
    }
}
