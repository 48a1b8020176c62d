/*
 * Plain mutable holder of three strings with getters and setters. Fields are set one by one and
 * any left unset stay null, so readers must check tag and url before routing.
 */
package com.alvarel.neighbour.entity;

/**
 * Where a tap should lead: the tag names the screen, the url (if any) a web page. Filled from
 * banners, floors and pop-ups and handed to IntentUtil.JudgetoGo; also the result of Util/r.
 */
public class NotificationInfo {
    private String tag;
    private String title;
    private String url;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
