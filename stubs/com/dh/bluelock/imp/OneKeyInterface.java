/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree.
 */
package com.dh.bluelock.imp;

import com.dh.bluelock.object.LEDevice;

/**
 * 一键开门
 */
public interface OneKeyInterface {

    /**
     * 连接门锁，服务找到后按用户key开门；结果经openCloseDeviceCallBack返回
     */
    void oneKeyOpenDeviceUserId(LEDevice device, String deviceId, String devicePsw, String userCode,
                                String userIdentity);
}
