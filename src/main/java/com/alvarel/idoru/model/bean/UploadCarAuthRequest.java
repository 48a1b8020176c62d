/*
 * Plain bean of eight string fields, each filled through its setter before the request is sent.
 * Nothing is checked or converted here, so an empty or null field goes out exactly as it was set.
 * The caller must gather every value, including the uploaded image URLs, before building it.
 */
package com.alvarel.idoru.model.bean;

/**
 * Body of Auth/carAuth: a car to certify; brand, class and model are the chosen ids, the images
 * are URLs from the upload.
 */
public class UploadCarAuthRequest extends BaseRequest {

    /**
     * The plate and colour are free text, taken as given.
     */
    private String license_plate;
    private String car_color;
    private String car_brand;
    private String car_class;
    private String car_model;
    /**
     * car_pic and the two driving-license fields each need their own finished upload, so all three
     * images must have uploaded before this request can be filled.
     */
    private String car_pic;
    private String driving_license_left;
    private String driving_license_right;

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_class() {
        return car_class;
    }

    public void setCar_class(String car_class) {
        this.car_class = car_class;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_pic() {
        return car_pic;
    }

    public void setCar_pic(String car_pic) {
        this.car_pic = car_pic;
    }

    public String getDriving_license_left() {
        return driving_license_left;
    }

    public void setDriving_license_left(String driving_license_left) {
        this.driving_license_left = driving_license_left;
    }

    public String getDriving_license_right() {
        return driving_license_right;
    }

    public void setDriving_license_right(String driving_license_right) {
        this.driving_license_right = driving_license_right;
    }
}
