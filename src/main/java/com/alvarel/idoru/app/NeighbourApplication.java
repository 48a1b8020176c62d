package com.alvarel.idoru.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alvarel.idoru.db.DBManager;
import com.alvarel.idoru.model.bean.UrlResponse;
import com.alvarel.neighbour.entity.home.UrlBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Application of both sides: the session, the flags and the links that every screen reads, and the list of
 * open activities.
 */
public class NeighbourApplication extends Application {

    /** Debug switch; read by NewVersionConstant's static block, so it is a constant of this class. */
    public static boolean isDebug = false;

    public static String user_id = "";
    public static String token = "";
    public static String user_mobile = "";
    public static String user_name = "";
    public static String app_key;

    public static boolean isCert;
    public static boolean isOwner;
    public static boolean isManage;
    public static boolean isMineTab;
    public static boolean isAddHouse;
    public static boolean showHomeFragment;
    public static boolean hasLogin;
    public static boolean hasBind;

    public static UrlResponse.ResultBean urlResult;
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
        mContext = getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    public static NeighbourApplication getInstance() {
        return instance;
    }

    public DBManager getDBManager() {
        if (dbManager == null) {
            dbManager = new DBManager(this);
        }
        return dbManager;
    }

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void finishSingleActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Closes every open screen. */
    public void exit() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
