package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with an invite id kept as a String, whereas InviterDetailsResponse stores
 * invite_id as an int.
 */
public class InviteDetailsRequest extends BaseRequest {

    String invite_id;

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }
}
