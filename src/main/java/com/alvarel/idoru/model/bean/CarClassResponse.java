/*
 * Response carrying a list of car class entries, each linking a class id to a brand id, a
 * manufacturer and a class name. All values are strings and nothing is checked, so the list and
 * any entry field may be null.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

public class CarClassResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The ids are stored as strings, so comparing them needs equals.
         */
        private String class_id;
        private String brand_id;
        private String manufacturer;
        private String class_name;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }
}
