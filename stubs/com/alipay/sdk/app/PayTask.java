/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; a billing stand-in): no payment
 * is made. Every call answers as a payment the user cancelled (resultStatus 6001), unless a test
 * has called setAnswerPaidForTest(true), after which it answers paid (resultStatus 9000).
 * Written from the app's call sites.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers in Alipay's result format: pay() gives "resultStatus={..};memo={..};result={..}",
 * payV2() the same three entries as a map.
 */
public class PayTask {
    private static final String CANCELLED = "6001";
    private static final String PAID = "9000";

    private static volatile boolean sAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: true makes later calls answer paid, false (the default) cancelled. */
    public static void setAnswerPaidForTest(boolean paid) {
        sAnswerPaid = paid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> result = payV2(orderInfo, showLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    /**
     * Both orderInfo and showLoading are ignored and the answer comes from sAnswerPaid alone,
     * whereas Alipay's PayTask pays the order described in orderInfo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = sAnswerPaid;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? PAID : CANCELLED);
        result.put("memo", paid ? "" : "用户取消");
        result.put("result", "");
        return result;
    }
}
