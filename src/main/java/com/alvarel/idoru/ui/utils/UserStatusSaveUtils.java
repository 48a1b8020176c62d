/*
 * Turns the server's status fields into three booleans and writes them into the static flags of
 * NeighbourApplication. It then stores the same flags in the private "config" preferences under
 * isOwner, isCert and isManage.
 */
package com.alvarel.idoru.ui.utils;

import android.content.Context;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.UserStatusResponse;

/**
 * Stores the user's status flags (owner, certified, manager) in NeighbourApplication and in
 * "config", the same way the Mine page does, so they survive a restart.
 */
public class UserStatusSaveUtils {

    public static void saveUserStatus(Context context, UserStatusResponse.ResultBean status) {
        // A null status leaves both the in-memory flags and the stored values unchanged.
        if (status == null) {
            return;
        }
        // String.valueOf lets a numeric or text field compare alike: 1 or "1" gives true, and
        // anything else, null included, gives false.
        NeighbourApplication.isOwner = "1".equals(String.valueOf(status.getIs_house_cert()));
        // Certified only when the field is exactly "pass"; null gives false.
        NeighbourApplication.isCert = "pass".equals(status.getIs_cert());
        NeighbourApplication.isManage = "1".equals(String.valueOf(status.getIs_manage()));
        // apply writes in the background, but the static flags are already set, so readers in this
        // process see the new values at once.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putBoolean("isOwner", NeighbourApplication.isOwner)
                .putBoolean("isCert", NeighbourApplication.isCert)
                .putBoolean("isManage", NeighbourApplication.isManage)
                .apply();
    }
}
