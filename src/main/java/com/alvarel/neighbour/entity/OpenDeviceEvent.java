/*
 * Immutable event wrapping one LEDevice from the lock library. Subscribers receive the same device
 * object the poster passed in.
 */
package com.alvarel.neighbour.entity;

import com.dh.bluelock.object.LEDevice;

/**
 * EventBus event: asks LightScreenLockService to open this lock with the older lock library.
 */
public class OpenDeviceEvent {
    private LEDevice device;

    public OpenDeviceEvent(LEDevice device) {
        this.device = device;
    }

    public LEDevice getDevice() {
        return device;
    }
}
