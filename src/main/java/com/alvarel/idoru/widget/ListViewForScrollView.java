/*
 * Makes a ListView measure to the height of all its rows instead of a scrolling window, so a
 * scrolling parent can hold and scroll the whole list.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that lays out every row, for use inside a scrolling parent.
 */
public class ListViewForScrollView extends ListView {
    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry, so the list measures to its full content height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Given an AT_MOST height, ListView adds up its rows' heights up to that limit; the width
        // spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
