package com.alvarel.idoru.entity.member;

/**
 * Wraps one notice_set string; unlike the other member beans here it does not implement
 * Serializable.
 */
public class NoticeSetBean {

    private String notice_set;

    public String getNotice_set() {
        return notice_set;
    }

    public void setNotice_set(String notice_set) {
        this.notice_set = notice_set;
    }
}
