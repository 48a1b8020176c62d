/*
 * Represents one entry in a list of invitations: the member who made it (avatar and nickname), the
 * guest's name, gender and visit window, a status, whether payment is needed, and a token. Every
 * field has a plain getter and setter with no validation.
 */
package com.alvarel.idoru.entity.invitation;

public class ItemInvitationBean {
    /**
     * id is a primitive int, so an unset bean reports 0 rather than null, unlike the String
     * fields.
     */
    private int id;   //邀请Id
    private String member_avatar;  //成员的头像
    private String member_nickname;  //成员的昵称
    private String invitee_name; //客人的名字
    private String invitee_gender;  //客人的性别
    /**
     * Start and end are kept as Strings, so sorting or comparing entries by time needs parsing by
     * the caller.
     */
    private String invitee_start;   //开始时间
    private String invitee_end;   //结束时间
    private String status;  //状态
    /**
     * need_payment defaults to false. Its getter is named isNeed_payment under the JavaBeans
     * convention for boolean properties, which gives the property name need_payment.
     */
    private boolean need_payment;  //是否需要支付
    private String token;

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
