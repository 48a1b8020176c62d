/*
 * Stand-in for the SwipeBackHelper library (com.jude.swipbackhelper, not served by any registry):
 * closes an activity when its page is swiped right from the left edge. Written from the app's
 * call sites.
 */
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one SwipeBackPage per activity between onCreate and onDestroy.
 */
public final class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> PAGES = new HashMap<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        // Unlike the library, this stub leaves the window background opaque, so the activity below
        // does not show through during a swipe.
        PAGES.put(activity, new SwipeBackPage(activity));
    }

    /** Puts the swipe layer in the window once the activity's views exist. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    public static void onDestroy(Activity activity) {
        PAGES.remove(activity);
    }

    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            throw new IllegalStateException("SwipeBackHelper.onCreate was not called for " + activity);
        }
        return page;
    }
}
