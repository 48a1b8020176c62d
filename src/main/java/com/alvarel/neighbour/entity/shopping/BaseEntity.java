/*
 * Read-only generic reply wrapper: T is the shape of result for each call, and no method here sets
 * a field.
 */
package com.alvarel.neighbour.entity.shopping;

/**
 * Envelope of the older API's shop, park, property and invitation replies: {code: 200 (a number),
 * msg, result}.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
