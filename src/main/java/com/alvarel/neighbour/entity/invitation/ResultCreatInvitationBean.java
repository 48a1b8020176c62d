/*
 * Holds what comes back after an invitation is created: its id, token, QR code image value, four
 * sharing strings and a status. All eight fields are strings with plain accessors. The class
 * implements Serializable, so an instance can go through standard Java serialization, since every
 * field is a String, which is itself serializable.
 */
package com.alvarel.neighbour.entity.invitation;

import java.io.Serializable;

public class ResultCreatInvitationBean implements Serializable {
    /**
     * The id is a String here, while ItemInvitationBean uses an int id, so moving a value between
     * the two needs an explicit conversion.
     */
    private String id;
    private String token;
    private String qrcode_img;
    private String weixin_share_url;
    private String weixin_share_img;
    private String weixin_share_title;
    private String weixin_share_content;
    /**
     * Status stays raw text with no fixed set of values enforced.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getQrcode_img() {
        return qrcode_img;
    }

    public void setQrcode_img(String qrcode_img) {
        this.qrcode_img = qrcode_img;
    }

    public String getWeixin_share_url() {
        return weixin_share_url;
    }

    public void setWeixin_share_url(String weixin_share_url) {
        this.weixin_share_url = weixin_share_url;
    }

    public String getWeixin_share_img() {
        return weixin_share_img;
    }

    public void setWeixin_share_img(String weixin_share_img) {
        this.weixin_share_img = weixin_share_img;
    }

    public String getWeixin_share_title() {
        return weixin_share_title;
    }

    public void setWeixin_share_title(String weixin_share_title) {
        this.weixin_share_title = weixin_share_title;
    }

    public String getWeixin_share_content() {
        return weixin_share_content;
    }

    public void setWeixin_share_content(String weixin_share_content) {
        this.weixin_share_content = weixin_share_content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
