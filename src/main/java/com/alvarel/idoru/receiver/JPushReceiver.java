/*
 * Receives broadcasts from the push SDK and branches on the intent action string. First it logs
 * every extra through getBundleStr. Registration, custom-message, notification-arrival and
 * connection broadcasts are only logged. A tapped notification's extra JSON is parsed into a
 * PushBean and an optional ParamBean, which are passed to IntentUtil.JudgetoGo for navigation. The
 * rich-push callback starts the hard-coded package's launcher activity when that app is not
 * running.
 */
package com.alvarel.idoru.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvarel.idoru.entity.PushBean;
import com.alvarel.idoru.entity.home.ParamBean;
import com.alvarel.idoru.utils.GsonUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.utils.SystemUtils;
import com.socks.library.KLog;

import org.json.JSONException;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every broadcast is logged with all its extras before the action is matched, so even
        // unhandled actions leave a trace.
        KLog.i("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + getBundleStr(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            KLog.i("[JPushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            KLog.i("[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            KLog.i("[JPushReceiver] 接收到推送下来的通知");
            // The notification ID is read as an int, the same typed read that getBundleStr uses
            // for this key.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            KLog.i("[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String resultStr = bundle.getString("cn.jpush.android.EXTRA");
            try {
                PushBean pushBean=GsonUtil.stringToClass(PushBean.class,resultStr);
                ParamBean paramBean=null;
                // ParamBean is parsed from param's string form only when param is present and its
                // text is not empty; otherwise paramBean stays null when it reaches JudgetoGo.
                if (pushBean.getParam()!=null&&!"".equals(pushBean.getParam().toString())){
                    paramBean=GsonUtil.stringToClass(ParamBean.class,pushBean.getParam().toString());
                }
                // Any exception from parsing or from starting the target activity is only printed,
                // so a malformed payload leaves the tap with no effect instead of crashing the
                // receiver.
                IntentUtil.JudgetoGo(pushBean,paramBean,null,context);

            }catch (JSONException jsone){
                jsone.printStackTrace();

            }catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // which is why the launch is guarded.
            if (! SystemUtils.isAppAlive(context,"com.alvarel.neighbour")){
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.alvarel.neighbour");
                if (launchIntent != null) {
                    // The receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // needed for startActivity; RESET_TASK_IF_NEEDED lets an existing task be
                    // brought forward in its reset state.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launchIntent);
                }
            }


        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            KLog.i("[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            KLog.i("[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    private String getBundleStr(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they use typed getters; every other key
            // goes through getString, which yields null for non-string values.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }  else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
