/*
 * Read-only reply telling which pay channels may be offered for a parking payment.
 */
package com.alvarel.idoru.entity.park;

/**
 * Pay channels open for a parking payment (0 = off), and the user's credit balance.
 */
public class PayTypesBean {
    private int alipay;
    private int wechat;
    private int credit;
    /**
     * The balance is text, unlike the int channel switches above.
     */
    private String current_credit2;

    public int getAlipay() {
        return alipay;
    }

    public int getWechat() {
        return wechat;
    }

    public int getCredit() {
        return credit;
    }

    public String getCurrent_credit2() {
        return current_credit2;
    }
}
