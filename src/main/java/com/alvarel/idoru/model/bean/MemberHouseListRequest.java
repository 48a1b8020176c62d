/*
 * Paged request for the user's houses filtered by relation: the caller sets page, page size and
 * the relation filter before sending.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of member.getMemberHouseList: one page of the user's houses with the relations listed in
 * is_owner (comma-separated).
 */
public class MemberHouseListRequest extends BaseRequest {

    private int page;
    private int pagesize;
    /**
     * Several relations joined by commas in one string, e.g. "owner,tenant".
     */
    private String is_owner;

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

    public String getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }
}
