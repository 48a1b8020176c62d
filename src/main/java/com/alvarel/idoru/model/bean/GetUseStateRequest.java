package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with a single relation String, which is null until setRelation runs.
 */
public class GetUseStateRequest extends BaseRequest {

    String relation;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
