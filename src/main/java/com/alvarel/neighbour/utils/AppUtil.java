/*
 * Static helpers. One reads the app's version name from the package manager; the other decides
 * from a Retrofit response whether the login has expired.
 */
package com.alvarel.neighbour.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alvarel.neighbour.entity.base.BaseResult;

import retrofit2.Response;

/**
 * App facts and the Jinlin API's expired-login check.
 */
public class AppUtil {

    /**
     * The installed versionName, "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info only; versionName can be null when the
            // manifest declares none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the server no longer accepts the login: HTTP 401, or a body whose code is
     * 401, 402 or 403.
     */
    public static boolean tokenIsUseless(Response<?> response) {
        if (response.code() == 401) {
            return true;
        }
        // A null body is not an instance of BaseResult, so it falls through to false. Example:
        // HTTP 200 with body code 403 gives true, while HTTP 500 with no body gives false.
        Object body = response.body();
        if (body instanceof BaseResult) {
            int code = ((BaseResult<?>) body).getCode();
            return code >= 401 && code <= 403;
        }
        return false;
    }
}
