/*
 * Holds the reply's result as a list of relation names; getResult returns that list as parsed.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Relation names a relative can be linked as (member.getMemberRelationList).
 */
public class UserRelationshipListResponse extends BaseResponse {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
