/*
 * Holds integer counters for days and for today's, tomorrow's and the member's credit, plus a
 * check-in value, each with a plain getter and setter.
 */
package com.alvarel.neighbour.entity.home;

public class PointBean {
    private int days;
    private int today_credit;
    private int tomorrow_credit;
    private int member_credit;
    /**
     * Stored as an int rather than a boolean, so any integer can be set here; like every field in
     * this class it starts at 0 on a new instance.
     */
    private int is_checkin;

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
