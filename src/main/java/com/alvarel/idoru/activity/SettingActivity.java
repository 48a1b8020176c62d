/*
 * Settings screen where onCreate wires three controls, each to one private method. The door switch
 * writes the "isOpenDoor" flag into the "config" preferences and starts or stops
 * LightScreenLockService at once, and NeighbourApplication reads the same flag on the next process
 * start. The version row and the logout button each build a one-shot presenter, attach an
 * anonymous LoadView, show the wait dialog and then fire the request. The reply arrives in that
 * view's callbacks, and onLoadComplete takes the dialog down.
 */
package com.alvarel.idoru.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.Switch;
import android.widget.TextView;

import com.alvarel.idoru.BuildConfig;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.base.SwipeActivity;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.LoginOutEvent;
import com.alvarel.idoru.presenter.LoginLogic;
import com.alvarel.idoru.presenter.VersionControlLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.service.LightScreenLockService;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置 (from the gear on Mine): the screen-on door switch, the version check and logging out.
 */
public class SettingActivity extends SwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        initToolBar("设置");

        Switch swOpenDoor = (Switch) findViewById(R.id.sw_open_door);
        // The saved state is set before the listener is attached, so restoring the switch here
        // does not call setOpenDoor and does not start or stop the service.
        swOpenDoor.setChecked(SharePrefrenceUtil.isOpenDoor());
        swOpenDoor.setOnCheckedChangeListener((button, isChecked) -> setOpenDoor(isChecked));

        ((TextView) findViewById(R.id.tv_version)).setText(String.format("当前版本 %s", BuildConfig.VERSION_NAME));
        findViewById(R.id.ll_check_version).setOnClickListener(v -> checkVersion());

        // logout() runs from the dialog's action listener, not from the button tap itself, so
        // nothing is sent until the user confirms.
        findViewById(R.id.btn_logout).setOnClickListener(v ->
                DialogUtil.showActionDialog(context, "退出登录", "确定退出当前账号?", (dialog, which) -> logout()));
    }

    /**
     * Stores the flag LightScreenLockService reads (SharePrefrenceUtil.isOpenDoor) and starts or
     * stops that service.
     */
    private void setOpenDoor(boolean open) {
        // apply() writes in the background, so starting the service below does not wait on disk.
        // The key and file name must stay in step with what SharePrefrenceUtil.isOpenDoor() reads,
        // or the switch, the service and the start-up check disagree.
        getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isOpenDoor", open).apply();
        Intent service = new Intent(this, LightScreenLockService.class);
        if (open) {
            // The service goes to the foreground itself from Android O on.
            ContextCompat.startForegroundService(this, service);
        } else {
            // stopService on a service that is not running does nothing, so turning the switch off
            // when the service is already stopped is harmless.
            stopService(service);
        }
    }

    /**
     * backend.appVersion answers {version, code, url, desc}: a higher code than this build's offers
     * the update at url, otherwise the app is up to date.
     */
    private void checkVersion() {
        VersionControlLogic logic = new VersionControlLogic();
        logic.attachView(new LoadView<Object>() {
            @Override
            public void onLoadSuccessResponse(Object response) {
                // The presenter hands back a plain Object, so Gson turns it into a tree and the
                // fields are then read by name, whatever class it was parsed into.
                JsonObject version = new Gson().toJsonTree(response).getAsJsonObject();
                JsonElement code = version.get("code");
                // A missing code counts as up to date. For example, a server code of 12 against a
                // VERSION_CODE of 11 offers the update, while 11 or lower shows the toast.
                if (code != null && code.getAsInt() > BuildConfig.VERSION_CODE) {
                    String url = version.get("url").getAsString();
                    // Only the right-hand button has an action, which opens url with ACTION_VIEW.
                    // "desc" is optional and falls back to empty text, but "version" and "url" are
                    // read without a check.
                    DialogUtil.showActionDialog(context, "发现新版本 " + version.get("version").getAsString(),
                            version.has("desc") ? version.get("desc").getAsString() : "", "以后再说", null, "立即更新",
                            (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                } else {
                    MyToast.showShortToast("当前已是最新版本");
                }
            }

            @Override
            public void onLoadComplete() {
                DialogUtil.hideHubWaitDialog();
            }

            @Override
            public void onFailure(String reason) {
                MyToast.showShortToast(reason);
            }
        });
        // The dialog is shown after the view is attached and before update() fires the request,
        // and onLoadComplete takes it down.
        DialogUtil.showHubWaitDialog(context, "检查更新中...");
        logic.update();
    }

    /**
     * Ends the session on the server (Auth/logOut), then forgets it here; Mine turns to the guest
     * state on LoginOutEvent.
     */
    private void logout() {
        LoginLogic logic = new LoginLogic();
        logic.attachView(new LoadView<BaseResponse>() {
            @Override
            public void onLoadSuccessResponse(BaseResponse response) {
                // Success is decided by the reply's code string equalling the RIGHT_ANSWER
                // resource. Any other code keeps the session and only shows the server's message.
                if (getString(R.string.RIGHT_ANSWER).equals(response.getCode())) {
                    // The order is forget the token, notify subscribers through LoginOutEvent,
                    // then close this screen.
                    SharePrefrenceUtil.clearLoginToken();
                    EventBus.getDefault().post(new LoginOutEvent());
                    MyToast.showShortToast("已退出登录");
                    finish();
                } else {
                    MyToast.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onLoadComplete() {
                DialogUtil.hideHubWaitDialog();
            }

            @Override
            public void onFailure(String reason) {
                MyToast.showShortToast(reason);
            }
        });
        DialogUtil.showHubWaitDialog(context, "退出中...");
        // This device's JPush registration id is sent with the logout request.
        logic.logout(JPushInterface.getRegistrationID(context));
    }
}
