/*
 * Reads the screen height in pixels and converts dp to pixels from the Context's display metrics.
 */
package com.alvarel.idoru.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    public static int dp2px(Context context, int dp) {
        // Rounds to the nearest pixel exactly as HelpUtil.dip2px does.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
