/*
 * Request bean extending BaseRequest with acc_id and invite_id strings. Both are package-private
 * and null until set through the setters or by direct access from the same package.
 */
package com.alvarel.idoru.model.bean;

public class VisitorDeledRequest extends BaseRequest {
    public String getAcc_id() {
        return acc_id;
    }

    public void setAcc_id(String acc_id) {
        this.acc_id = acc_id;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    String acc_id;
    String invite_id;


}
