/*
 * Stand-in for the Baidu Location SDK (com.baidu.location, not served by any registry): the
 * receiver of LocationClient results. Written from the app's call sites.
 */
package com.baidu.location;

/**
 * Told each location result, on the main thread.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
