/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * Result of an operation on a bound channel (a characteristic write), on the main thread.
 */
public interface IBleCallback {

    void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice);

    void onFailure(BleException exception);
}
