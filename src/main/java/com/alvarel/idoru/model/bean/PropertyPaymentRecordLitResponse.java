/*
 * Paged response of paid property-fee records: total counts all records and rows holds one page.
 * Each row carries a whole payment as strings, so it can be shown without a second lookup.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * One page of paid property-fee records (estate.getPayedList).
 */
public class PropertyPaymentRecordLitResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Count over all pages; e.g. total 12 with pagesize 10 means page 2 holds 2 rows.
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
         * One payment; the details screen shows this row as it is.
         */
        public static class RowsBean {
            private String order_id;
            /**
             * The field name is the JSON key, so renaming huse_name would leave it unfilled.
             */
            private String huse_name;
            /**
             * from_to is one text range, not two separate dates.
             */
            private String from_to;
            /**
             * cost, discounts and payed are amounts as text; nothing here checks that payed equals
             * cost minus discounts.
             */
            private String cost;
            private String discounts;
            private String payed;
            private String payed_time;
            private String pay_type;
            private String pay_status;
            private String remark;

            public String getOrder_id() {
                return order_id;
            }

            public String getHuse_name() {
                return huse_name;
            }

            public String getFrom_to() {
                return from_to;
            }

            public String getCost() {
                return cost;
            }

            public String getDiscounts() {
                return discounts;
            }

            public String getPayed() {
                return payed;
            }

            public String getPayed_time() {
                return payed_time;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getPay_status() {
                return pay_status;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
