/*
 * Reads the current screen width in pixels from the context's display metrics.
 */
package com.alvarel.idoru.utils;

import android.content.Context;

/**
 * Facts about the device screen.
 */
public class DeviceManager {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
