/*
 * Keeps the login session in two places that must agree: static fields of NeighbourApplication for
 * the running code, and the "config" preferences for the next start. Each method sets the fields
 * first and then writes the same values with apply(), which saves in the background. A password
 * login goes through saveLoginToken, which runs saveRegisterToken and then adds the phone; logout
 * goes through clearLoginToken.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.RegisterResponse;

/**
 * The login kept in the "config" preferences. Saving also sets the session in
 * NeighbourApplication, which reads the same keys back when the app starts.
 */
public class SharePrefrenceUtil {

    /**
     * Uses the application context so callers need none; PushManager writes to this same "config"
     * file.
     */
    private static SharedPreferences prefs() {
        return NeighbourApplication.mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * After a password login: uid, token and the phone used to log in.
     */
    public static void saveLoginToken(RegisterResponse.ResultBean result, String phone) {
        // uid and token are written by their own edit first; the phone goes in a second edit.
        saveRegisterToken(result);
        NeighbourApplication.user_mobile = phone;
        prefs().edit().putString("user_mobile", phone).apply();
    }

    /**
     * After registering or an SMS-code login: uid and token.
     */
    public static void saveRegisterToken(RegisterResponse.ResultBean result) {
        // The uid is kept as text, e.g. 1024 becomes "1024"; the token is kept as the server gave
        // it.
        NeighbourApplication.user_id = String.valueOf(result.getUid());
        NeighbourApplication.token = result.getToken();
        // Both keys go in one edit, so they are saved together.
        prefs().edit()
                .putString("user_id", NeighbourApplication.user_id)
                .putString("token", NeighbourApplication.token)
                .apply();
    }

    /**
     * Forgets the login and the status flags, in memory and on disk.
     */
    public static void clearLoginToken() {
        // Fields are reset to empty strings, not null, so checks such as
        // TextUtils.isEmpty(user_id) in JavaScriptObject see a logged-out user.
        NeighbourApplication.user_id = "";
        NeighbourApplication.token = "";
        NeighbourApplication.user_mobile = "";
        NeighbourApplication.user_name = "";
        NeighbourApplication.isOwner = false;
        NeighbourApplication.isCert = false;
        NeighbourApplication.isManage = false;
        NeighbourApplication.hasBind = false;
        NeighbourApplication.showHomeFragment = false;
        // Keys this method does not name, such as push_alias and isOpenDoor, stay in "config".
        prefs().edit()
                .remove("user_id").remove("token").remove("user_mobile").remove("user_name")
                .remove("isOwner").remove("isCert").remove("isManage")
                .apply();
    }

    /**
     * Whether the door is opened when the screen is switched on.
     */
    public static boolean isOpenDoor() {
        // False when the key was never written.
        return prefs().getBoolean("isOpenDoor", false);
    }
}
