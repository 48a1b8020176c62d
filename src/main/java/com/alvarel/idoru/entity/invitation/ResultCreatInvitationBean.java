/*
 * Holds what comes back after an invitation is created: its id and token, a QR code image URL, a
 * WeChat share link, thumbnail, title and text, and a status. It implements Serializable, and all
 * its fields are Strings, so an instance can be written with Java serialization.
 */
package com.alvarel.idoru.entity.invitation;

import java.io.Serializable;

public class ResultCreatInvitationBean implements Serializable {
    /**
     * id is a String here, while the list entry bean keeps its id as an int. Values moved between
     * the two need conversion.
     */
    private String id; //返回的id
    private String token; //返回token
    private String qrcode_img;  //返回的二维码的url
    private String weixin_share_url;  //微信分享url
    private String weixin_share_img;  //微信分享的小图
    private String weixin_share_title;  //分享微信的标题
    private String weixin_share_content;  //分享的微信内容
    /**
     * Every field, status included, starts as null and changes only through its setter. No checks
     * run on any value.
     */
    private String status;  //状态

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
