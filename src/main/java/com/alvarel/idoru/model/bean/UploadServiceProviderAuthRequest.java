/*
 * Bean of eleven string fields filled through setters before the request is sent. Even money, age
 * and headcount are held as text, so nothing is parsed, range-checked or defaulted here, and any
 * value the caller sets goes out unchanged. The category list and the certificate URL must be
 * ready, which means the types are chosen and the upload has finished, before this bean is filled.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of Auth/sellerAuth: a service provider to register; category is a comma-separated list of
 * type ids, seller_cert_image a URL from the upload.
 */
public class UploadServiceProviderAuthRequest extends BaseRequest {

    private String seller_name;
    private String link_man;
    private String link_phone;
    private String description;
    /**
     * reg_money is a String, so "100" and "100.00" both pass through unchanged, and no number
     * check is made.
     */
    private String reg_money;
    /**
     * The caller joins the chosen ids into one comma-separated string; types 3 and 7, for example,
     * give "3,7". No joining or de-duplication happens here.
     */
    private String category;
    private String address;
    private String tax_number;
    /**
     * people_age and people_number are text as well, so a non-numeric entry is not caught here.
     */
    private String people_age;
    private String people_number;
    private String seller_cert_image;

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getLink_man() {
        return link_man;
    }

    public void setLink_man(String link_man) {
        this.link_man = link_man;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReg_money() {
        return reg_money;
    }

    public void setReg_money(String reg_money) {
        this.reg_money = reg_money;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTax_number() {
        return tax_number;
    }

    public void setTax_number(String tax_number) {
        this.tax_number = tax_number;
    }

    public String getPeople_age() {
        return people_age;
    }

    public void setPeople_age(String people_age) {
        this.people_age = people_age;
    }

    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getSeller_cert_image() {
        return seller_cert_image;
    }

    public void setSeller_cert_image(String seller_cert_image) {
        this.seller_cert_image = seller_cert_image;
    }
}
