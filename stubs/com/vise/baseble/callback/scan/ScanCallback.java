/*
 * Stand-in for ViseBle (com.vise.baseble, not served by any registry): BLE scan, connect and write
 * over Android's own Bluetooth LE API. Written from the app's call sites.
 */
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * One timed scan: every advertisement found goes to onDeviceFound, and when the time is up the scan
 * stops and onScanTimeout follows, whether or not anything was found (also with no adapter or with
 * Bluetooth off, when nothing can be found).
 */
public class ScanCallback extends android.bluetooth.le.ScanCallback {

    private final IScanCallback scanCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;

    private final Runnable endScan = this::end;

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    private void end() {
        if (scanner != null) {
            scanner.stopScan(this);
            scanner = null;
        }
        scanCallback.onScanTimeout();
    }

    /**
     * Called by ViseBle.startScan on the main thread.
     */
    public void scan(long millis) {
        handler.removeCallbacks(endScan);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanner == null && adapter != null && adapter.isEnabled()) {
            scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.startScan(this);
            }
        }
        handler.postDelayed(endScan, millis);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice(),
                result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName(), result.getRssi());
        scanCallback.onDeviceFound(device);
    }
}
