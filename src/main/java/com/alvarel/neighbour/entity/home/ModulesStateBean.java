/*
 * Records which of eight home features are switched on, with one boolean per feature and an
 * is-getter and a setter for each. The object only stores the flags and does not enable or hide
 * anything itself, so callers read the getters to decide what to show.
 */
package com.alvarel.neighbour.entity.home;

public class ModulesStateBean {
    /**
     * Primitive booleans default to false, so a new instance reports every feature as off until
     * its setter is called with true.
     */
    private boolean visitor_invitation;
    private boolean open_door_by_bright;
    private boolean open_door_by_shake;
    private boolean parking_payment;
    private boolean community_notification;
    private boolean property_payment;
    private boolean feedback;
    private boolean online_repair;

    public boolean isVisitor_invitation() {
        return visitor_invitation;
    }

    public void setVisitor_invitation(boolean visitor_invitation) {
        this.visitor_invitation = visitor_invitation;
    }

    public boolean isOpen_door_by_bright() {
        return open_door_by_bright;
    }

    public void setOpen_door_by_bright(boolean open_door_by_bright) {
        this.open_door_by_bright = open_door_by_bright;
    }

    public boolean isOpen_door_by_shake() {
        return open_door_by_shake;
    }

    public void setOpen_door_by_shake(boolean open_door_by_shake) {
        this.open_door_by_shake = open_door_by_shake;
    }

    public boolean isParking_payment() {
        return parking_payment;
    }

    public void setParking_payment(boolean parking_payment) {
        this.parking_payment = parking_payment;
    }

    public boolean isCommunity_notification() {
        return community_notification;
    }

    public void setCommunity_notification(boolean community_notification) {
        this.community_notification = community_notification;
    }

    /**
     * The accessors are not in field order, but each getter and setter pair still reads and writes
     * only its own field.
     */
    public boolean isOnline_repair() {
        return online_repair;
    }

    public void setOnline_repair(boolean online_repair) {
        this.online_repair = online_repair;
    }

    public boolean isProperty_payment() {
        return property_payment;
    }

    public void setProperty_payment(boolean property_payment) {
        this.property_payment = property_payment;
    }

    public boolean isFeedback() {
        return feedback;
    }

    public void setFeedback(boolean feedback) {
        this.feedback = feedback;
    }
}
