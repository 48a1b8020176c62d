/*
 * Holds two strings, one for the front and one for the back picture of an ID card, each with a
 * plain getter and setter; a side that was never set reads as null.
 */
package com.alvarel.idoru.entity.home;

public class IdCardUrlBean {
    private String pic_front;
    private String pic_back;

    public String getPic_front() {
        return pic_front;
    }

    public void setPic_front(String pic_front) {
        this.pic_front = pic_front;
    }

    public String getPic_back() {
        return pic_back;
    }

    public void setPic_back(String pic_back) {
        this.pic_back = pic_back;
    }
}
