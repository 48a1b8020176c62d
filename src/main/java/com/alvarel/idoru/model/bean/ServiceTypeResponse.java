/*
 * Wraps a reply whose result is a list of service types, each pairing a category value with its
 * categoryName. There are no setters, so every value comes only from the parsed reply.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Service types a provider can offer (Service/getServiceType).
 */
public class ServiceTypeResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String categoryName;
        private String category;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategory() {
            return category;
        }
    }
}
