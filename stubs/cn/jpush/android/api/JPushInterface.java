/*
 * Stand-in for the JPush Android SDK's JPushInterface (cn.jpush.android.api, not served by any
 * registry): there is no push service; the device's registration id is made here. Written from
 * the app's call sites.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The registration id is a random id made on first use and kept in the app's SharedPreferences,
 * so it stays the same for this installation.
 */
public final class JPushInterface {
    private static final String PREFS = "jpush";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private JPushInterface() {
    }

    /**
     * This id is made locally and never registered, whereas JPush assigns it when the device
     * registers with its push service.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
