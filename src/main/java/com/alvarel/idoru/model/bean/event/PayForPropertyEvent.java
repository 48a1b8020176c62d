/*
 * Holds one int beside three named constants whose values are 1, 2 and 3.
 */
package com.alvarel.idoru.model.bean.event;

public class PayForPropertyEvent {
    public static final int GO2_PRODUCT_RESULT = 0x0001;// product//1为商品支付，2为停车支付

    public static final int GO2_CAR_RESULT = 0x0002;//Car
    public static final int GO2_Building_RESULT = 0x0003;//building

    /**
     * Public and not final, and the constructor accepts any int, so values outside 1 to 3 are
     * stored as given.
     */
    public int canGo2ResultActivity;

    public PayForPropertyEvent(int canGo2ResultActivity) {
        this.canGo2ResultActivity = canGo2ResultActivity;
    }
}
