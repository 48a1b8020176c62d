/*
 * Parses the building list into rows and also lets the screen add rows of its own through the
 * one-argument constructor; isTest tells the two kinds apart.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Buildings of a community (Area/getBuildingList).
 */
public class BuildingListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One building. The (name) constructor makes a placeholder row (test = true) that is shown
     * as it is, without the "栋" suffix and without an id.
     */
    public static class ResultBean {
        private String building_id;
        private String building_name;
        /**
         * The no-argument constructor leaves test false, so parsed rows stay false unless the
         * reply itself fills this field.
         */
        private boolean test;

        public ResultBean() {
        }

        /**
         * building_id stays null here, so code that sends the id must check isTest first.
         */
        public ResultBean(String building_name) {
            this.building_name = building_name;
            this.test = true;
        }

        public String getBuilding_id() {
            return building_id;
        }

        public String getBuilding_name() {
            return building_name;
        }

        public boolean isTest() {
            return test;
        }
    }
}
