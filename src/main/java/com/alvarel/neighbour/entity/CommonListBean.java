/*
 * Read-only reply filled from JSON. It has no setters, because its fields are set directly by
 * name.
 */
package com.alvarel.neighbour.entity;

import java.util.List;

/**
 * Reply of Common/index?server=community.getJLCommunityList: the communities of the Jinlin side.
 * The code is a number (200 on success).
 */
public class CommonListBean {
    /**
     * Stays 0 if the reply has no code, so a missing code never reads as 200.
     */
    private int code;
    /**
     * Null when the reply has no result field, so check it before iterating.
     */
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One community: its name and the user's status there ("manage" for a manager).
     */
    public static class ResultBean {
        private String community_name;
        private String status;

        public String getCommunity_name() {
            return community_name;
        }

        public String getStatus() {
            return status;
        }
    }
}
