/*
 * Paged response for the user's shop orders: result gives the count of all matching orders and the
 * rows of the current page. Each row is one order with its products and receiving address.
 * Comparing total with the page size tells a caller whether more pages remain, e.g. total 25 with
 * 10 rows a page means three pages.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * One page of the user's shop orders (order.getMemberOrderList).
 */
public class OrderListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Count of all matching orders, not the size of rows. For example, total 25 and pagesize
         * 10 give pages 1 to 3, and the last page has 5 rows.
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
         * One order. status is wait_pay, success or cancel; order_detail holds at least one
         * product.
         */
        public static class RowsBean {
            private String id;
            private String order_sn;
            private String status;
            /**
             * The quantity is an int while the money fields are strings; a missing key reads as 0.
             */
            private int total_num;
            /**
             * total_fee and fee hold amounts exactly as received, so sums or comparisons need
             * parsing first; no currency scale is assumed here.
             */
            private String total_fee;
            private String fee;
            /**
             * add_time and pay_time are text as sent; nothing here parses them.
             */
            private String add_time;
            private String pay_time;
            private String pay_name;
            /**
             * Nothing in this bean enforces the at-least-one rule; get(0) on an empty list throws,
             * and a missing key leaves the list null.
             */
            private List<OrderDetailBean> order_detail;
            private AddressInfoBean address_info;

            public String getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getStatus() {
                return status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public String getFee() {
                return fee;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getPay_time() {
                return pay_time;
            }

            public String getPay_name() {
                return pay_name;
            }

            public List<OrderDetailBean> getOrder_detail() {
                return order_detail;
            }

            public AddressInfoBean getAddress_info() {
                return address_info;
            }

            /**
             * The receiving address of the order.
             */
            public static class AddressInfoBean {
                private String house_id;
                private String address;
                private String mobile;
                private String name;

                public String getHouse_id() {
                    return house_id;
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

            /**
             * One product of the order.
             */
            public static class OrderDetailBean {
                private String goods_image;
                private String sale_price;
                private String name;
                /**
                 * module and product_id have the same names as DobuyActionRequest's fields, so a
                 * product row here maps onto that request field for field.
                 */
                private String module;
                private String product_id;

                public String getGoods_image() {
                    return goods_image;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public String getName() {
                    return name;
                }

                public String getModule() {
                    return module;
                }

                public String getProduct_id() {
                    return product_id;
                }
            }
        }
    }
}
