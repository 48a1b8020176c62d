/*
 * Holds an int orderId and a String communityId, both final and set in the constructor. orderId
 * can't be null, while communityId may be.
 */
package com.alvarel.idoru.model.bean;

public class SendOrderIdEvent {
    public int getOrderId() {
        return orderId;
    }

    private final int orderId;

    public String getCommunityId() {
        return communityId;
    }   private final String communityId;



    public SendOrderIdEvent(int orderId,String communityId) {
        this.orderId = orderId;
        this.communityId = communityId;
    }
}
