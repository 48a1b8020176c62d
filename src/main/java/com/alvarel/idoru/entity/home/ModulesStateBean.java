/*
 * One boolean switch per feature, telling the user side which services community management has
 * enabled: online repair, parking and property payment, feedback, community notification, visitor
 * invitation, and opening the door by shake or by a brightness change. Each flag is read through
 * an is-prefixed getter and written through a setter with no side effects. Primitive booleans
 * default to false, so any flag missing from the data stays false and its feature reads as
 * disabled.
 */
package com.alvarel.idoru.entity.home;

/**
 * 控制user端的小区管理人员是否为业主创建某些功能
 */

public class ModulesStateBean {

    private boolean online_repair;
    private boolean parking_payment;
    private boolean property_payment;
    private boolean feedback;
    private boolean community_notification;
    private boolean visitor_invitation;//访客邀请
    private boolean open_door_by_shake;//摇一摇开门
    /**
     * open_door_by_shake and open_door_by_bright are independent; both can be true at once, and
     * nothing here chooses between them.
     */
    private boolean open_door_by_bright;//用户端亮度改变实现开门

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
