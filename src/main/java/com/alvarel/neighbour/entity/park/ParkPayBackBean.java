/*
 * Holds the result of a parking payment request. It carries a pay log id, the fee, a paid time and
 * free time as ints, and details for two payment channels. WeChat details are a structured
 * WechatparamsBean object, while the Alipay details are one string.
 */
package com.alvarel.neighbour.entity.park;

import com.alvarel.idoru.entity.park.WechatparamsBean;

public class ParkPayBackBean {
    /**
     * paylog_id is a String here but an int in ParkPayRequestBean and PayDetailBean, so passing it
     * between them needs a conversion that fails on non-digit text.
     */
    private String paylog_id;
    private String fee;
    private int paid_at;
    private int free_time;
    /**
     * Either channel field may be null when that channel is not in use, and nothing here checks
     * that at least one is set.
     */
    private WechatparamsBean wechatparams;
    private String alipayparams;

    public int getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(int paid_at) {
        this.paid_at = paid_at;
    }

    public int getFree_time() {
        return free_time;
    }

    public void setFree_time(int free_time) {
        this.free_time = free_time;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public WechatparamsBean getWechatparams() {
        return wechatparams;
    }

    public void setWechatparams(WechatparamsBean wechatparams) {
        this.wechatparams = wechatparams;
    }

    public String getAlipayparams() {
        return alipayparams;
    }

    public void setAlipayparams(String alipayparams) {
        this.alipayparams = alipayparams;
    }

    public String getPaylog_id() {
        return paylog_id;
    }

    public void setPaylog_id(String paylog_id) {
        this.paylog_id = paylog_id;
    }
}
