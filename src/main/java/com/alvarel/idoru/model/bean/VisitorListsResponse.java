/*
 * Holds a paged list of visitor invitations as a response object. The outer class adds one result
 * to what BaseResponse carries. The result pairs a total count with a list of rows, and each row
 * is a flat record of one invitation. Values go in and come out through plain getter and setter
 * pairs, and nothing here validates, parses or derives them.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

public class VisitorListsResponse extends BaseResponse {
    /**
     * Stays null until setResult is called, so a caller reading getResult().getTotal() must check
     * for null first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Set on its own and never computed from rows, so it can differ from rows.size(), for
         * example a total of 25 with a page of 10 rows; it reads 0 until set.
         */
        private int total;
        /**
         * Null until setRows is called; the setter keeps the list it is given, so later changes to
         * that list show through getRows.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * The snake_case field names carry no renaming annotations, so a name-based mapper binds
         * each field to a key spelled exactly the same way; renaming a field changes what it binds
         * to.
         */
        public static class RowsBean {
            /**
             * An int, so a missing value reads as 0 rather than null, unlike the String fields
             * below.
             */
            private int invite_id;
            private String type;
            private String tmp_type;
            private String title;
            /**
             * Both invitee times and show_time are kept as raw strings, with no date parsing and
             * no check that start comes before end.
             */
            private String invitee_start;
            private String invitee_end;
            private String status;
            private String show_time;
            private String house_name;
            /**
             * type_name, tmp_type_name and status_name sit beside type, tmp_type and status, but
             * no code links each pair, so setting one never updates its partner.
             */
            private String type_name;
            private String tmp_type_name;
            private String status_name;

            public int getInvite_id() {
                return invite_id;
            }

            public void setInvite_id(int invite_id) {
                this.invite_id = invite_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTmp_type() {
                return tmp_type;
            }

            public void setTmp_type(String tmp_type) {
                this.tmp_type = tmp_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getInvitee_start() {
                return invitee_start;
            }

            public void setInvitee_start(String invitee_start) {
                this.invitee_start = invitee_start;
            }

            public String getInvitee_end() {
                return invitee_end;
            }

            public void setInvitee_end(String invitee_end) {
                this.invitee_end = invitee_end;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getShow_time() {
                return show_time;
            }

            public void setShow_time(String show_time) {
                this.show_time = show_time;
            }

            public String getHouse_name() {
                return house_name;
            }

            public void setHouse_name(String house_name) {
                this.house_name = house_name;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getTmp_type_name() {
                return tmp_type_name;
            }

            public void setTmp_type_name(String tmp_type_name) {
                this.tmp_type_name = tmp_type_name;
            }

            public String getStatus_name() {
                return status_name;
            }

            public void setStatus_name(String status_name) {
                this.status_name = status_name;
            }
        }
    }
}
