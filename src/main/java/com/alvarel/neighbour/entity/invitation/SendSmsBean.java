/*
 * Write-only body shared by two endpoints. Only the id is sent.
 */
package com.alvarel.neighbour.entity.invitation;

/**
 * Body of Invitation/send_complete and Invitation/op_delete: the invitation id.
 */
public class SendSmsBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
