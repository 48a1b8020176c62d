/*
 * Plain data holder for one promotional activity row, with its link, titles, end date, price,
 * discount and two on/off flags. Each private field has one getter and one setter and no other
 * logic. No value is checked or converted, so strings start as null, ints as 0 and booleans as
 * false until a setter runs.
 */
package com.alvarel.idoru.entity.property;

public class ActivityRowsBean {
    private String activity_url;
    private String activity_title;
    private String new_end_date;
    private String id;
    private String title;
    private String big_title;
    private String prominent;
    /**
     * Starts false until setIs_enabled is called, so an unset row reads as not taking part in the
     * discount activity.
     */
    private boolean is_enabled; //是否参与优惠活动
    /**
     * An int here, while PropertyOrderDetailBean keeps its property_discount as a String, so
     * moving a value between them needs a conversion; unset reads as 0.
     */
    private int property_discount;   //折扣
    private int price;
    private boolean is_activity;


    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public String getNew_end_date() {
        return new_end_date;
    }

    public void setNew_end_date(String new_end_date) {
        this.new_end_date = new_end_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }

    public String getProminent() {
        return prominent;
    }

    public void setProminent(String prominent) {
        this.prominent = prominent;
    }

    /**
     * The reader is named is_enabled() while the writer is setIs_enabled, so the two accessor
     * names do not share the same form.
     */
    public boolean is_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public int getProperty_discount() {
        return property_discount;
    }

    public void setProperty_discount(int property_discount) {
        this.property_discount = property_discount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Like is_enabled(), this reader's name does not match the form of its setter setIs_activity.
     */
    public boolean is_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }
}
