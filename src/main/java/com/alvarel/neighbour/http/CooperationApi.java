/*
 * Requests the cooperation index data for the community of the house saved in ListDataSaveUtil,
 * sending the user id and token from NeighbourApplication. The call is enqueued and returned so it
 * can be cancelled. If AppUtil reports an expired token, the dialog is shown instead of any
 * callback. Otherwise the body, or null on failure, goes to OtherCallBack together with the
 * caller's what.
 */
package com.alvarel.neighbour.http;

import android.content.Context;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.cooperation.CooperationBean;
import com.alvarel.neighbour.utils.AppUtil;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.ListDataSaveUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CooperationApi {

    /**
     * 必选惠页面请求
     */
    public static Call<BaseResult<CooperationBean>> indexRequest(final Context context, final OtherCallBack callBack, final int what) {

        // getHouseBean is read when this method runs, so a house must already be saved. The
        // community id sent is the one current at call time.
        Call<BaseResult<CooperationBean>> call = BuildApi.getAPIService().indexRequest("YOUR_API_KEY",
                NeighbourApplication.user_id, NeighbourApplication.token, ListDataSaveUtil.getHouseBean().getCommunity_id());
        call.enqueue(new Callback<BaseResult<CooperationBean>>() {
            @Override
            public void onResponse(Call<BaseResult<CooperationBean>> call, Response<BaseResult<CooperationBean>> response) {

                if (AppUtil.tokenIsUseless(response)) {
                    DialogUtil.showUselessDialog(context);
                } else {
                    if (response.isSuccessful()) {
                        // The full BaseResult is passed on, so the caller unwraps the
                        // CooperationBean itself.
                        callBack.onSuccess(what, response.body());
                    } else {
                        callBack.onFail(what, response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResult<CooperationBean>> call, Throwable t) {

                callBack.onFail(what, null);
            }
        });
        return call;
    }
}
