/*
 * Parses the brands as a list of groups, each with its own brand list. BrandListBean extends the
 * index library's pinyin bean and returns brand_name from getTarget, so the library works from the
 * brand's name.
 */
package com.alvarel.idoru.model.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

/**
 * Car brands (Util/getCarBand), in groups that the presenter flattens into one list.
 */
public class CarBandResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One group of brands.
     */
    public static class ResultBean {
        /**
         * A group's list stays null when its key is absent, so flattening the groups must skip
         * such groups rather than iterate them.
         */
        private List<BrandListBean> brand_list;

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        /**
         * One brand; the index bar takes its letter from the brand name.
         */
        public static class BrandListBean extends BaseIndexPinyinBean {
            private String brand_id;
            private String brand_name;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            @Override
            public String getTarget() {
                return brand_name;
            }
        }
    }
}
