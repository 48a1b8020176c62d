/*
 * One-method callback, taking no arguments, that a dialog invokes on confirmation.
 */
package com.alvarel.idoru.widget;

/**
 * Called by SureDialog when its sure button is pressed.
 */
public interface OnSureListener {
    void onSureListener();
}
