/*
 * Parses one page of coupons. With pagesize 10, a reply of 7 rows means loading stops, while
 * exactly 10 rows means another page may follow.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Parking coupons usable for a plate (coupon.getCarCouponList); fewer rows than the page size
 * means the last page.
 */
public class CouponListResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One coupon. can_use 1 = usable now; checked is the local selection.
     */
    public static class ResultBean {
        /**
         * An int id; convert it with String.valueOf for a text request field.
         */
        private int coupon_data_id;
        private String deduct;
        private String type;
        private String name;
        private String condition;
        private String time_msg;
        /**
         * An int, not a boolean; compare it with 1. A row built without this key keeps 0 and reads
         * as not usable now.
         */
        private int can_use;
        /**
         * Local only and starts false; nothing here limits how many rows can be ticked at once.
         */
        private boolean checked;

        public int getCoupon_data_id() {
            return coupon_data_id;
        }

        public String getDeduct() {
            return deduct;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCondition() {
            return condition;
        }

        public String getTime_msg() {
            return time_msg;
        }

        public int getCan_use() {
            return can_use;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
