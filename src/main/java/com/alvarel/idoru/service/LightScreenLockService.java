/*
 * Runs as a service that listens for screen-on and screen-off broadcasts while it exists, in the
 * foreground with a low-importance notification on Android 8 and later. When the isOpenDoor
 * preference is set, each screen-on sends a "scan_device" broadcast for other components to act
 * on, and the other matched actions do nothing. It also holds two standalone helpers that render a
 * long as upper-case hex, one of them fixed to a given width.
 */
package com.alvarel.idoru.service;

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

import com.alvarel.idoru.R;
import com.alvarel.idoru.utils.SharePrefrenceUtil;

/**
 * 解锁界面监听处理
 *
 */
public class LightScreenLockService extends Service {

    /**
     * A single receiver instance is registered under both filters in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The preference is read on every broadcast, so changing it takes effect without
            // restarting the service.
            if (SharePrefrenceUtil.isOpenDoor()) {
                String action = intent.getAction();

                if (action.equals(Intent.ACTION_SCREEN_ON)) { // 开屏
                    Intent i = new Intent();
                    i.setAction("scan_device");
                    sendBroadcast(i);

                } else if (action.equals(Intent.ACTION_SCREEN_OFF) // 锁屏
                        || action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) { // 关闭系统提示框(如电源键短按出现关机确认框)
                } else if (action.equals(Intent.ACTION_USER_PRESENT)) { // 解锁

                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel and the channel-taking Notification.Builder exist only from API 26,
        // so this block is skipped on older versions.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationManager notificationManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel=new NotificationChannel("channel_1","143",NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);

            Notification notification=new Notification.Builder(this,"channel_1")

                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setSmallIcon(R.mipmap.iclauncher)
                        .setContentTitle("蓝牙开门服务")
                        .setContentText("蓝牙开门")
                        .setAutoCancel(true)
                        .build();

               // The notification ID passed to startForeground must not be zero; Integer.MAX_VALUE
               // is used here.
               startForeground(Integer.MAX_VALUE,notification);
        }
        IntentFilter intentScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mScreenOReceiver, intentScreenOnFilter);
        IntentFilter intentScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOReceiver, intentScreenOffFilter);
        initData();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * 10 进制 转化 16进制
     */
    public static String Int2HexStr(long num, int maxlen){
        String numStr=Long.toHexString(num).toUpperCase();
        int numlen=numStr.length();
        if (numlen>maxlen){
            numStr=numStr.substring(numlen-maxlen,numlen);
            return numStr;
        }
        else if(numlen==maxlen)
        {
            return  numStr;
        }
        else{
            StringBuffer buffer=new StringBuffer(numStr);
            for(int i=0;i<(maxlen-numlen);++i)
            {buffer.insert(0,'0');}
            return buffer.toString();
        }
    }

    /**
     * Digits are produced least-significant first by repeated %16 and /16, then the buffer is
     * reversed. For example, n=300 gives 12 'C', then 18%16=2 '2', then 1 '1', so "C21" becomes
     * "12C". The break after the first digit makes n=0 yield "0".
     */
    public String intToHex(long n) {
        //将十进制转转换十六进制
        StringBuffer s = new StringBuffer();
        StringBuffer a = new StringBuffer();
        char[] b = new char[20];
        int i = 0;
        while (true){
            long end=n%16;
            if (end == 15){
                b[i]='F';
            }else if (end == 14){
                b[i]='E';
            }else if ( end == 13){
                b[i] = 'D';
            }
            else if (end == 12){
                b[i] = 'C';
            }
            else if (end == 11 ) {
                b[i] = 'B';
            }
            else if ( end==10 ) {
                b[i] = 'A';
            }else{
                b[i] = (char)(48+end);
            }
            n=n/16;
            i++;
            if(n == 0){
                break;
            }
        }
        //反转
        a.append(b,0,i);
        a.reverse();
        s.append("");
        s.append(a.toString());
        return s.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so it does not stay registered after the
        // service ends.
        unregisterReceiver(mScreenOReceiver);
    }

    private void initData() {

    }
}
