/*
 * Immutable pair of a Bluetooth LE device and a scan time, both set once in the constructor. The
 * unit and clock of scanTime are whatever the creator passes in.
 */
package com.event;

import com.vise.baseble.model.BluetoothLeDevice;

public class NewDeviceEvent {


    private final BluetoothLeDevice bluetoothLeDevice;
    private final long scanTime;

    public long getScanTime() {
        return scanTime;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public NewDeviceEvent(BluetoothLeDevice bluetoothLeDevice, long scanTime) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.scanTime = scanTime;
    }
}
