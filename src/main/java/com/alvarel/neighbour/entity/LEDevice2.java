/*
 * Mutable event object with two string fields, filled through setters by the poster and read by
 * subscribers.
 */
package com.alvarel.neighbour.entity;

/**
 * Lock found by a scan, posted on EventBus by LightScreenLockService. The name carries the
 * milliseconds between the match and the post, not a device name.
 */
public class LEDevice2 {
    /**
     * The lock's address as text. It is null until setDeviceAddr is called.
     */
    private String deviceAddr;
    private String deviceName;

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
