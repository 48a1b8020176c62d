/*
 * Describes one row in a list of invitations. Each row holds the member's avatar and nickname, the
 * invitee's name, gender and time window, a status, a token and whether payment is needed. All
 * members are simple getter and setter pairs over plain fields.
 */
package com.alvarel.neighbour.entity.invitation;

public class ItemInvitationBean {
    /**
     * A primitive int, so an unset id reads as 0, not null, and 0 cannot be told apart from a real
     * id of 0.
     */
    private int id;
    private String member_avatar;
    private String member_nickname;
    private String invitee_name;
    private String invitee_gender;
    private String invitee_start;
    private String invitee_end;
    /**
     * Status is free text here too, so callers compare by string value.
     */
    private String status;
    private String token;
    /**
     * The getter follows the boolean "is" pattern as isNeed_payment, and the field defaults to
     * false when never set.
     */
    private boolean need_payment;

    /**
     * The token accessors sit first, but their order has no effect on behaviour.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isNeed_payment() {
        return need_payment;
    }

    public void setNeed_payment(boolean need_payment) {
        this.need_payment = need_payment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getInvitee_name() {
        return invitee_name;
    }

    public void setInvitee_name(String invitee_name) {
        this.invitee_name = invitee_name;
    }

    public String getInvitee_gender() {
        return invitee_gender;
    }

    public void setInvitee_gender(String invitee_gender) {
        this.invitee_gender = invitee_gender;
    }

    public String getInvitee_start() {
        return invitee_start;
    }

    public void setInvitee_start(String invitee_start) {
        this.invitee_start = invitee_start;
    }

    public String getInvitee_end() {
        return invitee_end;
    }

    public void setInvitee_end(String invitee_end) {
        this.invitee_end = invitee_end;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
