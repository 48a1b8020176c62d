package com.alvarel.idoru.model.bean;

/**
 * Extends BaseRequest with four Strings, a house id, a pay type, a to value and a rule id, each
 * null until set.
 */
public class PropertyCreateOrderRequest extends BaseRequest {

    /**
     * A String here, while the house_id fields in InviterDetailsResponse and
     * MemberHourseListResponse are ints, so values taken from those need a conversion.
     */
    String house_id;
    String pay_type;
    String to;
    String rule_id;

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getRule_id() {
        return rule_id;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }
}
