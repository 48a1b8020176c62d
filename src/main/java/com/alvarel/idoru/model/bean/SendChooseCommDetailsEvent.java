/*
 * Wraps one CommListResponse.ResultBean in a final field. The event keeps the reference it was
 * given, so later changes to that bean show through getResultBean.
 */
package com.alvarel.idoru.model.bean;

public class SendChooseCommDetailsEvent {
    public CommListResponse.ResultBean getResultBean() {
        return resultBean;
    }

    private final CommListResponse.ResultBean resultBean;

    public SendChooseCommDetailsEvent(CommListResponse.ResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
