/*
 * Keeps process-wide state in static fields. onCreate fills it in a fixed order: the context and
 * screen width, the optional server URL override, the session restored from the "config"
 * preferences, the cached page links, BLE initialisation, and last the screen-on door service if
 * its flag is set. Activities join activityList through addActivity and leave it through
 * finishSingleActivity, and exit closes them all. The DBManager is created lazily on first use and
 * shared after that.
 */
package com.alvarel.idoru.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;

import com.alvarel.idoru.db.DBManager;
import com.alvarel.idoru.model.bean.UrlResponse;
import com.alvarel.idoru.model.config.NewVersionConstant;
import com.alvarel.idoru.service.LightScreenLockService;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.neighbour.entity.home.UrlBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;
import com.alvarel.neighbour.utils.MyToast;
import com.google.gson.Gson;
import com.vise.baseble.ViseBle;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application of both sides: the session, the flags and the links that every screen reads, and the list of
 * open activities.
 */
public class NeighbourApplication extends Application {

    /** Debug switch; read by NewVersionConstant's static block, so it is a constant of this class. */
    public static boolean isDebug = false;

    /**
     * These start as empty strings, not null, and restoreLogin keeps that by reading them with
     * empty defaults. app_key has no default and stays null until something sets it.
     */
    public static String user_id = "";
    public static String token = "";
    public static String user_mobile = "";
    public static String user_name = "";
    public static String app_key;

    /**
     * Only isCert, isOwner and isManage are restored at start-up; the other flags start false in
     * every new process.
     */
    public static boolean isCert;
    public static boolean isOwner;
    public static boolean isManage;
    public static boolean isMineTab;
    public static boolean isAddHouse;
    public static boolean showHomeFragment;
    public static boolean hasLogin;
    public static boolean hasBind;

    public static UrlResponse.ResultBean urlResult;

    /** The H5 links come with the configuration; before it has loaded a toast asks to refresh. */
    public static boolean urlResultMissing() {
        if (urlResult == null) {
            MyToast.showShortToast("未获取到数据 请刷新后重试");
            return true;
        }
        return false;
    }
    public static UrlBean urlBean;
    public static ParkRulesBean parkRulesBean;
    public static int screenWidth;

    public static Context mContext;
    public static List<Activity> activityList = new ArrayList<>();

    private static NeighbourApplication instance;
    private DBManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context is kept rather than an activity, so this static field never
        // holds a screen alive.
        mContext = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The server address setting wins over the built-in one. It must be in place before the
        // first Factory.provideHttpService(), because HttpClient keeps the first base URL.
        String serverUrl = System.getProperty("server.url");
        // An unset or empty property leaves the built-in BASE_URL in place.
        if (serverUrl != null && !serverUrl.isEmpty()) {
            NewVersionConstant.BASE_URL = serverUrl;
        }
        restoreLogin();
        // The residents' home saves its page links (cache slot 0); a screen opened first in a new
        // process, from a push, reads them.
        String urls = getDBManager().getCacheData(0);
        // An empty cache leaves urlBean null.
        if (!urls.isEmpty()) {
            urlBean = new Gson().fromJson(urls, UrlBean.class);
        }
        // The BLE layer must know the app before the door screens connect to a lock.
        ViseBle.getInstance().init(this);
        // The screen-on door service reads the switch in Settings again after a restart.
        if (SharePrefrenceUtil.isOpenDoor()) {
            // ContextCompat uses startForegroundService from Android O on and a plain startService
            // before that.
            ContextCompat.startForegroundService(this, new Intent(this, LightScreenLockService.class));
        }
    }

    /**
     * Reads back what SharePrefrenceUtil and the Mine page saved in "config", so a restarted app
     * is still logged in with the same flags.
     */
    private void restoreLogin() {
        // Missing keys give empty strings and false, which is the logged-out state.
        SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
        user_id = sp.getString("user_id", "");
        token = sp.getString("token", "");
        user_mobile = sp.getString("user_mobile", "");
        user_name = sp.getString("user_name", "");
        isOwner = sp.getBoolean("isOwner", false);
        isCert = sp.getBoolean("isCert", false);
        isManage = sp.getBoolean("isManage", false);
    }

    public static NeighbourApplication getInstance() {
        return instance;
    }

    /**
     * The manager is first created by the cache read in onCreate and reused after that.
     */
    public DBManager getDBManager() {
        if (dbManager == null) {
            dbManager = new DBManager(this);
        }
        return dbManager;
    }

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice when it registers again.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            // An activity that is already finishing is only removed from the list.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes every open screen. */
    public void exit() {
        // The loop runs over a copy, so entries removed from activityList while screens close do
        // not disturb it. The list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
