/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * The GATT connection to one device. Connect reports success once the services are discovered;
 * writeData writes to the characteristic of the bound channel and reports the write's result to
 * the bound callback. All callbacks run on the main thread.
 */
public class DeviceMirror extends BluetoothGattCallback {

    private final BluetoothLeDevice bluetoothLeDevice;
    private final IConnectCallback connectCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt bluetoothGatt;
    private boolean connected;
    private boolean activeDisconnect;
    private IBleCallback bleCallback;
    private BluetoothGattChannel channel;

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.connectCallback = connectCallback;
    }

    /**
     * This stub sets no connect timeout and never retries, so a connection attempt that never
     * answers reports nothing. ViseBle instead ends an attempt after its configured connect
     * timeout and can retry it a configured number of times before it reports failure.
     */
    public void connect(Context context) {
        bluetoothGatt = bluetoothLeDevice.getDevice().connectGatt(context, false, this,
                BluetoothDevice.TRANSPORT_LE);
    }

    public void disconnect() {
        activeDisconnect = true;
        if (connected) {
            bluetoothGatt.disconnect();
        } else if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void bindChannel(IBleCallback bleCallback, BluetoothGattChannel channel) {
        this.bleCallback = bleCallback;
        this.channel = channel;
    }

    public void writeData(byte[] data) {
        BluetoothGatt gatt = channel.getBluetoothGatt();
        BluetoothGattService service = gatt == null ? null : gatt.getService(channel.getServiceUUID());
        BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(channel.getCharacteristicUUID());
        if (c == null) {
            fail(new BleException("characteristic " + channel.getCharacteristicUUID() + " of service "
                    + channel.getServiceUUID() + " not found"));
        } else if (!c.setValue(data) || !gatt.writeCharacteristic(c)) {
            fail(new BleException("write not started"));
        }
    }

    private void fail(BleException e) {
        IBleCallback cb = bleCallback;
        handler.post(() -> cb.onFailure(e));
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            gatt.close();
            boolean wasConnected = connected;
            connected = false;
            handler.post(() -> {
                if (wasConnected) {
                    connectCallback.onDisconnect(activeDisconnect);
                } else {
                    connectCallback.onConnectFailure(new BleException("connect failed, gatt status " + status));
                }
            });
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            gatt.disconnect();
            return;
        }
        connected = true;
        handler.post(() -> connectCallback.onConnectSuccess(this));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        IBleCallback cb = bleCallback;
        byte[] data = characteristic.getValue();
        handler.post(() -> {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                cb.onSuccess(data, channel, bluetoothLeDevice);
            } else {
                cb.onFailure(new BleException("write failed, gatt status " + status));
            }
        });
    }
}
