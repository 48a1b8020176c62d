/*
 * Carries one community id string, set in the constructor and read through getCommunityId; no
 * setter can replace it later.
 */
package com.alvarel.idoru.model.bean;

public class Send2GetBuildingEvent {
    public String getCommunityId() {
        return communityId;
    }

    private String communityId;

    public Send2GetBuildingEvent(String communityId) {
        this.communityId = communityId;
    }
}
