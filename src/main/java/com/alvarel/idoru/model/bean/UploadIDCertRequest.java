/*
 * Request bean extending BaseRequest with two strings, pic_back and pic_front. Each is null until
 * its setter runs, and the setters store values without checks.
 */
package com.alvarel.idoru.model.bean;

public class UploadIDCertRequest extends BaseRequest {

    String pic_back;
    String pic_front;

    public String getPic_back() {
        return pic_back;
    }

    public void setPic_back(String pic_back) {
        this.pic_back = pic_back;
    }

    public String getPic_front() {
        return pic_front;
    }

    public void setPic_front(String pic_front) {
        this.pic_front = pic_front;
    }
}
