/*
 * Response bean listing the user's service-provider applications under result.seller_list, each
 * with an id, name, category, contact and review status.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * The user's service-provider applications (Member/getSellerList).
 */
public class ServiceProvidersListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Nested one level inside result, so readers go from result to seller_list; either can be
         * null if its key is missing.
         */
        private List<SellerListBean> seller_list;

        public List<SellerListBean> getSeller_list() {
            return seller_list;
        }

        /**
         * One provider; status "pass" = approved.
         */
        public static class SellerListBean {
            private String seller_id;
            private String seller_name;
            private String category;
            private String link_man;
            /**
             * Compared as text; any value other than "pass" counts as not approved.
             */
            private String status;

            public String getSeller_id() {
                return seller_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public String getCategory() {
                return category;
            }

            public String getLink_man() {
                return link_man;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
