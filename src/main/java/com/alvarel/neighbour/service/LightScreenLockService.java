/*
 * A foreground Android service that opens door locks over Bluetooth whenever its receiver gets an
 * "OPENDOOR" broadcast. Each broadcast starts two scans in parallel on a worker thread. In the
 * first, the lock library scans, the first device reported per round is matched by device id
 * against the saved permitted list, and a match is connected and opened with the saved key. In the
 * second, ViseBle collects devices named "HITO", intersects them by address with the saved list,
 * and hands the best match to other components through a "connect_new_service" broadcast and
 * EventBus events. The fields position, isCanConnetion, isscaning, device, startTime and scanTime
 * are shared between the receiver thread and the library callbacks, and results go out as toasts
 * and EventBus events.
 */
package com.alvarel.neighbour.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dh.bluelock.imp.BlueLockPubCallBackBase;
import com.dh.bluelock.object.LEDevice;
import com.dh.bluelock.pub.BlueLockPub;
import com.event.NewDeviceEvent;
import com.alvarel.neighbour.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.entity.AddBlueLockPubImpCallBackEvent;
import com.alvarel.neighbour.entity.CancelBlueLockPubImpCallBackEvent;
import com.alvarel.neighbour.entity.KeyDissmissEvent;
import com.alvarel.neighbour.entity.LEDevice2;
import com.alvarel.neighbour.entity.NoDooorsEvent;
import com.alvarel.neighbour.entity.OpenDeviceEvent;
import com.alvarel.neighbour.entity.OpenDoorFailsEvent;
import com.alvarel.neighbour.entity.OpenDoorSuccessEvent;
import com.alvarel.neighbour.utils.ListDataSaveUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.log.ViseLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 蓝牙开门服务，收到OPENDOOR广播后扫描并开门
 */
public class LightScreenLockService extends Service {

    private String TAG = LightScreenLockService.class.getSimpleName();

    /**
     * Set when each ViseBle scan starts and sent with every device found in that scan, as a string
     * in the LEDevice event and as the long "time" extra.
     */
    private long scanTime = 0;
    /**
     * Holds only devices named "HITO" from the current ViseBle scan. startScan clears it, and the
     * scan-end callbacks read it.
     */
    private BluetoothLeDeviceStore bluetoothLeDeviceStore;
    /**
     * True while a ViseBle scan runs. startScan returns early while it is set, and both the finish
     * and timeout callbacks clear it, so an OPENDOOR broadcast during a scan does not start a
     * second one.
     */
    private boolean isscaning;
    /**
     * Set when a scanned lock device matches the saved list; the open callback subtracts it from
     * the current time to report the elapsed milliseconds.
     */
    private long startTime = 0;
    private BlueLockPub blueLockPubImp;

    /**
     * Counts lock-library scan callbacks in the current round, and only the first one (position ==
     * 1) triggers connectDevive. Scan end, a failed connection and any open result reset it to 0.
     */
    private LockCallBack blueLockCallBack;
    private int position = 0;
    /**
     * Lock device currently being opened, set by connectDevive or an OpenDeviceEvent. It is
     * disconnected after each open result and in onDestroy.
     */
    private LEDevice device;
    /**
     * Read once in onCreate and compared in the receiver to skip the lock-library scan on one
     * specific phone model.
     */
    String brand;
    String model;

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel and startForeground run only on API 26 and above, where notification
        // channels exist; on older versions the service runs without a foreground notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){ //判断版本
            //创建NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel("channel_1", "143", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            //设置通知内容
            Notification notification = new Notification.Builder(this,"channel_1")
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(R.mipmap.iclauncher)//小图标必须要设置
                    .setContentTitle("蓝牙开门服务")
                    .setContentText("蓝牙开门")
                    .setChannelId("channel_1")
                    .build();
            //将服务置于前台状态
            startForeground(Integer.MAX_VALUE, notification);

        }

        brand = Build.BRAND;//厂商
        model = Build.MODEL;//型号
//        注册广播  收到OPENDOOR后扫描开门
        IntentFilter mScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // All three filters register the same receiver, but onReceive acts only on "OPENDOOR";
        // screen on and off broadcasts start a thread that does nothing.
        registerAppReceiver(mScreenOnFilter);
        IntentFilter mScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerAppReceiver(mScreenOffFilter);
        IntentFilter openDoorFilter = new IntentFilter("OPENDOOR");
        registerAppReceiver(openDoorFilter);

        // The callback must exist before addResultCallBack below registers it with the library.
        blueLockCallBack = new LockCallBack();

        // Setup order is bleLockInit for the instance, then bleInit, then the result callback;
        // onDestroy ends with bleLockUnInit.
        blueLockPubImp = BlueLockPub.bleLockInit(this);
        //蓝牙锁库初始化
        blueLockPubImp.bleInit(this);
        //添加锁类的实现回调
        blueLockPubImp.addResultCallBack(blueLockCallBack);

        // This load only seeds the list, because connectDevive and readyToOpen reload it before
        // each use.
        dataList = ListDataSaveUtil.getDataList();

        bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
        // Registered last, so the subscriber methods, which dereference blueLockPubImp and
        // blueLockCallBack, can only run once both are assigned.
        EventBus.getDefault().register(this);
    }

    /**
     * On API 33 and above the flag RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out,
     * while system screen broadcasts are still delivered. The one unregisterReceiver call in
     * onDestroy removes all three registrations of this receiver.
     */
    private void registerAppReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mScreenOReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mScreenOReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        // Any lock device left from the last open is disconnected before the library is
        // uninitialized.
        if (device != null) {
            blueLockPubImp.disconnectDevice(device);
        }
        unregisterReceiver(mScreenOReceiver);
        BlueLockPub.bleLockUnInit();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * This handler and the next let other components detach and reattach LockCallBack, so
     * lock-library results can be paused without stopping the service.
     */
    @Subscribe
    public void cancelBlueLockPubImpCallBack(CancelBlueLockPubImpCallBackEvent event) {
        blueLockPubImp.removeResultCallBack(blueLockCallBack);
    }

    @Subscribe
    public void addBlueLockPubImpCallBack(AddBlueLockPubImpCallBackEvent event) {
        blueLockPubImp.addResultCallBack(blueLockCallBack);
    }

    /**
     * Opens the device carried by the event directly, with no scan and no check against the saved
     * list.
     */
    @Subscribe
    public void oldOpenDevice(OpenDeviceEvent event) {
        device = event.getDevice();
        openDeviceForDaHao(device);
    }

    /**
     * Receives lock-library results. Most callbacks only toast the result code, with 0 treated as
     * success; scan, connect, scan end, disconnect and open results drive the opening flow.
     */
    class LockCallBack extends BlueLockPubCallBackBase {


        @Override
        public void scanDeviceCallBack(LEDevice deviceId, int modeltype, int partnerid) {
            //扫描到设备就走这里  老逻辑的
            Log.e(TAG, "scanDeviceCallBack");
            // Example: in one round, device X makes position 1 and is connected, while device Y
            // makes 2 and is ignored. scanDeviceEndCallBack resets it to 0, so the next round's
            // first device connects again.
            position++;
            if (position == 1) {
                connectDevive(deviceId);
            }
        }

        @Override
        public void modifyDeviceNamCallBack(int result) {
            if (result == 0) {
                showToast(" modifyDeviceNamCallBack ok ");
            } else {
                showToast(" modifyDeviceNamCallBack err code: " + result);
            }
        }


        @Override
        public void servicefoundCallBack(int result, int eventState) {
            Log.e(TAG, "servicefoundCallBack");
        }

        @Override
        public void connectingDeviceCallBack(int status) {
        }

        @Override
        public void connectDeviceCallBack(int result, int status) {
            Log.e(TAG, "connectDeviceCallBack--status"+status);

            if (result == 0) {
                Log.e(TAG, "connectDeviceCallBack --" + Thread.currentThread().getName() + "result：" + result);
            } else {
                // Resetting on a failed connection lets the next scanned device in the round try
                // again.
                position = 0;
            }
        }

        @Override
        public void scanDeviceEndCallBack(int result) {
            position = 0;
        }

        @Override
        public void resetDeviceCallBack(int result) {
            if (result == 0) {
                showToast("resetDevice ok");
            } else {
                showToast("resetDevice err code: " + result);
            }
        }

        @Override
        public void readDeviceInfoCallBack(int result, String strInfo, int cmdRetStatus) {
            if (result == 0) {
                showToast(" readDeviceInfoCallBack ok ");
            } else {
                showToast(" readDeviceInfoCallBack err code: " + result);
            }
        }

        @Override
        public void readDeviceConfigCallBack(int result, int heartInterval, int closeDelay, int closeDelayReserve, int reserve) {
            if (result == 0) {
                showToast(" readDeviceConfigCallBack ok ");
            } else {
                showToast(" readDeviceConfigCallBack err code: " + result);
            }
        }

        @Override
        public void readInputStatusCallBack(int result, int inputStates) {
            if (result == 0) {
                showToast(" readInputStatusCallBack ok ");
            } else {
                showToast(" readInputStatusCallBack err code: " + result);
            }
        }

        @Override
        public void registeDeviceCallBack(int result) {
            if (result == 0) {
                showToast("registerDevice ok");
            } else {
                showToast("registerDevice err code: " + result);
            }
        }

        @Override
        public void modifyDevicePasswordCallBack(int result) {
            if (result == 0) {
                showToast(" modifyDevicePasswordCallBack ok ");
            } else {
                showToast(" modifyDevicePasswordCallBack err code: " + result);
            }
        }

        @Override
        public void setDeviceConfigCallBack(int result) {
            if (result == 0) {
                showToast(" setDeviceConfigCallBack ok ");
            } else {
                showToast(" setDeviceConfigCallBack err code: " + result);
            }
        }

        @Override
        public void disconnectDeviceCallBack(int result, int status) {
            if (result == 0) {
                if (device != null) {
                    blueLockPubImp.disconnectDevice(device);
                }
            }
            Log.e(TAG, "onDisconnectDevice status:" + status+"thread :"+Thread.currentThread().getName());

        }

        @Override
        public void openCloseDeviceCallBack(int status, int deviceID, String... args) {
            Log.e(TAG,"openCloseDeviceCallBack"+Thread.currentThread().getName());
            // Reset on success and failure alike, so the next scan round can connect again.
            position = 0;
            if (status == 0) {
                // The elapsed time is computed separately for the event, the log and the toast, so
                // the three values can differ by a few milliseconds.
                EventBus.getDefault().post(new OpenDoorSuccessEvent(String.valueOf(System.currentTimeMillis() - startTime)));
                Log.e(TAG,"openCloseDeviceCallBack"+String.valueOf((System.currentTimeMillis() - startTime)));


                MyToast.showShortToast(" 开门成功" + " 设备号 :" + deviceID + " 花费时间: " + (System.currentTimeMillis() - startTime));
            } else {

                MyToast.showShortToast(" 开门失败" + " 错误代码: " + status);
                Log.e(TAG,"openCloseDeviceCallBack"+" openCloseDeviceCallBack err code: " +  status);

                EventBus.getDefault().post(new OpenDoorFailsEvent());
            }

            // The device is disconnected after every open attempt, whatever the status.
            if (device != null) {
                blueLockPubImp.disconnectDevice(device);
            }
        }
    }


    /**
     * Each OPENDOOR broadcast sets this true, and openDeviceForDaHao sets it false, so this path
     * connects at most once per broadcast. Later matches still update device and post LEDevice2
     * but do not connect.
     */
    boolean isCanConnetion = true;
    List<LEDevice> dataList;

    //在用户有权限的设备中查找该设备并开门
    private void connectDevive(LEDevice deviceId) {
        // Reloaded on every call, so permission changes saved elsewhere take effect. A match needs
        // both ids non-null, non-empty and equal, and the first match wins; for example, saved ids
        // [A, B] with scanned B match at j = 1.
        dataList = ListDataSaveUtil.getDataList();
        if (dataList != null && dataList.size() > 0) {
            boolean found = false;
            for (int j = 0; j < dataList.size(); j++) {
                String s = dataList.get(j).getDeviceId();
                if (s != null && deviceId.getDeviceId() != null && !"".equals(s) && !"".equals(deviceId.getDeviceId())) {
                    if (deviceId.getDeviceId().equals(s)) {

                        startTime = System.currentTimeMillis();
                        device = deviceId;
                        if (isCanConnetion) {
                            openDeviceForDaHao(device);
                        }
                        Log.e(TAG, "scanDeviceCallBack deviceId: " + Thread.currentThread().getName() + device.getDeviceId());
                        LEDevice2 oldleDevice2 = new LEDevice2();
                        oldleDevice2.setDeviceAddr(device.getDeviceAddr());
                        // The name field carries the milliseconds since startTime, which was set
                        // just above, so it measures the time spent in openDeviceForDaHao, or
                        // nearly 0 when that call is skipped.
                        oldleDevice2.setDeviceName(String.valueOf(System.currentTimeMillis() - startTime));
                        EventBus.getDefault().post(oldleDevice2);
                        found = true;
                        break;
                    }
                }
            }
            // An unmatched device and an empty or null list (below) both send the in-app
            // "is_can_open" broadcast and show the no-permission toast.
            if (!found) {
                Intent intent = new Intent();
                intent.setAction("is_can_open");
                intent.setPackage(NeighbourApplication.mContext.getPackageName());
                NeighbourApplication.mContext.sendBroadcast(intent);
                MyToast.showShortToast("暂无该门权限");
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("is_can_open");
            intent.setPackage(NeighbourApplication.mContext.getPackageName());
            NeighbourApplication.mContext.sendBroadcast(intent);
            MyToast.showShortToast("暂无该门权限");
        }
    }

    /**
     * Scanned HITO devices that are also in the saved list, keyed by address. startScan clears it
     * and readyToOpen fills it.
     */
    private Map<String, BluetoothLeDevice> newmap = new HashMap<>();

    boolean isSendConnect = true;
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each broadcast gets a new thread, and both scans start from it, so the lock-library
            // path and the ViseBle path run at the same time.
            new Thread(() -> {
                if ("OPENDOOR".equals(action)) {
                    Log.e(TAG, "startScan");
                    isCanConnetion = true;
                    isSendConnect = true;
                    Log.e(TAG, brand + ":" + model);
                    // Only the lock-library scan is skipped for this brand and model; the ViseBle
                    // scan below still runs.
                    if ("Xiaomi".equals(brand) && "MI 6".equals(model)) {
                        Log.e(TAG, "xiaomi 6 不能开老设备 ");
                    } else {
                        Log.e(TAG, "非xiaomi 6 可以开老设备 ");
                        blueLockPubImp.scanDevice(1000);
                    }
                    startScan();
                }
            }).start();
        }
    };

    /**
     * The literal 0 equals Toast.LENGTH_SHORT; SuppressLint silences lint's check on passing a raw
     * constant.
     */
    @SuppressLint("WrongConstant")
    private void showToast(String text) {
        Toast.makeText(this, text, 0).show();
    }


    private void startScan() {
            if (isscaning) {
                return;
            }
            // Both the store and newmap are cleared so devices from an earlier scan cannot be
            // chosen in this one.
            if (bluetoothLeDeviceStore != null) {
                bluetoothLeDeviceStore.clear();
            }

            if (newmap != null) {
                newmap.clear();
            }
            scanTime = System.currentTimeMillis();
            System.out.println("scan begin ====== " + scanTime);
            ViseBle.getInstance().startScan(periodScanCallback);
            isscaning = true;
    }
    /**
     * Collects the names of non-HITO devices as comma-prefixed entries across all scans and is
     * never cleared; for example, names X then Y give ",X,Y", and a null name adds ",null". It is
     * sent in the "debug" broadcast when nothing is found.
     */
    String devicename="";
    private ScanCallback periodScanCallback = new ScanCallback(new IScanCallback() {

        @Override
        public void onDeviceFound(final BluetoothLeDevice bluetoothLeDevice) {
            // A device is kept only if its advertised name is exactly "HITO"; all others just add
            // their name to devicename.
            if (bluetoothLeDevice.getName() != null && "HITO".equals(bluetoothLeDevice.getName())) {
                bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
            } else {
                devicename=devicename+","+bluetoothLeDevice.getName();
            }
        }

        // Finish and timeout are handled the same way. If any HITO device was stored, readyToOpen
        // runs on a new thread; otherwise a NoDooorsEvent is posted and an in-app "debug"
        // broadcast carries devicename with size 0. Both branches read the service's own store,
        // not the parameter.
        @Override
        public void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
            ViseLog.i("onScanFinish");
            isscaning = false;
            if (LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size() != 0) {
                new Thread(() -> readyToOpen()).start();
            } else {
                Log.e("BLE", "没扫到新设备,bluetoothLeDeviceList.size ===" + LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size());
                EventBus.getDefault().post(new NoDooorsEvent("没扫到可开的设备，请重试"));
                Intent intent = new Intent();
                intent.setAction("debug");
                intent.setPackage(NeighbourApplication.mContext.getPackageName());
                intent.putExtra("devicename",devicename);
                intent.putExtra("size",  LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size());
                NeighbourApplication.mContext.sendBroadcast(intent);
            }
        }

        // Same handling as onScanFinish, since a timeout can also end a scan that found devices.
        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            isscaning = false;
            if (LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size() != 0) {
                new Thread(() -> readyToOpen()).start();
            } else {
                Log.e("BLE", "没扫到新设备,bluetoothLeDeviceList.size ===" + LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size());
                EventBus.getDefault().post(new NoDooorsEvent("没扫到可开的设备，请重试"));
                Intent intent = new Intent();
                intent.setAction("debug");
                intent.setPackage(NeighbourApplication.mContext.getPackageName());
                intent.putExtra("devicename",devicename);
                intent.putExtra("size",  LightScreenLockService.this.bluetoothLeDeviceStore.getDeviceMap().size());
                NeighbourApplication.mContext.sendBroadcast(intent);
            }
        }
    });

    /**
     * Each saved device's address is looked up as a key in the scanned store's map, and every hit
     * is copied into newmap. The map is not cleared here, only in startScan.
     */
    private void readyToOpen() {
        //扫到新设备就去用户的所有设备列表中去做筛选，没有的话跳过，
        dataList = ListDataSaveUtil.getDataList();
        List<LEDevice> oldDoors = dataList;
        Map<String, BluetoothLeDevice> temp = bluetoothLeDeviceStore.getDeviceMap();

        for (int i = 0; i < oldDoors.size(); i++) {
            LEDevice oneDoor = oldDoors.get(i);

            if (temp.containsKey(oneDoor.getDeviceAddr())) {
                //mac
                newmap.put(oneDoor.getDeviceAddr(), temp.get(oneDoor.getDeviceAddr()));
            }
        }

//        扫到的设备集合跟用户的有权限的设备集合做个交集，要是有的话就去开门，没有的话跳过
        if (newmap.size() != 0) {
            // Example: one match is opened directly, while matches at -70 and -55 dBm go to
            // getOneDeviceToOpen, which picks the -55 device.
            if (newmap.size() == 1) {
                Collection<BluetoothLeDevice> values = newmap.values();
                BluetoothLeDevice model = null;
                for (BluetoothLeDevice v : values
                ) {
                    model = v;
                }
                if (model != null) {
                    Log.e("BLE", "筛选出一个新设备，去开门");
                    openOneDoor(model);
                } else {
                    System.out.println("model====" + model);
                }
            } else {
                getOneDeviceToOpen();
            }
        } else {
            Log.e("BLE", "没有筛选出可以开门的新设备");
        }
    }

    /**
     * The posted LEDevice carries the scanned address and this scan's start time as a string.
     */
    private void sendFindDoorEvent(BluetoothLeDevice now) {
        //发现新设备，发出事件
        LEDevice leDevice = new LEDevice(now.getAddress(), String.valueOf(scanTime));

        EventBus.getDefault().post(leDevice);
    }

    /**
     * Keeps the highest RSSI. Because of >=, on a tie the device met later in HashMap iteration
     * wins, and that order is not defined.
     */
    private void getOneDeviceToOpen() {
        //多设备取信号最强的。
        BluetoothLeDevice oneDoor = null;
        Collection<BluetoothLeDevice> values = newmap.values();
        for (BluetoothLeDevice v : values
        ) {
            if (oneDoor == null) {
                oneDoor = v;
            } else {
                if (v.getRssi() >= oneDoor.getRssi()) {
                    oneDoor = v;
                }
            }
        }

        if (oneDoor != null) {
            Log.e("BLE", "筛选出多个新设备，去开门");
            openOneDoor(oneDoor);
        } else {
            System.out.println("model====" + oneDoor);
        }
    }

    /**
     * This path does not connect here. It posts the LEDevice event, sends the in-app
     * "connect_new_service" broadcast with the scanned device and scanTime as extras, and posts
     * NewDeviceEvent for whichever receivers handle them.
     */
    private void openOneDoor(BluetoothLeDevice now) {
        //发出发现设备事件，并通知新设备服务去开门

        sendFindDoorEvent(now);


        Intent intent = new Intent();
        intent.setAction("connect_new_service");
        intent.setPackage(NeighbourApplication.mContext.getPackageName());
        intent.putExtra("extra_device", now);
        intent.putExtra("time", scanTime);
        NeighbourApplication.mContext.sendBroadcast(intent);

        EventBus.getDefault().post(new NewDeviceEvent(now, scanTime));
    }


    /**
     * Issues connectDevice and then, without waiting for connectDeviceCallBack, the open request;
     * the result comes back in openCloseDeviceCallBack.
     */
    private void openDeviceForDaHao(LEDevice deviceTemp) {
        //连接设备并用保存的key开门

        blueLockPubImp.connectDevice(deviceTemp);

        String key = ListDataSaveUtil.getKey();
        // A missing key only posts KeyDissmissEvent; the open request below is still sent, with ""
        // in place of a null key.
        if(TextUtils.isEmpty(key)){
            EventBus.getDefault().post(new KeyDissmissEvent());
        }
        // Clearing the flag after the call stops any further matches from connectDevive in this
        // broadcast from opening again.
        blueLockPubImp.oneKeyOpenDeviceUserId(deviceTemp, deviceTemp.getDeviceId(), "12345678", key == null ? "" : key, "");
        //oneKeyOpenDevice		根据用户id 开门
        isCanConnetion = false;

    }

}
