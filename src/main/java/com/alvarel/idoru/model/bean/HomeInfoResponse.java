/*
 * Response bean whose only payload is a result of type Object, with no fixed shape.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of Util/index; its result is handed on unread.
 */
public class HomeInfoResponse extends BaseResponse {

    private Object result;

    public Object getResult() {
        return result;
    }
}
