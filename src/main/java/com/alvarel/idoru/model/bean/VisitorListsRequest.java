/*
 * Bean for one page of invitations, filled through setters before the request is sent.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of visitor.getInviteList: one page of invitations, schedule "0" = in progress, "1" =
 * finished.
 */
public class VisitorListsRequest extends BaseRequest {

    /**
     * schedule is text, so "0" and "1" are sent as strings; any other value is not rejected here.
     */
    private String schedule;
    private int page;
    private int pagesize;

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
