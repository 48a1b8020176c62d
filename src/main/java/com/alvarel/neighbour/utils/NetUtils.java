/*
 * Reports whether the device has an active network that says it is available, using the system
 * ConnectivityManager of the application context.
 */
package com.alvarel.neighbour.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvarel.idoru.app.NeighbourApplication;

public class NetUtils {
    public static final boolean hasNetWorkConection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) NeighbourApplication.mContext.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null here, and so false.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            return true;
        }else{
        	return false;
        }
    }
}
