/*
 * Holds check-in and points data: the number of check-in days, the points claimable today and
 * tomorrow, the user's total points, and whether the user can check in now. All fields are ints
 * with plain accessors and default to 0 when never set.
 */
package com.alvarel.idoru.entity.home;

public class PointBean {
    private int days;//签到天数
    private int today_credit;//当前可领取的积分
    private int tomorrow_credit;//明日可领取的积分
    private int member_credit;//用户总积分
    /**
     * is_checkin is an int flag rather than a boolean: 1 means the user can check in, 0 means not,
     * and this class treats no other value specially.
     */
    private int is_checkin;//用户当前是否可签到  1为可以签到有 0为不可签到

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getToday_credit() {
        return today_credit;
    }

    public void setToday_credit(int today_credit) {
        this.today_credit = today_credit;
    }

    public int getTomorrow_credit() {
        return tomorrow_credit;
    }

    public void setTomorrow_credit(int tomorrow_credit) {
        this.tomorrow_credit = tomorrow_credit;
    }

    public int getMember_credit() {
        return member_credit;
    }

    public void setMember_credit(int member_credit) {
        this.member_credit = member_credit;
    }

    public int getIs_checkin() {
        return is_checkin;
    }

    public void setIs_checkin(int is_checkin) {
        this.is_checkin = is_checkin;
    }
}
