/*
 * Stand-in for the missing part of the vendor's door-lock SDK (com.dh.bluelock, not served by any
 * registry). Written from its callers in the tree; scans and connects through Android's own
 * Bluetooth LE API and writes the frames the SDK's CodeFormatter builds.
 */
package com.dh.bluelock.pub;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dh.bluelock.callback.ServiceCallback;
import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.imp.BlueLockPubImp;
import com.dh.bluelock.object.BoundedByteBuffer;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.service.BluetoothBoardService;
import com.dh.bluelock.util.CodeFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 门锁SDK主接口：扫描门锁、经BluetoothBoardService连接、用CodeFormatter生成数据帧并写入，
 * 把门锁应答解析后分发给所有登记的BlueLockPubCallBackBase（在主线程回调）。
 * <p>
 * Each command remembers which answer it waits for; an answer frame is "length, result, data...,
 * checksum" (the framing CodeFormatter builds), result 0 meaning done. A command with no answer
 * within REPLY_TIMEOUT is ended by DisconnectHandler (message 25), and the lost connection then
 * reports it failed (result -1). A failed connect is retried once through RetryHandler; one that
 * is not up after CONNECT_TIMEOUT is reported as connectDeviceCallBack(-6).
 */
public class BlueLockPub implements ServiceCallback {

    private static final int CONNECT_TIMEOUT = 10000;
    private static final int REPLY_TIMEOUT = 5000;
    private static final int RETRY_DELAY = 1000;

    static BlueLockPub instance;

    BluetoothBoardService boardService;
    final DisconnectHandler disconnectHandler = new DisconnectHandler(this);
    long lastDisconnectTime;
    OperationCallback operationCallBack;
    LEDevice retryTarget;

    private final RetryHandler retryHandler = new RetryHandler(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<BlueLockPubCallBackBase> callBacks = new CopyOnWriteArrayList<>();
    private final Set<String> found = new HashSet<>();
    private Context context;
    private BoardServiceConnection connection;
    private BluetoothLeScanner scanner;
    private LEDevice current;
    private boolean connected;
    private boolean servicesFound;
    private boolean retried;
    /** 等待应答的命令（取OperationCallback的操作类型编号），0为无 */
    private int pendingOp;
    private BoundedByteBuffer frame;

    private interface Event {
        void on(BlueLockPubCallBackBase cb);
    }

    protected BlueLockPub() {
    }

    /**
     * 取得本应用的SDK单例（首次调用时创建）
     */
    public static BlueLockPubImp bleLockInit(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new BlueLockPubImp();
            instance.context = app;
        }
        return (BlueLockPubImp) instance;
    }

    /**
     * 释放：停止扫描，断开门锁并解除与BluetoothBoardService的绑定
     */
    public static void bleLockUnInit() {
        BlueLockPub pub = instance;
        if (pub == null) {
            return;
        }
        pub.stopScanDevice();
        if (pub.boardService != null) {
            pub.boardService.setCallback(null);
            pub.boardService.disconnect();
            pub.boardService = null;
        }
        if (pub.connection != null) {
            pub.context.unbindService(pub.connection);
            pub.connection = null;
        }
    }

    /**
     * 绑定BluetoothBoardService（连接门锁时若尚未绑定也会自动绑定）
     */
    public void bleInit(Context context) {
        this.context = context.getApplicationContext();
        bind(null);
    }

    private void bind(LEDevice device) {
        if (connection == null) {
            connection = new BoardServiceConnection(this, device);
            context.bindService(new Intent(context, BluetoothBoardService.class), connection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public void addResultCallBack(BlueLockPubCallBackBase callBack) {
        callBacks.addIfAbsent(callBack);
    }

    public void removeResultCallBack(BlueLockPubCallBackBase callBack) {
        callBacks.remove(callBack);
    }

    private void fire(Event event) {
        main.post(() -> {
            for (BlueLockPubCallBackBase cb : callBacks) {
                event.on(cb);
            }
        });
    }

    /**
     * 操作模式写入指定回调（为null时写入所有已登记的回调）；disconnect为true时断开当前门锁
     */
    public void setLockMode(int mode, BlueLockPubCallBackBase callBack, boolean disconnect) {
        for (BlueLockPubCallBackBase cb : callBack != null ? Collections.singletonList(callBack) : callBacks) {
            cb.operateLockMode = mode;
        }
        if (disconnect && boardService != null) {
            boardService.disconnect();
        }
    }

    // ////////////////////////////////////// 扫描 //////////////////////////////////////

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String address = result.getDevice().getAddress();
            if (!found.add(address)) {
                return;
            }
            ScanRecord record = result.getScanRecord();
            LEDevice device = new LEDevice(address, record == null ? null : record.getDeviceName());
            // 设备号由MAC地址得出（去掉冒号）
            device.setDeviceId(address.replace(":", ""));
            device.setRssi(result.getRssi());
            fire(cb -> cb.scanDeviceCallBack(device, 0, device.getRssi()));
        }
    };

    private final Runnable scanEnd = () -> {
        scanner.stopScan(scanCallback);
        scanner = null;
        fire(cb -> cb.scanDeviceEndCallBack(0));
    };

    /**
     * 扫描millis毫秒：每发现一把设备回调scanDeviceCallBack，结束时回调scanDeviceEndCallBack(0)；
     * 没有蓝牙或蓝牙未打开时立即回调scanDeviceEndCallBack(-1)
     */
    public void scanDevice(int millis) {
        main.post(() -> {
            stopScanDevice();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
            if (scanner == null) {
                fire(cb -> cb.scanDeviceEndCallBack(-1));
                return;
            }
            found.clear();
            scanner.startScan(scanCallback);
            main.postDelayed(scanEnd, millis);
        });
    }

    public void stopScanDevice() {
        if (scanner != null) {
            main.removeCallbacks(scanEnd);
            scanEnd.run();
        }
    }

    // ////////////////////////////////////// 连接 //////////////////////////////////////

    private final Runnable connectTimeout = () -> {
        if (!connected) {
            if (boardService != null) {
                boardService.disconnect();
            }
            fire(cb -> cb.connectDeviceCallBack(-6, 0));
        }
    };

    /**
     * 连接门锁；连上后回调connectDeviceCallBack(0)，服务找到后servicefoundCallBack(0, 1)
     */
    public void connectDevice(LEDevice device) {
        boolean same = current != null && device.getDeviceAddr().equalsIgnoreCase(current.getDeviceAddr());
        current = device;
        fire(cb -> cb.connectingDeviceCallBack(0));
        if (same && connected && servicesFound) {
            fire(cb -> cb.servicefoundCallBack(0, 1));
            return;
        }
        retried = false;
        main.removeCallbacks(connectTimeout);
        main.postDelayed(connectTimeout, CONNECT_TIMEOUT);
        if (boardService != null) {
            boardService.connect(device.getDeviceAddr());
        } else {
            bind(device);
        }
    }

    void retryOperation(LEDevice device) {
        if (boardService != null && device == current && !connected) {
            boardService.connect(device.getDeviceAddr());
        }
    }

    public void disconnectDevice(LEDevice device) {
        main.removeCallbacks(connectTimeout);
        if (boardService != null) {
            boardService.disconnect();
        }
    }

    /** 服务意外终止：连着的门锁随之断开 */
    void handleServiceDisconnected() {
        if (connected) {
            onConnectionStateChanged(-1, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    public void oneKeyOpenDeviceUserId(LEDevice device, String deviceId, String devicePsw, String userCode,
                                       String userIdentity) {
        if (operationCallBack != null) {
            removeResultCallBack(operationCallBack);
        }
        operationCallBack = new OperationCallback(this, device, devicePsw, userCode, null, 2);
        operationCallBack.setUserIdentity(userIdentity);
        addResultCallBack(operationCallBack);
        connectDevice(device);
    }

    @Override
    public void onConnectionStateChanged(int status, int newState) {
        main.post(() -> {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                main.removeCallbacks(connectTimeout);
                fire(cb -> cb.connectDeviceCallBack(0, status));
            } else if (connected) {
                connected = false;
                servicesFound = false;
                frame = null;
                if (pendingOp != 0) {
                    reply(-1, "");
                }
                fire(cb -> cb.disconnectDeviceCallBack(0, status));
            } else if (!retried && current != null && boardService != null) {
                retried = true;
                retryTarget = current;
                retryHandler.sendEmptyMessageDelayed(0, RETRY_DELAY);
            } else {
                main.removeCallbacks(connectTimeout);
                fire(cb -> cb.connectDeviceCallBack(-1, status));
            }
        });
    }

    @Override
    public void onServicesDiscovered(int status) {
        main.post(() -> {
            servicesFound = status == 0;
            fire(cb -> cb.servicefoundCallBack(status, servicesFound ? 1 : 0));
            if (!servicesFound && boardService != null) {
                boardService.disconnect();
            }
        });
    }

    // ////////////////////////////////////// 数据帧 //////////////////////////////////////

    private void send(int op, String code) {
        if (boardService == null) {
            return;
        }
        pendingOp = op;
        boardService.writeData(CodeFormatter.hexToBytes(code));
        disconnectHandler.removeMessages(25);
        disconnectHandler.sendEmptyMessageDelayed(25, REPLY_TIMEOUT);
    }

    /**
     * 拼接分段到达的应答帧：首字节为其后的字节数
     */
    @Override
    public void onDataReceived(byte[] data) {
        main.post(() -> {
            if (frame == null) {
                frame = new BoundedByteBuffer((data[0] & 0xFF) + 1, data);
            } else {
                frame.write(data);
            }
            if (frame.isFull()) {
                String hex = CodeFormatter.bytesToHex(frame.getData());
                frame = null;
                reply(CodeFormatter.parseHex(hex.substring(2, 4)), hex.substring(4, hex.length() - 2));
            }
        });
    }

    /** 应答数据的第i个字节 */
    private static int b(String d, int i) {
        return d.length() >= 2 * i + 2 ? CodeFormatter.parseHex(d.substring(2 * i, 2 * i + 2)) : 0;
    }

    /** 应答数据第i个字节起的其余部分 */
    private static String tail(String d, int i) {
        return d.length() > 2 * i ? d.substring(2 * i) : "";
    }

    private void reply(int r, String d) {
        int op = pendingOp;
        pendingOp = 0;
        disconnectHandler.removeMessages(25);
        List<String> records = new ArrayList<>();
        for (int i = 4; i + 28 <= d.length(); i += 28) {
            records.add(d.substring(i, i + 28));
        }
        fire(cb -> {
            switch (op) {
                case 1: case 2: case 3: case 10: case 12: case 16:
                    cb.openCloseDeviceCallBack(r, op, d);
                    break;
                case 4:
                    cb.readDeviceInfoCallBack(r, tail(d, 1), b(d, 0));
                    break;
                case 5: case 37:
                    cb.addPaswdAndCardKeyCallBack(r);
                    break;
                case 6:
                    cb.readPaswdAndCardKeyCallBack(r, b(d, 0), b(d, 1), tail(d, 3), b(d, 2));
                    break;
                case 7:
                    cb.deletePaswdAndCardKeyCallBack(r);
                    break;
                case 8:
                    cb.modifyDevicePasswordCallBack(r);
                    break;
                case 9:
                    cb.modifyDeviceNamCallBack(r);
                    break;
                case 11:
                    cb.setDeviceConfigCallBack(r);
                    break;
                case 14:
                    cb.readVerInfoCallBack(r, tail(d, 1), "", b(d, 0));
                    break;
                case 15:
                    cb.configWifiHeartBeatCallBack(r);
                    break;
                case 23:
                    cb.readDeviceConfigCallBack(r, b(d, 0), b(d, 1), b(d, 2), b(d, 3));
                    break;
                case 24:
                    cb.readClockCallBack(r, b(d, 0), b(d, 1), b(d, 2), b(d, 3), b(d, 4), b(d, 5));
                    break;
                case 25:
                    cb.setClockCallBack(r);
                    break;
                case 32:
                    cb.configServerCallBack(r);
                    break;
                case 33:
                    cb.setDefaultDeviceCallBack(r);
                    break;
                case 34:
                    cb.registeDeviceCallBack(r);
                    break;
                case 36:
                    cb.readDeviceUnitCallBack(r, d, "");
                    break;
                case 38: case 40:
                    cb.readLockRecordCallBack(r, b(d, 0), b(d, 1), records);
                    break;
                case 39:
                    cb.confCommunityUnitCallBack(r);
                    break;
                case 42:
                    cb.delLockRecordCallBack(r);
                    break;
                case 43:
                    cb.readInputStatusCallBack(r, b(d, 0));
                    break;
                default:
                    break;
            }
        });
    }

    // ////////////////////////////////////// 命令 //////////////////////////////////////

    public void openDevice(LEDevice device, String deviceId, String deviceCode) {
        send(1, CodeFormatter.buildKeyedCodeWithTimestamp(deviceId, deviceCode));
    }

    public void openDevice(LEDevice device, String deviceId, String deviceCode, int openMode) {
        send(16, CodeFormatter.buildKeyedCodeWithByte(deviceId, deviceCode, openMode));
    }

    public void openDeviceUserId(LEDevice device, String deviceId, String deviceCode, String userCode,
                                 String userIdentity) {
        send(2, CodeFormatter.buildKeyedBytesCode(deviceId, deviceCode, userCode + userIdentity));
    }

    public void openDeviceExt(LEDevice device, String userCode, String signKey) {
        send(3, CodeFormatter.buildTimedCode(userCode + signKey, 1));
    }

    public void openLockWithUserSign(LEDevice device, String signKey, int userSign) {
        send(10, CodeFormatter.buildKeyedCodeWithTime(device.getDeviceId(), signKey, userSign));
    }

    public void closeDevice(LEDevice device, String deviceId, String deviceCode) {
        send(12, CodeFormatter.buildKeyedCodeSimple(deviceId, deviceCode));
    }

    public void readDeviceInfo(LEDevice device, String deviceCode) {
        send(4, CodeFormatter.buildKeyedCodeChecked(device.getDeviceId(), deviceCode));
    }

    public void addPaswdAndCardKey(LEDevice device, String deviceId, String deviceCode, int paswdType,
                                   String userCode, String cardKey, int validityType, int cardValidity,
                                   int permission) {
        String limits = CodeFormatter.toHexPadded(validityType, 2) + CodeFormatter.toHexPadded(cardValidity, 4)
                + CodeFormatter.toHexPadded(permission, 2);
        send(5, CodeFormatter.buildKeyedCodeWithText(deviceId, deviceCode, limits, paswdType,
                cardKey != null ? cardKey : userCode));
    }

    public void addPaswdAndCardKeyWithDate(String deviceId, String deviceCode, int paswdType, String userCode,
                                           String cardKey, Date startTime) {
        String key = CodeFormatter.bytesToHex((cardKey != null ? cardKey : userCode).getBytes());
        send(37, CodeFormatter.buildKeyedDateTimeCode(deviceId, deviceCode, paswdType, key, "FFFFFFFF", startTime));
    }

    public void readPaswdAndCardKey(LEDevice device, String deviceId, String devicePsw, int keyIndex) {
        send(6, CodeFormatter.buildKeyedCodeByte(deviceId, devicePsw, keyIndex));
    }

    public void deletePaswdAndCardKey(LEDevice device, String deviceId, String deviceCode, int signKey,
                                      String userCode) {
        send(7, CodeFormatter.buildKeyedCodeWithStringTail(deviceId, deviceCode, signKey,
                CodeFormatter.bytesToHex(userCode.getBytes())));
    }

    public void modifyDevicePassword(LEDevice device, String deviceId, String deviceCode, String newPassword) {
        send(8, CodeFormatter.buildCodeStringPair(deviceId, deviceCode, newPassword));
    }

    public void modifyDeviceName(LEDevice device, String deviceId, String deviceCode, String newName) {
        send(9, CodeFormatter.buildKeyedCharsCode(deviceId, deviceCode, newName));
    }

    public void readClock(LEDevice device, String deviceId, String deviceCode) {
        send(24, CodeFormatter.buildKeyedCodeFinal(deviceId, deviceCode));
    }

    public void setClock(LEDevice device, String deviceId, String deviceCode, int year, int month, int day,
                         int hour, int minute, int second) {
        send(25, CodeFormatter.buildKeyedDateTimeFields(deviceId, deviceCode, year, month, day, hour, minute,
                second));
    }

    public void readDeviceConfig(LEDevice device, String deviceId, String deviceCode) {
        send(23, CodeFormatter.buildKeyedCodeEnd(deviceId, deviceCode));
    }

    public void setDeviceConfig(LEDevice device, String deviceId, String deviceCode, int type, int value1,
                                int value2, int value3) {
        send(11, CodeFormatter.buildKeyedCodeFourNumbers(deviceId, deviceCode, value1, value2, type, value3));
    }

    public void setDeviceConfigExt(String deviceId, String deviceCode, int type, int value1, int value2,
                                   int value3, int value4) {
        send(11, CodeFormatter.buildKeyedCodeFiveNumbers(deviceId, deviceCode, value1, value2, type, value3,
                value4));
    }

    public void configServer(LEDevice device, String deviceId, String deviceCode, int port, int ip1, int ip2,
                             int ip3, int ip4, String domain) {
        String ip = CodeFormatter.toHexPadded(ip1, 2) + CodeFormatter.toHexPadded(ip2, 2)
                + CodeFormatter.toHexPadded(ip3, 2) + CodeFormatter.toHexPadded(ip4, 2);
        send(32, CodeFormatter.buildKeyedCodeWithText(deviceId, deviceCode, ip, port,
                domain == null ? "" : domain));
    }

    public void registeDevice(LEDevice device, String deviceId, String deviceCode, String registerCode) {
        send(34, CodeFormatter.buildPlainHexCode(deviceId, deviceCode, registerCode));
    }

    public void configWifiHeartBeat(LEDevice device, String deviceId, String deviceCode, int interval,
                                    int count) {
        send(15, CodeFormatter.buildKeyedCodeWithTwoBytes(deviceId, deviceCode, interval, count));
    }

    public void setDefaultDevice(LEDevice device, String deviceId, String deviceCode) {
        send(33, CodeFormatter.buildKeyedCodeSimpleTwo(deviceId, deviceCode));
    }

    public void readIbeaconConfig(LEDevice device, String deviceId, String deviceCode) {
        send(20, CodeFormatter.buildKeyedCode(deviceId, deviceCode));
    }

    public void setIbeaconConfig(LEDevice device, String deviceId, String deviceCode, int major, int minor,
                                 int power, int interval) {
        send(21, CodeFormatter.buildKeyedCodeWithFourFields(deviceId, deviceCode, major, power, minor, interval));
    }

    public void setIbeaconUUID(LEDevice device, String deviceId, String deviceCode, String uuid) {
        send(22, CodeFormatter.buildCodeStringPair(deviceId, deviceCode, uuid.replace("-", "")));
    }

    public void flashAddKey(LEDevice device, String deviceId, String deviceCode, int keyIndex, List keyList,
                            List keyTypeList) {
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            keys.append(keyList.get(i)).append(CodeFormatter.toHexPadded((Integer) keyTypeList.get(i), 2));
        }
        send(17, CodeFormatter.buildKeyedCodeWithStringTail(deviceId, deviceCode, keyIndex, keys.toString()));
    }

    public void flashDeleteKey(LEDevice device, String deviceId, String deviceCode, int keyIndex, String keyCode) {
        send(19, CodeFormatter.buildKeyedCodeWithStringTail(deviceId, deviceCode, keyIndex, keyCode));
    }

    public void readVerInfo(LEDevice device) {
        send(14, CodeFormatter.buildPlainChecked(device.getDeviceId()));
    }

    public void configDeviceCard(String deviceId, String deviceCode, int cardType, int cardLevel, String cardNo) {
        send(35, CodeFormatter.buildKeyedCodeWithString(deviceId, deviceCode, cardType, cardLevel, cardNo));
    }

    public void readDeviceUnit(String deviceId, String deviceCode) {
        send(36, CodeFormatter.buildKeyedCodeTimestamp(deviceId, deviceCode));
    }

    public void readRecordsByCount(String deviceId, String deviceCode, int count) {
        send(38, CodeFormatter.buildCodeIntFour(deviceId, deviceCode, count));
    }

    public void confCommunityUnit(String deviceId, String deviceCode, List unitList) {
        send(39, CodeFormatter.buildKeyedIntListCode(deviceId, deviceCode, unitList));
    }

    public void readLockRecord(String deviceId, String deviceCode, int startIndex, int length) {
        send(40, CodeFormatter.buildKeyedCodeIntPair(deviceId, deviceCode, length, startIndex));
    }

    public void delLockRecord(String deviceId, String deviceCode, int startIndex) {
        send(42, CodeFormatter.buildCodeStringChecked(deviceId, deviceCode, CodeFormatter.toHexPadded(startIndex, 4)));
    }

    public void readDeviceStatus(String deviceId, String deviceCode) {
        send(43, CodeFormatter.buildPlainCode(deviceId, deviceCode));
    }

    public void sendIntegerSetting(String deviceId, String deviceCode, Integer value) {
        send(41, CodeFormatter.buildCodeWithIntChecked(deviceId, deviceCode, value));
    }

    public void sendNameSetting(String deviceId, String deviceCode, String name) {
        send(44, CodeFormatter.buildCodeHexChecked(deviceId, deviceCode, name));
    }
}
