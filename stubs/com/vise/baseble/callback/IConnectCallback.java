/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

/**
 * Connection events of one device, on the main thread. Success means connected with its services
 * discovered.
 */
public interface IConnectCallback {

    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(BleException exception);

    /** @param isActive true when the app asked for the disconnect */
    void onDisconnect(boolean isActive);
}
