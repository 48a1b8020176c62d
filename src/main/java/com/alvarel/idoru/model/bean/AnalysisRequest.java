/*
 * Adds only the action name to the session fields inherited from BaseRequest.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of util/analysis: one named user action, with the session.
 */
public class AnalysisRequest extends BaseRequest {

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
