/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.service;

import android.os.Binder;

/**
 * BluetoothBoardService的本地Binder，绑定方由此取得服务对象
 */
public class LocalBinder extends Binder {

    private final BluetoothBoardService service;

    public LocalBinder(BluetoothBoardService service) {
        this.service = service;
    }

    public BluetoothBoardService getService() {
        return service;
    }
}
