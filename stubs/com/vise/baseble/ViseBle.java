/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: timed scans and connections to scanned devices. init(Context) must be called once
 * (by the Application) before connect.
 */
public class ViseBle {

    /** How long one scan runs before onScanTimeout. */
    private static final int SCAN_TIME = 3000;

    private static ViseBle instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DeviceMirror> mirrors = new ArrayList<>();
    private Context context;

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Scans for SCAN_TIME ms; may be called from any thread. */
    public void startScan(ScanCallback scanCallback) {
        handler.post(() -> scanCallback.scan(SCAN_TIME));
    }

    public synchronized void connect(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        DeviceMirror mirror = new DeviceMirror(bluetoothLeDevice, connectCallback);
        mirrors.add(mirror);
        mirror.connect(context);
    }

    /** Disconnects every device connected (or being connected) through ViseBle. */
    public synchronized void disconnect() {
        for (DeviceMirror mirror : mirrors) {
            mirror.disconnect();
        }
        mirrors.clear();
    }

    /** Releases all connections (same as disconnect; a running scan ends on its own). */
    public void clear() {
        disconnect();
    }
}
