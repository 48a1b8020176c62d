/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * Scan events, on the main thread.
 */
public interface IScanCallback {

    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /** The scan ran its full time and has stopped. */
    void onScanTimeout();
}
