/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): finds
 * the device's city with Android's LocationManager and Geocoder. Written from the app's call
 * sites.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start() takes the newest last-known location of the enabled providers (GPS only when the
 * option opens it), looks up its city with the Geocoder off the main thread, and reports a
 * BDLocation to the listeners on the main thread; with no location (or no permission) the
 * reported city is null. A scanSpan above 0 repeats this until stop().
 */
public class LocationClient {
    private final Context mContext;
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            new Thread(() -> {
                String city = findCity();
                mMainHandler.post(() -> {
                    if (!mStarted) {
                        return;
                    }
                    // This BDLocation has no result code, so a failed lookup shows only as a null
                    // city, whereas Baidu's BDLocation reports the outcome through getLocType().
                    BDLocation location = new BDLocation(city);
                    for (BDLocationListener listener : mListeners) {
                        listener.onReceiveLocation(location);
                    }
                    if (mStarted && mOption.scanSpan > 0) {
                        mMainHandler.postDelayed(mLocate, mOption.scanSpan);
                    }
                });
            }, "LocationClient").start();
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mLocate.run();
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mLocate);
    }

    private String findCity() {
        Location location = lastKnownLocation();
        if (location == null || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            return address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        // Only cached fixes are read, whereas Baidu's client asks its location service for a new
        // one. Here a device with no cached fix always reports a null city.
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !mOption.openGps) {
                continue;
            }
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                // no location permission: no fix from this provider
            }
        }
        return newest;
    }
}
