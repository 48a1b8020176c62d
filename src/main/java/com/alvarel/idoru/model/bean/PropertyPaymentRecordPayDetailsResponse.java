/*
 * Holds the parsed result of a payment-details reply. It contains one ResultBean with payed_time,
 * start_time and house_mess strings, plus a list of TimeCostBean rows. Each row carries cost and
 * pay as floats, scale and show as ints, and the rest as strings. Anything not set stays null,
 * apart from arrearage: getArrearage turns a null or empty value into "0". Rows made with the
 * constructor leave rule_id and prepayment null until their setters run.
 */
package com.alvarel.idoru.model.bean;

import android.text.TextUtils;

import java.util.List;

public class PropertyPaymentRecordPayDetailsResponse extends BaseResponse {

    /**
     * Stays null until setResult is called, and getResult returns it as stored, so callers reading
     * nested fields need a null check first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String payed_time;
        private String start_time;
        private String house_mess;
        /**
         * Holds whatever list reference was passed in; the getter returns that same reference, so
         * changes made through it change this bean too.
         */
        private List<TimeCostBean> time_cost;

        /**
         * Assigns all four fields directly with no defaults, so a null argument stays null in the
         * bean.
         */
        public ResultBean(String payed_time, String start_time, String house_mess, List<TimeCostBean> time_cost) {
            this.payed_time = payed_time;
            this.start_time = start_time;
            this.house_mess = house_mess;
            this.time_cost = time_cost;
        }

        public String getPayed_time() {
            return payed_time;
        }

        public void setPayed_time(String payed_time) {
            this.payed_time = payed_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getHouse_mess() {
            return house_mess;
        }

        public void setHouse_mess(String house_mess) {
            this.house_mess = house_mess;
        }

        public List<TimeCostBean> getTime_cost() {
            return time_cost;
        }

        public void setTime_cost(List<TimeCostBean> time_cost) {
            this.time_cost = time_cost;
        }

        public static class TimeCostBean {

            private String date;
            private String describe;
            /**
             * cost and pay are floats, so they are binary approximations; 0.1f is not exactly 0.1,
             * and sums of rows may need rounding before display.
             */
            private float cost;
            private String discounts;
            private float pay;
            /**
             * scale and show are primitive ints, so a row with no value for them reads 0 rather
             * than null.
             */
            private int scale;
            private int show;
            private String rule_id;
            private String prepayment;
            private String colour;
            private String arrearage;

            /**
             * Takes ten values but not rule_id or prepayment, which stay null until setRule_id and
             * setPrepayment are called. overdue is declared at the end of the class, and Java
             * still lets the constructor assign it here.
             */
            public TimeCostBean(String date, String describe, float cost, String discounts, float pay, int scale, int show, String colour, String arrearage, String overdue) {
                this.date = date;
                this.describe = describe;
                this.cost = cost;
                this.discounts = discounts;
                this.pay = pay;
                this.scale = scale;
                this.show = show;
                this.colour = colour;
                this.arrearage = arrearage;
                this.overdue = overdue;
            }

            public String getRule_id() {
                return rule_id;
            }

            public void setRule_id(String rule_id) {
                this.rule_id = rule_id;
            }

            public String getPrepayment() {
                return prepayment;
            }

            public void setPrepayment(String prepayment) {
                this.prepayment = prepayment;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public float getCost() {
                return cost;
            }

            public void setCost(float cost) {
                this.cost = cost;
            }

            public String getDiscounts() {
                return discounts;
            }

            public void setDiscounts(String discounts) {
                this.discounts = discounts;
            }

            public float getPay() {
                return pay;
            }

            /**
             * Takes an int and widens it to float on assignment, while getPay returns the float;
             * setPay(12) followed by getPay() gives 12.0f.
             */
            public void setPay(int pay) {
                this.pay = pay;
            }

            public int getScale() {
                return scale;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }

            public int getShow() {
                return show;
            }

            public void setShow(int show) {
                this.show = show;
            }

            public String getColour() {
                return colour;
            }

            public void setColour(String colour) {
                this.colour = colour;
            }

            /**
             * TextUtils.isEmpty is true for both null and "", so both come back as "0"; "15.5"
             * comes back unchanged. The setter still stores the raw value, and the other string
             * getters here return null as is.
             */
            public String getArrearage() {
                return TextUtils.isEmpty(arrearage) ? "0" : arrearage;
            }

            public void setArrearage(String arrearage) {
                this.arrearage = arrearage;
            }

            public String getOverdue() {
                return overdue;
            }

            public void setOverdue(String overdue) {
                this.overdue = overdue;
            }

            /**
             * Declared after its accessors; the position of a field declaration has no effect on
             * how the getter and setter behave.
             */
            private String overdue;
        }
    }
}
