/*
 * Write-only request body. An unset id is null and Gson leaves it out.
 */
package com.alvarel.neighbour.entity.invitation;

/**
 * Body of Invitation/op_cancel: the invitation id.
 */
public class CancelInvitationBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
