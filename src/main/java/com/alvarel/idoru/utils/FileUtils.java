/*
 * Checks that external storage is mounted before a photo is saved, and shows the user a short
 * toast when it is not.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

/**
 * Storage checks before photos are taken.
 */
public class FileUtils {

    /**
     * True when external storage is mounted and writable; otherwise tells the user.
     */
    public static boolean checkSDcard(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        // Any state other than mounted, including read-only, reaches this toast and returns false.
        Toast.makeText(context, "SD卡不可用", Toast.LENGTH_SHORT).show();
        return false;
    }
}
