/*
 * Parses a price preview whose result nests the totals, an optional address and the product.
 * Everything is read-only text except the address id. yunFei is camel-case while the other keys
 * use underscores, so any field-name mapping must keep that spelling.
 */
package com.alvarel.idoru.model.bean;

/**
 * Price preview of a direct purchase (order.buyNowReadyOrder), with the house's default address.
 */
public class DoBuyActionResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Totals, the product and the address; address is null when the house has none.
     */
    public static class ResultBean {
        /**
         * Amounts are text, so parse them, for example with BigDecimal, before any arithmetic; a
         * null amount would make the parse throw.
         */
        private String total_fee;
        private String yunFei;
        private String fee;
        /**
         * Check for null before reading it, since the preview can still arrive without an address.
         */
        private AddressBean address;
        private ProductBean product;

        public String getTotal_fee() {
            return total_fee;
        }

        public String getYunFei() {
            return yunFei;
        }

        public String getFee() {
            return fee;
        }

        public AddressBean getAddress() {
            return address;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class AddressBean {
            /**
             * The only int in the preview; convert it with String.valueOf where a request field is
             * text.
             */
            private int id;
            private String address;
            private String mobile;
            private String name;

            public int getId() {
                return id;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductBean {
            private String image;
            private String product_name;
            private String intro;
            private String sale_price;
            /**
             * Comes back as text, the same type BuyRequest uses to send product_number.
             */
            private String product_number;

            public String getImage() {
                return image;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getIntro() {
                return intro;
            }

            public String getSale_price() {
                return sale_price;
            }

            public String getProduct_number() {
                return product_number;
            }
        }
    }
}
