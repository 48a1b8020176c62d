/*
 * Wraps the member endpoints of the shared Retrofit service: house info, member info and usable
 * coupons. The two info requests are typed with BaseResult and first ask AppUtil.tokenIsUseless
 * about the response. If it says yes, they only open DialogUtil's dialog on the given Context;
 * otherwise they pass the whole body on without looking at its code. canUseCoupons instead follows
 * the BaseEntity pattern of the other API classes, where only body code 200 reaches onSuccess.
 * Every method enqueues asynchronously and returns its Call for cancellation.
 */
package com.alvarel.neighbour.http;

import android.content.Context;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.CommCallBack;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.invitation.InvitationCouponBean;
import com.alvarel.neighbour.entity.member.HouseBean;
import com.alvarel.idoru.entity.member.MemberBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.utils.AppUtil;
import com.alvarel.idoru.utils.DialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberApi {

    public static Call<BaseResult<HouseBean>> getHouseInfo(final Context context, final OtherCallBack otherCall, final int what) {
        Call<BaseResult<HouseBean>> call = BuildApi.getAPIService().getHouseInfo("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token);
        call.enqueue(new Callback<BaseResult<HouseBean>>() {
            @Override
            public void onResponse(Call<BaseResult<HouseBean>> call, Response<BaseResult<HouseBean>> response) {
                // On this path neither onSuccess nor onFail is called, so the caller receives no
                // reply at all for this what.
                if (AppUtil.tokenIsUseless(response)){
                    DialogUtil.showUselessDialog(context);
                }else if (response.isSuccessful()) {
                    // The whole BaseResult goes to the callback, body code included, so the
                    // receiver decides whether the server reported success.
                    otherCall.onSuccess(what, response.body());
                } else {
                    otherCall.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<HouseBean>> call, Throwable t) {
                // Transport failures skip the token check, since there is no response to test.
                otherCall.onFail(what, null);
            }
        });

        return call;
    }

    /**
     * CommCallBack carries no what, so a callback instance can only tell this request's outcome by
     * the payload it receives.
     */
    public static Call<BaseResult<MemberBean>> getMemberInfo(final Context context, final CommCallBack otherCall) {
        Call<BaseResult<MemberBean>> call = BuildApi.getAPIService().getMemberInfo("API_KEY_PLACEHOLDER",
                NeighbourApplication.user_id, NeighbourApplication.token);
        call.enqueue(new Callback<BaseResult<MemberBean>>() {
            @Override
            public void onResponse(Call<BaseResult<MemberBean>> call, Response<BaseResult<MemberBean>> response) {
                if (AppUtil.tokenIsUseless(response)){
                    DialogUtil.showUselessDialog(context);
                }else if (response.isSuccessful()) {
                    otherCall.onSuccess(response.body());
                } else {
                    otherCall.onFail(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseResult<MemberBean>> call, Throwable t) {
                otherCall.onFail(null);
            }
        });

        return call;
    }

    /**
     * coupons_type, repair_id and work_id go to the service in that order, after the usual key,
     * user_id and token; this request does no token check.
     */
    public static Call<BaseEntity<InvitationCouponBean >> canUseCoupons(final OtherCallBack otherCallBack, final int what,
                                                                        String coupons_type,String repair_id,String work_id) {
        Call<BaseEntity<InvitationCouponBean >> call = BuildApi.
                getAPIService().canUseCoupons("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, coupons_type,
                repair_id,work_id);
        call.enqueue(new Callback<BaseEntity<InvitationCouponBean >>() {
            @Override
            public void onResponse(Call<BaseEntity<InvitationCouponBean >> call, Response<BaseEntity<InvitationCouponBean >> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    // A non-2xx reply has a null body in Retrofit, so onFail gets null here.
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<InvitationCouponBean >> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

}
