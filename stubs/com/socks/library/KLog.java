/*
 * Stand-in for the KLog library (com.socks.library, not served by any registry): a logger over
 * android.util.Log. Written from the app's call sites.
 */
package com.socks.library;

import android.util.Log;

import java.util.Arrays;

/**
 * Static log calls; the one-argument forms log under the tag "KLog".
 */
public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Logs the arguments under the given tag. */
    public static void d(String tag, Object... objects) {
        Log.d(tag, objects.length == 1 ? String.valueOf(objects[0]) : Arrays.toString(objects));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
