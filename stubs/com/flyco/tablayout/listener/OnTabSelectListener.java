/*
 * Stand-in for the FlycoTabLayout library (com.flyco.tablayout, not served by any registry):
 * tab tap callbacks of a CommonTabLayout. Written from the app's call sites.
 */
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: a different one (select) or the current one (reselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
