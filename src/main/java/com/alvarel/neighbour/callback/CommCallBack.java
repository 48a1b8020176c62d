/*
 * Untyped outcome callback: receivers must cast the Object argument themselves.
 */
package com.alvarel.neighbour.callback;

/**
 * Result of a Jinlin API call: the response body on success, the body or null on failure.
 */
public interface CommCallBack {

    void onSuccess(Object data);

    void onFail(Object data);
}
