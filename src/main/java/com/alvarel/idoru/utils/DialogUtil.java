/*
 * Static factory for AlertDialog and ProgressDialog. The wait dialog is the only state. hubDialog
 * holds the one on screen, showHub replaces it, and hideHubWaitDialog dismisses and forgets it. A
 * show with no matching hide stays up until the next show replaces it. The other methods build a
 * new AlertDialog on each call and keep no reference.
 */
package com.alvarel.idoru.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alvarel.idoru.activity.LoginActivity;

/**
 * The app's dialogs: one shared wait ("hub") dialog, confirmations, notices, the permission
 * reminder and the "login expired" prompt. Used by both sides.
 */
public class DialogUtil {

    /**
     * The wait dialog on screen, or null. Because it is static, every screen shares it, and it
     * keeps the Context it was built with until hidden.
     */
    private static ProgressDialog hubDialog;

    /**
     * Shows the wait dialog with msg, replacing one already shown. It cannot be dismissed by
     * the user; hideHubWaitDialog closes it.
     */
    public static void showHubWaitDialog(Context context, String msg) {
        showHub(context, msg, false);
    }

    /**
     * The wait dialog, but a tap outside or Back closes it.
     */
    public static void showHubWaitDialogGradientCancel(Context context, String msg) {
        showHub(context, msg, true);
    }

    private static void showHub(Context context, String msg, boolean cancelable) {
        // The previous dialog is closed first so at most one wait dialog exists; otherwise its
        // reference would be overwritten and it could no longer be hidden.
        hideHubWaitDialog();
        hubDialog = new ProgressDialog(context);
        hubDialog.setMessage(msg);
        hubDialog.setCancelable(cancelable);
        // Both flags follow cancelable: false blocks Back and outside taps, true allows both.
        hubDialog.setCanceledOnTouchOutside(cancelable);
        hubDialog.show();
    }

    public static void hideHubWaitDialog() {
        // With no dialog this does nothing, so it may be called more than once.
        if (hubDialog != null) {
            if (hubDialog.isShowing()) {
                hubDialog.dismiss();
            }
            // The reference is cleared even when the user already cancelled the dialog, so the
            // next show starts fresh.
            hubDialog = null;
        }
    }

    /**
     * A question with a cancel button ("取消") and a confirm button ("确定") that runs onSure.
     */
    public static void showActionDialog(Context context, String title, String message,
                                        DialogInterface.OnClickListener onSure) {
        // Cancel gets a null listener, so it only closes the dialog.
        showActionDialog(context, title, message, "取消", null, "确定", onSure);
    }

    /**
     * A question with two named buttons; a null listener just closes the dialog.
     */
    public static void showActionDialog(Context context, String title, String message,
                                        String negativeText, DialogInterface.OnClickListener onNegative,
                                        String positiveText, DialogInterface.OnClickListener onPositive) {
        // The caller gets no handle to the dialog. A button, Back or an outside tap closes it,
        // since AlertDialog is cancelable by default.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, onNegative)
                .setPositiveButton(positiveText, onPositive)
                .show();
    }

    /**
     * A notice the user can only confirm ("确定"), which runs onSure.
     */
    public static void showActionNotCancelableDialog(FragmentActivity activity, String title, String message,
                                                     DialogInterface.OnClickListener onSure) {
        // With setCancelable(false), Back and outside taps do nothing, so the button is the user's
        // only way to close it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", onSure)
                .show();
    }

    /**
     * A plain notice whose only button just closes it.
     */
    public static void showInfoDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * A notice whose body is the given view.
     */
    public static void showInfoDialog(Context context, View view) {
        new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Tells the user a permission was refused and offers the app's system settings page.
     */
    public static void showRequestPermission(FragmentActivity activity) {
        // Takes a FragmentActivity because the settings button starts an activity from it.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("请在设置中打开相机和存储权限后重试")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens the system details page for this app's own package, where the
                    // permissions can be turned on.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }

    /**
     * The login has expired: the saved login is dropped and the user is sent to log in again.
     */
    public static void showUselessDialog(Context context) {
        showUselessDialog(context, "登录已过期,请重新登录");
    }

    public static void showUselessDialog(Context context, String message) {
        // The saved login token is cleared before the dialog appears, so it is gone even if the
        // user never taps the button.
        SharePrefrenceUtil.clearLoginToken();
        // Not cancelable, so the button that opens LoginActivity is the only way to close it.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重新登录", (dialog, which) -> IntentUtil.redirectActivity(context, LoginActivity.class))
                .show();
    }
}
