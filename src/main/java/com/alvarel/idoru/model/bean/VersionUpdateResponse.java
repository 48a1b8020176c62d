/*
 * Holds the reply's result as an untyped Object, with no parsing into fields.
 */
package com.alvarel.idoru.model.bean;

/**
 * Reply of backend.appVersion; its result is handed on unread.
 */
public class VersionUpdateResponse extends BaseResponse {

    private Object result;

    public Object getResult() {
        return result;
    }
}
