/*
 * Stand-in for the status-bar-compat library (com.githang.statusbar, not served by any registry):
 * colours the status bar. Written from the app's call sites.
 */
package com.githang.statusbar;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sets the status-bar colour of an activity's window.
 */
public final class StatusBarCompat {

    private StatusBarCompat() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Unlike the library, this stub never switches the status-bar icons to dark for a light
        // colour.
        window.setStatusBarColor(color);
    }
}
