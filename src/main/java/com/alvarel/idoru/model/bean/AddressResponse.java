/*
 * Parses the address list reply into ResultBean rows. is_default and is_usable arrive as ints,
 * while isTitle and title are only set on the device, so one list can mix real addresses with a
 * header row.
 */
package com.alvarel.idoru.model.bean;

import java.util.List;

/**
 * Receiving addresses of the user (addressmanage.getReceiveAddressList).
 */
public class AddressResponse extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One address. is_usable tells whether it lies within the asked house's range; isTitle/title
     * are set locally for the "out of range" header row of the list.
     */
    public static class ResultBean {
        /**
         * Ids are ints here, unlike the text ids of most other replies, so convert them with
         * String.valueOf where a request field is text.
         */
        private int id;
        private int house_id;
        private String name;
        private String mobile;
        private String address;
        /**
         * These are ints, not booleans, so test them with a comparison such as == 1; a row built
         * without these keys keeps 0.
         */
        private int is_default;
        private int is_usable;
        private boolean isTitle;
        private String title;

        public int getId() {
            return id;
        }

        public int getHouse_id() {
            return house_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }

        public int getIs_usable() {
            return is_usable;
        }

        public boolean isTitle() {
            return isTitle;
        }

        /**
         * setTitle is overloaded: the boolean form sets the header flag and the String form sets
         * the header text, so a header row needs both calls.
         */
        public void setTitle(boolean title) {
            isTitle = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
