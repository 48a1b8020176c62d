/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scanned devices keyed by MAC address; a device seen again replaces its earlier entry.
 */
public class BluetoothLeDeviceStore {

    private final Map<String, BluetoothLeDevice> deviceMap = new HashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        deviceMap.put(device.getAddress(), device);
    }

    public Map<String, BluetoothLeDevice> getDeviceMap() {
        return deviceMap;
    }

    public List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(deviceMap.values());
    }

    public void clear() {
        deviceMap.clear();
    }
}
