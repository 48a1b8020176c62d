/*
 * Stores the push alias string under "push_alias" in the "config" preferences, through the
 * application context.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import com.alvarel.idoru.app.NeighbourApplication;

/**
 * The push alias of this device: the logged-in user's id, kept with the other settings in
 * "config".
 */
public class PushManager {

    public static void setAlias(String alias) {
        // apply() writes in the background and reports no failure; putString with a null alias
        // removes the key.
        NeighbourApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("push_alias", alias).apply();
    }
}
