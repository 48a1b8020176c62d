/*
 * Read-only model of one product page: result holds a total plus the rows of this page. There are
 * no setters, so values come only from the parsed reply, and the list, total and prices arrive
 * exactly as sent.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * One page of products (Product.appGetProduct).
 */
public class ShopListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * total is an int, while every product field below is a String, and rows may hold fewer
         * entries than total.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One product.
         */
        public static class RowsBean {
            private String product_id;
            private String goods_image;
            private String name;
            /**
             * sale_price is kept as text, so any sum or comparison must parse it first, and a
             * malformed value would fail there, not here.
             */
            private String sale_price;
            private String seller_name;

            public String getProduct_id() {
                return product_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getName() {
                return name;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getSeller_name() {
                return seller_name;
            }
        }
    }
}
