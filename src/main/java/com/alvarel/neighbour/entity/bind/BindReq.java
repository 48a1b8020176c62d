/*
 * Write-only request body. Set both fields before sending, because an unset house_id goes out as
 * 0.
 */
package com.alvarel.neighbour.entity.bind;

/**
 * Body of Binding/do: the house to bind and the user's identity there.
 */
public class BindReq {
    private int house_id;
    private String identity;

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
