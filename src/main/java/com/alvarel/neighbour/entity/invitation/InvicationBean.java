/*
 * Read-only page of a paged reply. The total arrives as a string, while pagesize is a number.
 */
package com.alvarel.neighbour.entity.invitation;

import java.util.List;

/**
 * One page of Invitation/my_invite_list: the invitations, the total count, the page size and the
 * user's house.
 */
public class InvicationBean {
    private List<ItemInvitationBean> list;
    private String total;
    /**
     * Number of items per page, 0 if the reply omits it.
     */
    private int pagesize;
    private String house;

    public List<ItemInvitationBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }

    public int getPagesize() {
        return pagesize;
    }

    public String getHouse() {
        return house;
    }
}
