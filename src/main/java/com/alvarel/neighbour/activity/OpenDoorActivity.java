/*
 * Acts as the screen for a Bluetooth door service that it talks to only indirectly. Requests go
 * out as an app-local "OPENDOOR" broadcast or as an EventBus OpenDeviceEvent. Results come back as
 * EventBus events, and each one sets the single status line. The activity registers with EventBus
 * before the service is started and before the first broadcast, and unregisters in onDestroy. A
 * delayed first attempt, the door icon and the device list each start an attempt.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.entity.KeyDissmissEvent;
import com.alvarel.neighbour.entity.NoDooorsEvent;
import com.alvarel.neighbour.entity.OpenDeviceEvent;
import com.alvarel.neighbour.entity.OpenDoorFailsEvent;
import com.alvarel.neighbour.entity.OpenDoorMessageEvent;
import com.alvarel.neighbour.entity.OpenDoorSuccessEvent;
import com.alvarel.neighbour.service.LightScreenLockService;
import com.dh.bluelock.object.LEDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机开门：启动蓝牙开门服务并发出 OPENDOOR 广播，由 LightScreenLockService 扫描、开门，
 * 界面显示它发回的结果事件。点击开门图标再试一次；也可在扫描列表中选一个门禁打开。
 */
public class OpenDoorActivity extends SwipeActivity {

    /**
     * Request code for DeviceListActivity; onActivityResult checks only the result code and the
     * extra, not this code.
     */
    private static final int REQUEST_DEVICE = 1;

    private TextView door_state_tv;
    /**
     * Kept in a field so onDestroy can remove this exact Runnable; removeCallbacks would not match
     * a new lambda.
     */
    private final Runnable openDoorTask = this::openDoor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityopendoor);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        door_state_tv = (TextView) findViewById(R.id.door_state_tv);
        ImageView open_door_iv = (ImageView) findViewById(R.id.open_door_iv);
        initToolBar("手机开门");
        open_door_iv.setOnClickListener(v -> openDoor());
        findViewById(R.id.device_list_tv).setOnClickListener(v ->
                startActivityForResult(new Intent(this, DeviceListActivity.class), REQUEST_DEVICE));

        EventBus.getDefault().register(this);
        // The service registers its OPENDOOR receiver in onCreate; starting it again when it runs
        // already does nothing.
        startService(new Intent(this, LightScreenLockService.class));
        // The first broadcast waits half a second so a service started just now has registered
        // its receiver; a broadcast sent before that is lost.
        door_state_tv.postDelayed(openDoorTask, 500);
    }

    private void openDoor() {
        door_state_tv.setText("正在扫描门禁设备...");
        Intent intent = new Intent("OPENDOOR");
        // The service's receiver is not exported, so the broadcast stays inside the app.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * DeviceListActivity answers with the lock the user tapped; the door service opens it with
     * the older lock library.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("extra_leDevice_obj")) {
            // The extra carries the tapped lock as a Serializable LEDevice.
            LEDevice leDevice = (LEDevice) data.getSerializableExtra("extra_leDevice_obj");
            EventBus.getDefault().post(new OpenDeviceEvent(leDevice));
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, which is
     * needed to touch the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDoorSuccess(OpenDoorSuccessEvent event) {
        door_state_tv.setText("开门成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDoorFails(OpenDoorFailsEvent event) {
        door_state_tv.setText("开门失败，请重试");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoDoors(NoDooorsEvent event) {
        // The text shown comes from the event itself.
        door_state_tv.setText(event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyDismiss(KeyDissmissEvent event) {
        // The service still tries the lock with an empty key; its result follows.
        door_state_tv.setText("未获取到开门钥匙，正在尝试开门...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDoorMessage(OpenDoorMessageEvent event) {
        door_state_tv.setText("开门指令已发送");
    }

    @Override
    protected void onDestroy() {
        // If the screen closes within the first half second, this drops the pending first attempt
        // so no broadcast goes out afterwards.
        door_state_tv.removeCallbacks(openDoorTask);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
