/*
 * Read-only pair. The rssi is text, so it must be parsed before it is compared with a signal
 * reading.
 */
package com.alvarel.neighbour.entity.home;

/**
 * A door reader of the community: its MAC and the signal (rssi, as text) it opens at.
 */
public class MacBean {
    private String mac;
    private String rssi;

    public String getMac() {
        return mac;
    }

    public String getRssi() {
        return rssi;
    }
}
