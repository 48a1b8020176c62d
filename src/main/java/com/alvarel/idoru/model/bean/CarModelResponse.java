/*
 * Parses a flat list of models, each a read-only id and name kept as text. Unlike the brand reply,
 * it has no grouping level.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Car models of one car class (Util/getCarModel).
 */
public class CarModelResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One model.
     */
    public static class ResultBean {
        private String model_id;
        private String model_name;

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }
    }
}
