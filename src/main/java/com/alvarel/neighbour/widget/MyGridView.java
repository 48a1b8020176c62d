/*
 * Makes a GridView measure tall enough for all its rows by giving onMeasure an AT_MOST height of
 * Integer.MAX_VALUE >> 2 in place of the parent's limit, for use inside a scrolling parent.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 重写gridview，实现嵌套scrollivew问题
 * 因为gridview在嵌套了scrollview里面就不能显示正确的item数量，一直在显示第一行
 *
 */
public class MyGridView extends GridView {
    public MyGridView(Context context,
                    AttributeSet attrs) {
        super(context, attrs);
    }
    public MyGridView(Context context) {
        super(context);
    }
    public MyGridView( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the 30 size bits of a MeasureSpec, because the top two
        // bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
