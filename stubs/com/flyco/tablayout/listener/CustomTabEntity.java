/*
 * Stand-in for the FlycoTabLayout library (com.flyco.tablayout, not served by any registry):
 * what one tab of a CommonTabLayout shows. Written from the app's call sites.
 */
package com.flyco.tablayout.listener;

/**
 * A tab's title and its icons (drawable ids) when selected and not selected.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
