/*
 * Looks through the running app processes for one whose name equals the given package name.
 */
package com.alvarel.idoru.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process queries.
 */
public class SystemUtils {

    /**
     * Whether a process of the given package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getRunningAppProcesses may return null, and on newer Android versions it lists only the
        // caller's own processes.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Exact match on the process name, so a package's extra processes named like
                // "pkg:remote" do not count.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
