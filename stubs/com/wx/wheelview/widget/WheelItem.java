/*
 * Stand-in for the WheelView library (com.wx.wheelview, not served by any registry): one text
 * row of a wheel. Written from the app's call sites.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A centred single-line text; the wheel darkens it when it is the middle row.
 */
public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTextColor(Color.GRAY);
    }
}
