/*
 * Parses a two-level list: each city has a name and its own list of areas, and each area is an id
 * and a name as text.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Cities with their areas (Area/getCityList, Area/getPositioningCityList).
 */
public class CityListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One city and its areas.
     */
    public static class ResultBean {
        private String city_name;
        /**
         * Stays null when the key is absent, so check it before counting or iterating a city's
         * areas.
         */
        private List<AreaListBean> area_list;

        public String getCity_name() {
            return city_name;
        }

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        /**
         * One area of the city.
         */
        public static class AreaListBean {
            private String area_id;
            private String area_name;

            public String getArea_id() {
                return area_id;
            }

            public String getArea_name() {
                return area_name;
            }
        }
    }
}
