/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.object;

import java.io.Serializable;

/**
 * 一把蓝牙门锁：MAC地址、设备号、名称、密码、类型（十六进制）和信号强度。
 * Serializable so it can travel in an Intent extra; plain fields and a no-arg constructor so
 * ListDataSaveUtil can store it with Gson.
 */
public class LEDevice implements Serializable {

    private String deviceAddr;
    private String deviceId;
    private String deviceName;
    private String devicePsw;
    /** 十六进制设备类型；未从设备读到时为"00" */
    private String deviceType = "00";
    private int rssi;

    public LEDevice() {
    }

    public LEDevice(String deviceAddr, String deviceName) {
        this.deviceAddr = deviceAddr;
        this.deviceName = deviceName;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePsw() {
        return devicePsw;
    }

    public void setDevicePsw(String devicePsw) {
        this.devicePsw = devicePsw;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
