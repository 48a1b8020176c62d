/*
 * Paged response of the user's work orders: total counts all of them and rows holds one page. Each
 * row keeps its items in one of two lists chosen by its type: services bought by visits, or
 * delivered products.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * One page of the user's service orders (order.getWorkOrdersList).
 */
public class ServiceOrderListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Count across pages; total 7 with pagesize 5 means page 2 has 2 rows.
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
         * One work order. type "server" fills server, type "dispatching" fills dispatching;
         * used_Code is the code shown as a QR code.
         */
        public static class RowsBean {
            private String work_orders_id;
            private String order_sn;
            private String seller_name;
            private String type_name;
            private String status;
            /**
             * Selects which list to read: with "server" the items are in server, and with
             * "dispatching" they are in dispatching. Reading the other list finds nothing useful,
             * and an unknown type matches neither.
             */
            private String type;
            /**
             * The field name used_Code, capital C included, is the JSON key, so its case must
             * stay.
             */
            private String used_Code;
            /**
             * used_num stays text and must be parsed before comparing it with a service's
             * service_number or remain.
             */
            private String used_num;
            /**
             * plan_time is text as sent; nothing here parses it.
             */
            private String plan_time;
            private List<ServerBean> server;
            private List<DispatchingBean> dispatching;

            public String getWork_orders_id() {
                return work_orders_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public String getType_name() {
                return type_name;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public String getUsed_Code() {
                return used_Code;
            }

            public String getUsed_num() {
                return used_num;
            }

            public String getPlan_time() {
                return plan_time;
            }

            public List<ServerBean> getServer() {
                return server;
            }

            public List<DispatchingBean> getDispatching() {
                return dispatching;
            }

            /**
             * A service bought by number of visits.
             */
            public static class ServerBean {
                private String name;
                private String intro;
                private String goods_image;
                /**
                 * remain and service_number are strings, so compare them only after parsing; as
                 * text, "10" sorts before "9".
                 */
                private String remain;
                private String service_number;
                private String rule_desc;

                public String getName() {
                    return name;
                }

                public String getIntro() {
                    return intro;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public String getRemain() {
                    return remain;
                }

                public String getService_number() {
                    return service_number;
                }

                public String getRule_desc() {
                    return rule_desc;
                }
            }

            /**
             * A delivered product.
             */
            public static class DispatchingBean {
                private String name;
                private String goods_image;
                /**
                 * The only int among the item fields, so a missing key reads as 0. A line total
                 * takes this times the parsed sale_price, e.g. 3 × "12.50" gives 37.50.
                 */
                private int product_number;
                private String sale_price;

                public String getName() {
                    return name;
                }

                public String getGoods_image() {
                    return goods_image;
                }

                public int getProduct_number() {
                    return product_number;
                }

                public String getSale_price() {
                    return sale_price;
                }
            }
        }
    }
}
