/*
 * Extends BaseRequest with a work order id and a plan time, both Strings that stay null until
 * their setters run.
 */
package com.alvarel.idoru.model.bean;

public class ChangePlanTimeRequest extends BaseRequest {

    String work_orders_id;
    String plan_time;

    public String getWork_orders_id() {
        return work_orders_id;
    }

    public void setWork_orders_id(String work_orders_id) {
        this.work_orders_id = work_orders_id;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }
}
