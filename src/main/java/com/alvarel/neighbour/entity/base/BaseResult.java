/*
 * Generic reply envelope. Gson fills result with the type argument given where each call is
 * declared.
 */
package com.alvarel.neighbour.entity.base;

/**
 * Envelope of the older API's auth, binding, home, house and cooperation replies: {code: 200 (a
 * number), msg, result}.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    /**
     * Null when the reply has no result field, so check it before use.
     */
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
