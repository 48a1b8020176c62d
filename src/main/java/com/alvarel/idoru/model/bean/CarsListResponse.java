/*
 * Parses a reply whose result is one object holding the car list, not the list itself, so callers
 * go through getResult().getList(). Each car's fields are read-only text.
 */
package com.alvarel.idoru.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's certified cars (Car/getMyCars).
 */
public class CarsListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Both result and list stay null when their keys are missing, so check both before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One car; brand, class and model are display names. Serializable: it is passed to the
         * details screen in an Intent. is_verify "1" = certified.
         */
        public static class ListBean implements Serializable {
            private String license_plate;
            private String car_color;
            /**
             * Compare with "1".equals(is_verify), so a null value reads as not certified.
             */
            private String is_verify;
            private String car_brand;
            private String car_class;
            private String car_model;
            private String car_image;
            private String left;
            private String right;

            public String getLicense_plate() {
                return license_plate;
            }

            public String getCar_color() {
                return car_color;
            }

            public String getIs_verify() {
                return is_verify;
            }

            public String getCar_brand() {
                return car_brand;
            }

            public String getCar_class() {
                return car_class;
            }

            public String getCar_model() {
                return car_model;
            }

            public String getCar_image() {
                return car_image;
            }

            public String getLeft() {
                return left;
            }

            public String getRight() {
                return right;
            }
        }
    }
}
