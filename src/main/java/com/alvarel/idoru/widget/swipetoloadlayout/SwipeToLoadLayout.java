/*
 * Adds nothing to SwipeRefreshLayout except the two-argument constructor that layout inflation
 * calls, so all refresh behaviour comes from the support library class.
 */
package com.alvarel.idoru.widget.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container around its one child, the scrolling content (id swipe_target in the
 * layouts). Pulling the content down at its top shows the spinner and calls the refresh listener;
 * the caller ends it with setRefreshing(false).
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
