/*
 * Request bean extending BaseRequest with eleven string fields: community, house and address data,
 * cost_area, cert, two contract fields, start_time and end_time, is_owner and source. Each field
 * has a plain getter and setter with no validation or default. The bean only holds the values, so
 * any checks on them have to be done by the caller.
 */
package com.alvarel.idoru.model.bean;

public class UploadTenantAuthRequest extends BaseRequest {

    /**
     * These fields are package-private, so same-package code can assign them without the setters;
     * all start as null.
     */
    String community_id;
    String house_id;
    String address;
    String cost_area;
    String cert;
    String contract;
    String lease_contract;
    /**
     * start_time and end_time are plain strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    String start_time;
    String end_time;

    public String getIs_owner() {
        return is_owner;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    String is_owner;//是否是房主（1：是 2：不是）

    /**
     * Stored and returned exactly as given, with no allowed values enforced here.
     */
    String source;

    public String getCost_area() {
        return cost_area;
    }

    public void setCost_area(String cost_area) {
        this.cost_area = cost_area;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getLease_contract() {
        return lease_contract;
    }

    public void setLease_contract(String lease_contract) {
        this.lease_contract = lease_contract;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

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
}
