/*
 * One static helper that gives a view a fixed pixel size.
 */
package com.alvarel.neighbour.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizing views from code.
 */
public class ViewHelpUtil {

    /**
     * Gives the view a fixed width and height in px.
     */
    public static void setViewLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so fresh ones are made; otherwise
        // the existing ones keep their subclass and margins.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        // Called even when the params were edited in place, so that the view lays itself out
        // again.
        view.setLayoutParams(params);
    }
}
