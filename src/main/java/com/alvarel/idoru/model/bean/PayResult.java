/*
 * Wraps the map returned by Alipay's PayTask and copies out two entries once, at construction.
 */
package com.alvarel.idoru.model.bean;

import java.util.Map;

/**
 * The result map of an Alipay PayTask call: resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A missing key leaves its field null; a null map throws NullPointerException here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
