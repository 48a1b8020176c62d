/*
 * Paged response of parking payment records. total counts every matching record and rows holds the
 * current page, each row one payment with plate, entrance, amount and time as strings.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * One page of parking payment records (carpay.paymentRecord).
 */
public class PayCarRecordListResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Total across all pages; with pagesize 20 and total 45, page 3 returns the last 5 rows.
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
         * One payment.
         */
        public static class RowsBean {
            private String id;
            private String license_plate;
            private String enter_name;
            /**
             * The amount is kept as text exactly as sent, so it must be parsed before any
             * arithmetic.
             */
            private String pay_money;
            private String pay_time;

            public String getId() {
                return id;
            }

            public String getLicense_plate() {
                return license_plate;
            }

            public String getEnter_name() {
                return enter_name;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPay_time() {
                return pay_time;
            }
        }
    }
}
