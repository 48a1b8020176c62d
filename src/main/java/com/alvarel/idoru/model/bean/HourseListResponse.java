/*
 * Response bean describing a building's houses in one of two shapes: houses grouped under named
 * units, each unit with its own list, or one flat list held directly on the result. A reader
 * checks has_unit first and then walks either unit_list or house_list.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Houses of a building (Area/getHouseList): by unit when has_unit is "1", else one flat list.
 */
public class HourseListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * A text flag, not a boolean, so test it as a string, e.g. "1".equals(has_unit); any other
         * value, null included, leads to the flat list.
         */
        private String has_unit;
        private List<UnitListBean> unit_list;
        /**
         * HouseListBeanX has the same two fields as UnitListBean.HouseListBean but is a separate
         * type, so code that handles both shapes must read each type on its own.
         */
        private List<HouseListBeanX> house_list;

        public String getHas_unit() {
            return has_unit;
        }

        public List<UnitListBean> getUnit_list() {
            return unit_list;
        }

        public List<HouseListBeanX> getHouse_list() {
            return house_list;
        }

        /**
         * One unit with its houses.
         */
        public static class UnitListBean {
            private String unit_name;
            private List<HouseListBean> house_list;

            public String getUnit_name() {
                return unit_name;
            }

            public List<HouseListBean> getHouse_list() {
                return house_list;
            }

            /**
             * A house inside a unit.
             */
            public static class HouseListBean {
                private String house_id;
                private String house_name;

                public String getHouse_id() {
                    return house_id;
                }

                public String getHouse_name() {
                    return house_name;
                }
            }
        }

        /**
         * A house of a building without units.
         */
        public static class HouseListBeanX {
            private String house_id;
            private String house_name;

            public String getHouse_id() {
                return house_id;
            }

            public String getHouse_name() {
                return house_name;
            }
        }
    }
}
