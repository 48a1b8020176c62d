/*
 * Request bean extending BaseRequest that holds seven string fields: community_id, house_id,
 * address, cost_area, contract_info, contract_sign and cert. Each has a plain getter and setter
 * with no checks, so null or empty values pass through unchanged.
 */
package com.alvarel.idoru.model.bean;

public class UploaHourseAuthRequest extends BaseRequest {
    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCost_area() {
        return cost_area;
    }

    public void setCost_area(String cost_area) {
        this.cost_area = cost_area;
    }

    public String getContract_info() {
        return contract_info;
    }

    public void setContract_info(String contract_info) {
        this.contract_info = contract_info;
    }

    public String getContract_sign() {
        return contract_sign;
    }

    public void setContract_sign(String contract_sign) {
        this.contract_sign = contract_sign;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    /**
     * These fields are package-private, so same-package code can assign them directly and skip the
     * setters; each is null until assigned.
     */
    String community_id;
    String house_id;
    String address;
    String cost_area;
    String contract_info;
    String contract_sign;
    String cert;







}
