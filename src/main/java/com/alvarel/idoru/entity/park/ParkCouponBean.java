/*
 * Parking coupon parsed by Gson. Every field but checked is read-only.
 */
package com.alvarel.idoru.entity.park;

/**
 * A parking coupon. back_type "0" takes off deduct (money), any other value gives discount
 * (tenths). Times are seconds. checked marks the coupon picked in the list.
 */
public class ParkCouponBean {
    private String id;
    private String name;
    /**
     * All amounts and times are strings, so callers must parse them, and a missing value is null
     * rather than 0.
     */
    private String back_type;
    private String deduct;
    private String discount;
    private String limitstr;
    private String timestart;
    private String timeend;
    /**
     * The only mutable field. It is false after parsing unless the reply carries it, and then
     * setChecked marks the coupon picked in the list.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBack_type() {
        return back_type;
    }

    public String getDeduct() {
        return deduct;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLimitstr() {
        return limitstr;
    }

    public String getTimestart() {
        return timestart;
    }

    public String getTimeend() {
        return timeend;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
