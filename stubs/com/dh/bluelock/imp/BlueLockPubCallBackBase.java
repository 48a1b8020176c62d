/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

/**
 * 门锁操作结果回调基类：各回调默认不做事，使用方按需覆盖。
 * BlueLockPub calls them on the main thread; result 0 means success.
 */
public class BlueLockPubCallBackBase {

    /** 操作模式，由BlueLockPub.setLockMode设置；断开后为1 */
    public int operateLockMode;

    public void setLeDevice(LEDevice device) {
    }

    public void scanDeviceCallBack(LEDevice device, int result, int rssi) {
    }

    public void scanDeviceEndCallBack(int result) {
    }

    public void connectingDeviceCallBack(int result) {
    }

    /** result为-6表示连接超时 */
    public void connectDeviceCallBack(int result, int status) {
    }

    /** result为0且status为1表示门锁服务已找到，可以发送命令 */
    public void servicefoundCallBack(int result, int status) {
    }

    public void disconnectDeviceCallBack(int result, int status) {
    }

    public void openCloseDeviceCallBack(int result, int cmdId, String... data) {
    }

    public void modifyDeviceNamCallBack(int result) {
    }

    public void resetDeviceCallBack(int result) {
    }

    public void readDeviceInfoCallBack(int result, String deviceCode, int devStatus) {
    }

    public void readDeviceConfigCallBack(int result, int type, int heartBeatTime, int devUnWorkTime, int devClass) {
    }

    public void readDeviceConfigCallBack(int result, int type, int heartBeatTime, int devUnWorkTime, int devClass,
                                         int clock) {
    }

    public void readInputStatusCallBack(int result, int status) {
    }

    public void registeDeviceCallBack(int result) {
    }

    public void modifyDevicePasswordCallBack(int result) {
    }

    public void setDeviceConfigCallBack(int result) {
    }

    public void confCommunityUnitCallBack(int result) {
    }

    public void confDeviceIdAndUnitCallBack(int result) {
    }

    public void delCommunityUnitCallBack(int result) {
    }

    public void readCommunityUnitCallBack(int result, int unitState, int recordSize, List unitList) {
    }

    public void addPaswdAndCardKeyCallBack(int result) {
    }

    public void deletePaswdAndCardKeyCallBack(int result) {
    }

    public void readPaswdAndCardKeyCallBack(int result, int keyCount, int keyIndex, String keyCode, int keyType) {
    }

    public void configServerCallBack(int result) {
    }

    public void configWifiCallBack(int result) {
    }

    public void configWifiHeartBeatCallBack(int result) {
    }

    public void readGPRSAPNCallBack(int result, String apn) {
    }

    public void setGPRSAPNCallBack(int result) {
    }

    public void readVerInfoCallBack(int result, String version, String hardVersion, int devClass) {
    }

    public void setClockCallBack(int result) {
    }

    public void readClockCallBack(int result, int deviceYear, int deviceMonth, int deviceDay, int deviceTime1,
                                  int deviceTime2, int deviceTime3) {
    }

    public void setDefaultDeviceCallBack(int result) {
    }

    public void delLockRecordCallBack(int result) {
    }

    public void readLockRecordCallBack(int result, int recordCount, int recordIndex, List recordList) {
    }

    public void readDeviceUnitCallBack(int result, String unitId, String confirmCode) {
    }
}
