/*
 * Stand-in for ViseLog (com.vise.log, not served by any registry): a switchable logger that writes
 * through the trees planted in it. Written from the app's call sites.
 */
package com.vise.log.inner;

import android.util.Log;

/**
 * Writes log lines to logcat under the tag "ViseLog".
 */
public class LogcatTree {

    public void log(int priority, String message) {
        Log.println(priority, "ViseLog", message);
    }
}
