/*
 * Models a response whose single result object describes an invitation: its house, time window,
 * status, sender and title, plus a Wechat object and a list of accepting people.
 * InviterDetailsResponse extends BaseResponse and adds only that result. ResultBean holds the
 * invitation fields, nests Wechat for a url, title and content, and nests AcceptBean for each
 * entry of the accept list. Every class here only gets and sets fields, with no other logic, so
 * values appear only when setters run or fields are written directly.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

public class InviterDetailsResponse extends BaseResponse{


    /**
     * Null until setResult is called, so callers must check what getResult returns before reading
     * invitation data from it.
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
         * The int fields note_limit, invite_id, from_uid and house_id read as 0 when never set,
         * while the String fields read as null.
         */
        private int note_limit;
        private String tmp_type_name;
        private String created_at;
        private int invite_id;
        private String invitee_end;
        private String invitee_start;
        private String house_name;
        private String tmp_type;
        private int from_uid;
        private String type;
        private String title;
        /**
         * house_id is an int here, while PropertyCreateOrderRequest and
         * CategoryIdEventForOnlyFragment carry house ids as Strings, so moving the value between
         * them needs a conversion.
         */
        private int house_id;
        private String status;
        private String show_time;
        private String owner_name;
        private List<AcceptBean> accept;
        private Wechat wechat;

        /**
         * These seven Strings lack the private modifier, so other classes in this package can read
         * and write them without going through the accessors.
         */
        String start_m;
        String start_y;
        String end_m;
        String end_y;
        String deduct;
        String start_w;
        String end_w;

        public String getStart_w() {
            return start_w;
        }

        public void setStart_w(String start_w) {
            this.start_w = start_w;
        }

        public String getEnd_w() {
            return end_w;
        }

        public void setEnd_w(String end_w) {
            this.end_w = end_w;
        }

        public String getEnd_y() {
            return end_y;
        }

        public void setEnd_y(String end_y) {
            this.end_y = end_y;
        }

        public String getEnd_m() {
            return end_m;
        }

        public void setEnd_m(String end_m) {
            this.end_m = end_m;
        }

        public String getStart_y() {
            return start_y;
        }

        public void setStart_y(String start_y) {
            this.start_y = start_y;
        }

        public String getStart_m() {
            return start_m;
        }

        public void setStart_m(String start_m) {
            this.start_m = start_m;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public Wechat getWechat() {
            return wechat;
        }

        public void setWechat(Wechat wechat) {
            this.wechat = wechat;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        /**
         * The setter is named setShow_time, but the matching getter further down is getShowTime,
         * so searching for getShow_time finds nothing.
         */
        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public int getNote_limit() {
            return note_limit;
        }

        public void setNote_limit(int note_limit) {
            this.note_limit = note_limit;
        }

        public String getTmp_type_name() {
            return tmp_type_name;
        }

        public void setTmp_type_name(String tmp_type_name) {
            this.tmp_type_name = tmp_type_name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getInvite_id() {
            return invite_id;
        }

        public void setInvite_id(int invite_id) {
            this.invite_id = invite_id;
        }

        public String getInvitee_end() {
            return invitee_end;
        }

        public void setInvitee_end(String invitee_end) {
            this.invitee_end = invitee_end;
        }

        public String getInvitee_start() {
            return invitee_start;
        }

        public void setInvitee_start(String invitee_start) {
            this.invitee_start = invitee_start;
        }

        public String getHouse_name() {
            return house_name;
        }

        public void setHouse_name(String house_name) {
            this.house_name = house_name;
        }

        public String getTmp_type() {
            return tmp_type;
        }

        public void setTmp_type(String tmp_type) {
            this.tmp_type = tmp_type;
        }

        public int getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(int from_uid) {
            this.from_uid = from_uid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHouse_id() {
            return house_id;
        }

        public void setHouse_id(int house_id) {
            this.house_id = house_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Reads show_time, the field written by setShow_time above.
         */
        public String getShowTime() {
            return show_time;
        }


        /**
         * Returns the stored list itself, so changes made through the returned list show up in
         * this object. It is null when never set.
         */
        public List<AcceptBean> getAccept() {
            return accept;
        }

        public void setAccept(List<AcceptBean> accept) {
            this.accept = accept;
        }

        /**
         * Holds three Strings, url, title and content, each null until set. ResultBean holds one
         * instance through its wechat field.
         */
        public static class Wechat {
            String url;
            String title;
            String content;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }


        /**
         * Describes one entry of the accept list. Every field is a String except coupon_data_id,
         * which is an int.
         */
        public static class AcceptBean {

            private String acc_id;
            /**
             * user_id is a String here, while from_uid in ResultBean is an int, so comparing the
             * two needs a conversion.
             */
            private String user_id;
            private String invite_code;
            private String mobile;
            private String realname;
            /**
             * Stored as an int here, but PayCarDetailsRequest keeps coupon_data_id as a String, so
             * passing this value to that request needs a conversion; PayCarSubmitRequest takes it
             * as an int directly.
             */
            private int coupon_data_id;
            private String license_plate;
            /**
             * Kept as a separate String next to license_plate. Nothing in this class derives one
             * from the other, so each must be set on its own.
             */
            private String crc32_license_plate;

            public String getAcc_id() {
                return acc_id;
            }

            public void setAcc_id(String acc_id) {
                this.acc_id = acc_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }


            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public int getCoupon_data_id() {
                return coupon_data_id;
            }

            public void setCoupon_data_id(int coupon_data_id) {
                this.coupon_data_id = coupon_data_id;
            }

            public String getLicense_plate() {
                return license_plate;
            }

            public void setLicense_plate(String license_plate) {
                this.license_plate = license_plate;
            }

            public String getCrc32_license_plate() {
                return crc32_license_plate;
            }

            public void setCrc32_license_plate(String crc32_license_plate) {
                this.crc32_license_plate = crc32_license_plate;
            }
        }
    }
}
