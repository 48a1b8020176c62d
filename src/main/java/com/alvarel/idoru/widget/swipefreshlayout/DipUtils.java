/*
 * Scales a dp value by screen density, unrounded: 8 dp at density 2.0 gives 16.0 px.
 */
package com.alvarel.idoru.widget.swipefreshlayout;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DipUtils {
    public static float dipToPx(Context context, float dip) {
        return dip * context.getResources().getDisplayMetrics().density;
    }
}
