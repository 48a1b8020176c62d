/*
 * Hit-tests a touch against the bounds of the focused EditText, so the caller can hide the soft
 * keyboard when the user taps anywhere else.
 */
package com.alvarel.idoru.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Decides whether a touch should hide the soft keyboard.
 */
public class HideInputUtils {

    /**
     * True when the focused view is an EditText and the touch lands outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Fills location with the view's top-left corner in window coordinates; width and
            // height then give its right and bottom edges.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // The comparisons are strict, so a touch exactly on an edge counts as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Any other focused view, including null, leaves the keyboard alone.
        return false;
    }
}
