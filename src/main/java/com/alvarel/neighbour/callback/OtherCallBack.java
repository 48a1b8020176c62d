/*
 * Like a plain success/failure callback, but the int lets a receiver switch on which request
 * finished.
 */
package com.alvarel.neighbour.callback;

/**
 * Result of a Jinlin API call tagged with the caller's request code (what), so one callback can
 * serve several requests. data is the body, its result, a message or null.
 */
public interface OtherCallBack {

    void onSuccess(int what, Object data);

    void onFail(int what, Object data);
}
