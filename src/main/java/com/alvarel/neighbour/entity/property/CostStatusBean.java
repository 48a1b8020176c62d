/*
 * Groups the dates, message and offers for property and lift fees: a start date, an end date and a
 * new start date for each, plus a message, a URL and the ActivityRowsBean list. PropertyMainBean
 * holds one of these as its cost_status. All fields are plain, with straight getters and setters,
 * so nothing checks date order or format.
 */
package com.alvarel.neighbour.entity.property;

import java.util.List;

public class CostStatusBean {
    private String property_start_date;
    private String property_end_date;
    private String lift_start_date;
    private String lift_end_date;
    /**
     * The new start dates are stored beside the current period; this class never derives them from
     * the end dates.
     */
    private String new_property_start_date;
    private String new_lift_start_date;
    private String msg;
    private String url;
    /**
     * The setter stores the caller's list reference and the getter hands back that same list, so
     * changes made through either one are seen by both. The field is null until set.
     */
    private List<ActivityRowsBean> activity_rows;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProperty_start_date() {
        return property_start_date;
    }

    public void setProperty_start_date(String property_start_date) {
        this.property_start_date = property_start_date;
    }

    public String getProperty_end_date() {
        return property_end_date;
    }

    public void setProperty_end_date(String property_end_date) {
        this.property_end_date = property_end_date;
    }

    public String getLift_start_date() {
        return lift_start_date;
    }

    public void setLift_start_date(String lift_start_date) {
        this.lift_start_date = lift_start_date;
    }

    public String getLift_end_date() {
        return lift_end_date;
    }

    public void setLift_end_date(String lift_end_date) {
        this.lift_end_date = lift_end_date;
    }

    public String getNew_property_start_date() {
        return new_property_start_date;
    }

    public void setNew_property_start_date(String new_property_start_date) {
        this.new_property_start_date = new_property_start_date;
    }

    public String getNew_lift_start_date() {
        return new_lift_start_date;
    }

    public void setNew_lift_start_date(String new_lift_start_date) {
        this.new_lift_start_date = new_lift_start_date;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ActivityRowsBean> getActivity_rows() {
        return activity_rows;
    }

    public void setActivity_rows(List<ActivityRowsBean> activity_rows) {
        this.activity_rows = activity_rows;
    }

}
