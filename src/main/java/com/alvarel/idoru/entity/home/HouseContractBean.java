/*
 * Plain holder for a house contract record: an order id, a type, three image strings for the
 * certificate, contract and signature, and the community, building, unit and house ids. All nine
 * fields are strings, each with one getter and setter. No field is checked or converted, so
 * numeric ids stay as text and a field that was never set reads as null. Unlike HouseRespone in
 * the same package, this class is not Serializable.
 */
package com.alvarel.idoru.entity.home;

public class HouseContractBean {
    private String orders_id;
    private String type;
    private String cert_img;
    private String contract_img;
    private String sign_img;
    private String community_id;
    private String building_id;
    private String house_unit;
    private String house_id;

    public String getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(String orders_id) {
        this.orders_id = orders_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCert_img() {
        return cert_img;
    }

    public void setCert_img(String cert_img) {
        this.cert_img = cert_img;
    }

    public String getContract_img() {
        return contract_img;
    }

    public void setContract_img(String contract_img) {
        this.contract_img = contract_img;
    }

    public String getSign_img() {
        return sign_img;
    }

    public void setSign_img(String sign_img) {
        this.sign_img = sign_img;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }

    public String getHouse_unit() {
        return house_unit;
    }

    public void setHouse_unit(String house_unit) {
        this.house_unit = house_unit;
    }

    public String getHouse_id() {
        return house_id;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }
}
