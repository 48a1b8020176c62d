/*
 * Small static helpers with no shared state: status bar height, dp to pixel conversion, MAC
 * address to device id, page count and a URL fallback.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Small helpers shared by both sides: sizes, paging, server-given URLs and lock ids.
 */
public class HelpUtil {

    /**
     * Height of the system status bar, 0 if the system does not say.
     */
    public static int getStateBarHeight(Context context) {
        // Looks up the framework's dimen resource by name; getIdentifier returns 0 when no such
        // resource exists.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to px with the system display metrics, for callers without a Context.
     */
    public static int calculateDpToPx(int dp) {
        // Same rounding as dip2px, but Resources.getSystem() needs no Context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The lock's device id for a MAC address: its hex digits, upper case, without separators
     * ("aa:bb:cc:dd:ee:ff" gives "AABBCCDDEEFF").
     */
    public static String getDeviceID(String mac) {
        // A null MAC gives an empty id rather than throwing.
        if (mac == null) {
            return "";
        }
        // Both colon and dash separators are stripped, so "aa-bb-cc-dd-ee-ff" gives the same id as
        // the colon form.
        return mac.replace(":", "").replace("-", "").trim().toUpperCase();
    }

    /**
     * Number of pages needed for total rows at pagesize rows a page.
     */
    public static int getPage(int total, int pagesize) {
        // A zero or negative page size returns 0 pages instead of dividing by zero.
        if (pagesize <= 0) {
            return 0;
        }
        // Ceiling division: 21 rows at 10 a page gives (21 + 9) / 10 = 3, and 0 rows gives 0
        // pages.
        return (total + pagesize - 1) / pagesize;
    }

    /**
     * The server's URL when it gave one, else the built-in default.
     */
    public static String getTrueUrl(String url, String defaultUrl) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
        // defaultUrl.
        return TextUtils.isEmpty(url) ? defaultUrl : url;
    }
}
