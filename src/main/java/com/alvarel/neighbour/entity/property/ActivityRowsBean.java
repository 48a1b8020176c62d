/*
 * Holds one row of activity data: id and title strings, an image and a prominent text, two flags,
 * a new end date, a discounted price, a property discount, and an activity title and link. Each
 * field has a plain getter and setter with no checks. Unset strings read as null, the flags as
 * false and the numbers as 0.0. CostStatusBean keeps a list of these rows.
 */
package com.alvarel.neighbour.entity.property;

public class ActivityRowsBean {

    private String id;
    private String title;
    private String big_title;
    private String discount_img;
    private String prominent;

    /**
     * 是否启用工程费折扣活动
     */
    private boolean is_activity;

    /**
     * 是否启用物业费优惠
     */
    private boolean is_enabled;

    /**
     * Kept as a raw String; nothing here parses it or compares it with other dates.
     */
    private String new_end_date;

    /**
     * 折扣后的新价格
     */
    private double price;

    /**
     * 活动标题
     */
    private String activity_title;

    /**
     * A double here, whereas PropertyOrderDetailBean keeps its property_discount as a String.
     */
    private double property_discount;

    /**
     * Reads activity_url, which is declared below these accessors and stays null until
     * setActivity_url runs.
     */
    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    /**
     * 活动链接
     */
    private String activity_url;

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
     * The accessor is named after the field rather than in getX or isX form, so callers use
     * is_enabled() and setIs_enabled(boolean).
     */
    public boolean is_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public double getProperty_discount() {
        return property_discount;
    }

    public void setProperty_discount(double property_discount) {
        this.property_discount = property_discount;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The int argument is widened to double on assignment, so after setPrice(35) getPrice returns
     * 35.0.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public boolean is_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public String getDiscount_img() {
        return discount_img;
    }

    public void setDiscount_img(String discount_img) {
        this.discount_img = discount_img;
    }
}
