/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree; works over Android's own Bluetooth LE API.
 */
package com.dh.bluelock.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;

import com.dh.bluelock.callback.ServiceCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 持有与门锁的GATT连接：连接、断开、写数据帧（按20字节分段依次写入FFF1）、
 * 接收FFF2通知，并把事件报告给ServiceCallback。
 * The lock's GATT layout (service FFF0, write FFF1, notify FFF2) is the one the app's own lock
 * code in MainActivity uses.
 */
public class BluetoothBoardService extends Service {

    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int CHUNK = 20;

    private final LocalBinder binder = new LocalBinder(this);
    private final LinkedList<byte[]> chunks = new LinkedList<>();
    private ServiceCallback callback;
    private BluetoothAdapter adapter;
    private BluetoothGatt gatt;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean writing;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    /**
     * @return false when the phone has no Bluetooth adapter
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    /**
     * 连接指定地址的门锁；已连着（或正在连）同一地址时不重复连接。
     * Without an adapter, or with Bluetooth off, the failure is reported as a disconnect.
     */
    public synchronized void connect(String address) {
        address = address.toUpperCase();
        if (gatt != null) {
            if (gatt.getDevice().getAddress().equals(address)) {
                return;
            }
            gatt.close();
            gatt = null;
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
        }
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            report(-1, BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        connectionState = BluetoothProfile.STATE_CONNECTING;
        gatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback,
                BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * 断开：已连接时等系统回报断开；尚在连接中则直接放弃这次连接（系统不会回报）
     */
    public synchronized void disconnect() {
        if (gatt == null) {
            return;
        }
        if (connectionState == BluetoothProfile.STATE_CONNECTED) {
            gatt.disconnect();
        } else {
            gatt.close();
            gatt = null;
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * 写入一帧，按20字节分段排队，前一段写完再写下一段
     */
    public synchronized void writeData(byte[] data) {
        for (int i = 0; i < data.length; i += CHUNK) {
            chunks.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + CHUNK)));
        }
        if (!writing) {
            writeNext();
        }
    }

    private synchronized void writeNext() {
        BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(WRITE_UUID);
        writing = c != null && !chunks.isEmpty();
        if (writing) {
            c.setValue(chunks.poll());
            writing = gatt.writeCharacteristic(c);
        }
        if (!writing) {
            chunks.clear();
        }
    }

    private void report(int status, int newState) {
        ServiceCallback cb = callback;
        if (cb != null) {
            cb.onConnectionStateChanged(status, newState);
        }
    }

    private void reportServices(int status) {
        ServiceCallback cb = callback;
        if (cb != null) {
            cb.onServicesDiscovered(status);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            boolean up = newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS;
            synchronized (BluetoothBoardService.this) {
                if (g != gatt) {
                    g.close();
                    return;
                }
                if (up) {
                    connectionState = BluetoothProfile.STATE_CONNECTED;
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    connectionState = BluetoothProfile.STATE_DISCONNECTED;
                    chunks.clear();
                    writing = false;
                    g.close();
                    gatt = null;
                } else {
                    return;
                }
            }
            report(status, newState);
            if (up) {
                g.discoverServices();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                reportServices(-1);
                return;
            }
            // 打开FFF2通知，描述符写完后再报告服务已找到
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            BluetoothGattDescriptor cccd = notify == null ? null : notify.getDescriptor(CCCD_UUID);
            if (cccd != null && g.setCharacteristicNotification(notify, true)) {
                cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(cccd)) {
                    return;
                }
            }
            reportServices(0);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            reportServices(status == BluetoothGatt.GATT_SUCCESS ? 0 : -1);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            ServiceCallback cb = callback;
            if (cb != null && NOTIFY_UUID.equals(c.getUuid())) {
                cb.onDataReceived(c.getValue());
            }
        }
    };
}
