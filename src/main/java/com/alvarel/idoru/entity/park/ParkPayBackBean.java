package com.alvarel.idoru.entity.park;

/**
 * Holds payment data for a parking bill: paid_at and free_time ints, a fee string, a paylog_id,
 * and payment parameters in two forms, a nested WechatparamsBean and an alipayparams string.
 */
public class ParkPayBackBean {

    private int paid_at;
    private int free_time;
    private String fee;
    /**
     * wechatparams is a nested object while alipayparams is a plain String; either is null when
     * unset.
     */
    private WechatparamsBean wechatparams;
    /**
     * paylog_id is a String here but an int in ParkPayRequestBean and PayDetailBean, so moving it
     * between them needs Integer.parseInt or String.valueOf.
     */
    private String paylog_id;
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
