/*
 * Gives a NestedScrollView that never scrolls by itself to bring a focused child or a requested
 * rectangle into view.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A delta of 0 leaves the scroll position unchanged when a child takes focus or asks to be
        // shown.
        return 0;
    }
}
