/*
 * Wraps the requests for binding a user to a home: the city, community, building and house lists,
 * the property phone lookup and the binding submission. Each method builds a Retrofit call through
 * BuildApi, passing the user id and token held in NeighbourApplication. It enqueues the call and
 * returns the Call so the caller can cancel it. Every reply follows the same order of checks. If
 * AppUtil.tokenIsUseless says the token has expired, a dialog is shown on the given context and no
 * callback runs. Otherwise success or failure goes to the callback. The community, building and
 * house lists each take one int id that picks which entries come back.
 */
package com.alvarel.neighbour.http;

import android.content.Context;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.CommCallBack;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.bind.BindBean;
import com.alvarel.neighbour.entity.bind.BindItem;
import com.alvarel.neighbour.entity.bind.BindReq;
import com.alvarel.neighbour.entity.bind.Mobile;
import com.alvarel.neighbour.utils.AppUtil;
import com.alvarel.idoru.utils.DialogUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindApi {

    /**
     * 城市列表请求
     */
    public static Call<BaseResult<List<BindItem>>> getCityList(final Context context, final CommCallBack callBack) {

        // The user id and token are read when this method runs, so a later change to them does not
        // affect a request already queued.
        Call<BaseResult<List<BindItem>>> call = BuildApi.getAPIService().getCities("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token);
        // enqueue returns at once and the callback fires later, so the Call handed back may still
        // be in flight when the caller gets it.
        call.enqueue(new Callback<BaseResult<List<BindItem>>>() {
            @Override
            public void onResponse(Call<BaseResult<List<BindItem>>> call, Response<BaseResult<List<BindItem>>> response) {

                // The expired-token check comes first. When it holds, only the dialog is shown and
                // neither onSuccess nor onFail runs. A caller waiting on a callback, for example
                // to hide a spinner, hears nothing.
                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    // isSuccessful means an HTTP status from 200 to 299. A 404, for example, takes
                    // the else branch.
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response.body());
                    } else {
                        // Retrofit leaves body() null for non-2xx statuses, so onFail normally
                        // receives null here, just as it does on a transport failure.
                        callBack.onFail(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<List<BindItem>>> call, Throwable t) {

                // Network errors, timeouts and cancellation all arrive here. The Throwable is
                // dropped and the callback only sees null.
                callBack.onFail(null);

            }
        });
        // Returning the Call lets a screen cancel it. A cancelled call reports through onFailure,
        // so it ends as onFail(null).
        return call;
    }

    /**
     * 社区列表请求
     *
     * @param cityId 城市id
     */
    public static Call<BaseResult<List<BindItem>>> getCommunityList(final Context context, final CommCallBack callBack, int cityId) {

        // cityId is passed to getCommunities unchecked, so any int, including 0 or a negative, is
        // sent as given.
        Call<BaseResult<List<BindItem>>> call = BuildApi.getAPIService().getCommunities("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, cityId);
        call.enqueue(new Callback<BaseResult<List<BindItem>>>() {
            @Override
            public void onResponse(Call<BaseResult<List<BindItem>>> call, Response<BaseResult<List<BindItem>>> response) {

                // Same order as getCityList: expired token first, then HTTP status.
                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onFail(response.body());
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResult<List<BindItem>>> call, Throwable t) {

                callBack.onFail(null);
            }
        });
        return call;
    }

    /**
     * 楼号列表
     *
     * @param id 社区id
     */
    public static Call<BaseResult<List<BindItem>>> getBuildingList(final Context context, final CommCallBack callBack, int id) {

        // id is forwarded to getBuildings unchanged, with no range check.
        Call<BaseResult<List<BindItem>>> call = BuildApi.getAPIService().getBuildings("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseResult<List<BindItem>>>() {
            @Override
            public void onResponse(Call<BaseResult<List<BindItem>>> call, Response<BaseResult<List<BindItem>>> response) {

                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onFail(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<List<BindItem>>> call, Throwable t) {

                callBack.onFail(null);
            }
        });
        return call;
    }

    /**
     * 房间列表
     *
     * @param id 楼id
     */
    public static Call<BaseResult<List<BindItem>>> getHouseList(final Context context, final CommCallBack callBack, int id) {

        // id is forwarded to getHouses unchanged, with no range check.
        Call<BaseResult<List<BindItem>>> call = BuildApi.getAPIService().getHouses("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseResult<List<BindItem>>>() {
            @Override
            public void onResponse(Call<BaseResult<List<BindItem>>> call, Response<BaseResult<List<BindItem>>> response) {
                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        callBack.onSuccess(response.body());
                    } else {
                        callBack.onFail(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<List<BindItem>>> call, Throwable t) {


                callBack.onFail(null);

            }
        });
        return call;
    }

    /**
     * 获取物业电话
     *
     * @param id 小区id
     */
    public static Call<BaseResult<Mobile>> getMobile(final Context context, final OtherCallBack callBack, final int what, int id) {

        // This method and bindRequest report through OtherCallBack. It also receives what, which
        // is passed back unchanged on every outcome, so a listener handling several requests can
        // tell them apart.
        Call<BaseResult<Mobile>> call = BuildApi.getAPIService().getMobile("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseResult<Mobile>>() {
            @Override
            public void onResponse(Call<BaseResult<Mobile>> call, Response<BaseResult<Mobile>> response) {

                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        // The whole BaseResult is passed on success, not just the Mobile payload,
                        // so the caller reads the fields itself.
                        callBack.onSuccess(what, response.body());
                    } else {
                        callBack.onFail(what, response.body());

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<Mobile>> call, Throwable t) {


                // Even a transport failure carries what back, so the listener can still match the
                // failure to its request.
                callBack.onFail(what, null);

            }
        });
        return call;
    }

    /**
     * 房间认证
     */
    public static Call<BaseResult<BindBean>> bindRequest(final Context context, final OtherCallBack callBack, final int what, BindReq req) {

        // req goes to the service exactly as the caller built it. Nothing is checked or filled in
        // here.
        Call<BaseResult<BindBean>> call = BuildApi.getAPIService().bindRequest("YOUR_API_KEY", NeighbourApplication.user_id,
                NeighbourApplication.token, req);
        call.enqueue(new Callback<BaseResult<BindBean>>() {
            @Override
            public void onResponse(Call<BaseResult<BindBean>> call, Response<BaseResult<BindBean>> response) {

                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        // As with the lists, onSuccess gets the full BaseResult, and any
                        // server-side result code inside it is left for the caller to inspect.
                        callBack.onSuccess(what, response.body());
                    } else {
                        callBack.onFail(what, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<BindBean>> call, Throwable t) {


                callBack.onFail(what, null);

            }
        });
        return call;
    }
}
