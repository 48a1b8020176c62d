/*
 * Holds the home-screen requests: update check, web address lookup, banners, module states, pop-up
 * status, sign-in reminder, sign-in and SMS sending. Each method builds a call through BuildApi,
 * enqueues it and returns the Call, and results reach the callback later. The methods differ in
 * how they handle replies. The URL and banner requests check for an expired token first. checkin
 * and gocheckin also look at the code inside the body. modulesState unwraps the result before
 * calling back. checkUpdate and sendShort send neither user id nor token.
 */
package com.alvarel.neighbour.http;

import android.content.Context;
import android.os.Build;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.CommCallBack;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.UpdateResult;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.home.BannerList;
import com.alvarel.neighbour.entity.home.ModulesStateBean;
import com.alvarel.neighbour.entity.home.PointBean;
import com.alvarel.neighbour.entity.home.UrlBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.utils.AppUtil;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.ListDataSaveUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeApi {

    /**
     * 版本更新
     */
    public static Call<UpdateResult> checkUpdate(final CommCallBack callBack, final Context context) {

        // The app's version name and the OS release string, such as "9", are sent together with
        // the fixed platform name "Android".
        String version = AppUtil.getVersionName(context);

        String system_version = Build.VERSION.RELEASE;
        Call<UpdateResult> call = BuildApi.getAPIService().checkVersion("YOUR_API_KEY", version, "Android", system_version);
        call.enqueue(new Callback<UpdateResult>() {
            @Override
            public void onResponse(Call<UpdateResult> call, Response<UpdateResult> response) {
                // No expired-token check is made here, since this request carries no user id or
                // token.
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body());
                } else {
                    callBack.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call<UpdateResult> call, Throwable t) {

                callBack.onFail(null);

            }
        });
        return call;
    }

    /**
     * 获取网页地址
     */
    public static Call<BaseResult<UrlBean>> getUrlData(final Context context, final OtherCallBack callBack, final int what) {

        Call<BaseResult<UrlBean>> call = BuildApi.getAPIService().getUrlData("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token);
        call.enqueue(new Callback<BaseResult<UrlBean>>() {
            @Override
            public void onResponse(Call<BaseResult<UrlBean>> call, Response<BaseResult<UrlBean>> response) {

                // The expired-token check runs before the status check. When the token has
                // expired, only the dialog appears and the callback never runs.
                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(what, response.body());
                    } else {
                        callBack.onFail(what, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<UrlBean>> call, Throwable t) {

                callBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * 首页数据（banner栏）
     */
    public static Call<BaseResult<BannerList>> homeRequest(final Context context, final OtherCallBack callBack, final int what) {

        // This needs a saved house, because the community id is read from ListDataSaveUtil when
        // the method is called.
        Call<BaseResult<BannerList>> call = BuildApi.getAPIService().homeRequest("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, ListDataSaveUtil.getHouseBean().getCommunity_id());
        call.enqueue(new Callback<BaseResult<BannerList>>() {
            @Override
            public void onResponse(Call<BaseResult<BannerList>> call, Response<BaseResult<BannerList>> response) {

                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(what, response.body());
                    } else {
                        callBack.onFail(what, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<BannerList>> call, Throwable t) {

                callBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * 首页“我的”模块更新状态
     */
    public static Call<BaseEntity<ModulesStateBean>> modulesState(final Context context, final OtherCallBack callBack, final int what) {

        Call<BaseEntity<ModulesStateBean>> call = BuildApi.getAPIService().modulesState("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token);
        call.enqueue(new Callback<BaseEntity<ModulesStateBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ModulesStateBean>> call, Response<BaseEntity<ModulesStateBean>> response) {

                // On a 2xx reply only the unwrapped result goes to onSuccess, not the surrounding
                // BaseEntity.
                if (response.isSuccessful()) {
                    callBack.onSuccess(what, response.body().getResult());
                } else if (response.body() != null && response.body().getMsg() != null) {
                    callBack.onFail(what, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ModulesStateBean>> call, Throwable t) {

                callBack.onFail(what, null);

            }
        });
        return call;
    }

    /**
     * 首页弹屏数据展示状态请求
     */
    public static Call<BaseEntity<Object>> popRequest(final Context context, String k_type, String key_type) {

        // k_type and key_type are sent as given, together with the community id of the saved
        // house.
        Call<BaseEntity<Object>> call = BuildApi.getAPIService().popRequest("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, ListDataSaveUtil.getHouseBean().getCommunity_id(), k_type, key_type);
        call.enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {

            }
        });
        return call;
    }

    /**
     * 签到提醒数据请求
     */
    public static Call<BaseResult<PointBean>> checkin(final Context context, final OtherCallBack callBack, final int what) {

        Call<BaseResult<PointBean>> call = BuildApi.getAPIService().checkin("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token);
        call.enqueue(new Callback<BaseResult<PointBean>>() {
            @Override
            public void onResponse(Call<BaseResult<PointBean>> call, Response<BaseResult<PointBean>> response) {

                // The wait dialog is hidden on both paths before any callback runs, so the caller
                // does not have to dismiss it itself.
                DialogUtil.hideHubWaitDialog();
                if (response.isSuccessful()) {
                    // A 2xx reply can still carry code 501 in its body, and that case goes to
                    // onFail with the whole body. For example, status 200 with code 501 gives
                    // onFail(what, body), while status 200 with code 200 gives onSuccess(what,
                    // result).
                    if (response.body().getCode() == 501) {
                        callBack.onFail(what, response.body());
                    } else {
                        callBack.onSuccess(what, response.body().getResult());
                    }

                } else {
                    // A non-2xx status passes the body, which Retrofit normally leaves null, to
                    // onFail.
                    callBack.onFail(what, response.body());

                }
            }

            @Override
            public void onFailure(Call<BaseResult<PointBean>> call, Throwable t) {

                // The dialog is also hidden on a transport failure, so an error does not leave it
                // on screen.
                DialogUtil.hideHubWaitDialog();
                callBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * 签到请求
     */
    public static Call<BaseEntity<Object>> gocheckin(final OtherCallBack callBack, final int what) {

        // No Context is taken, so there is no expired-token dialog and no wait dialog in this
        // method.
        Call<BaseEntity<Object>> call = BuildApi.getAPIService().gocheckin("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token);
        call.enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {

                // Only a 2xx reply whose body code is exactly 200 reaches the callback. Any other
                // code, an HTTP error or a transport failure produces no callback at all.
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        callBack.onSuccess(what, response.body().getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {

            }
        });
        return call;
    }

    /**
     * 获取短信
     */
    public static Call<BaseEntity<NotificationInfo>> sendShort(String mobile, final OtherCallBack callBack, final int what) {

        // Only the mobile number is sent, with no user id or token.
        Call<BaseEntity<NotificationInfo>> call = BuildApi.getAPIService().sendShort("YOUR_API_KEY", mobile);
        call.enqueue(new Callback<BaseEntity<NotificationInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<NotificationInfo>> call, Response<BaseEntity<NotificationInfo>> response) {
                if (response.isSuccessful()) {
                    // Same rule as gocheckin: the callback fires only when the body code is 200,
                    // and it receives the unwrapped NotificationInfo.
                    if (response.body().getCode() == 200) {
                        callBack.onSuccess(what, response.body().getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<NotificationInfo>> call, Throwable t) {

            }
        });
        return call;
    }
}
