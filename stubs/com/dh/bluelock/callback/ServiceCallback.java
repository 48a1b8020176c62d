/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.callback;

/**
 * BluetoothBoardService向BlueLockPub报告的事件（在蓝牙线程上调用）
 */
public interface ServiceCallback {

    /** GATT连接状态变化；newState为BluetoothProfile.STATE_*，status为GATT状态（0成功） */
    void onConnectionStateChanged(int status, int newState);

    /** 服务发现结束；status为0表示门锁服务已找到且通知已打开 */
    void onServicesDiscovered(int status);

    /** 门锁通知特征上收到的一段数据（最多20字节，一帧可能分几段到达） */
    void onDataReceived(byte[] data);
}
