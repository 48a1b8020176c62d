/*
 * Wraps the invitation endpoints of the shared Retrofit service as static calls that report back
 * through an OtherCallBack. Each method builds its request from BuildApi.getAPIService(), the
 * constant key string, and the user_id and token held statically on NeighbourApplication. It
 * enqueues the request and returns the Call at once. When the reply arrives, an HTTP 2xx whose
 * body code is 200 goes to onSuccess and any other body code goes to onFail with the server
 * message. A non-2xx reply or a transport failure goes to onFail with null. The what value is
 * echoed unchanged so one callback can tell several requests apart.
 */
package com.alvarel.neighbour.http;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.invitation.CancelInvitationBean;
import com.alvarel.neighbour.entity.invitation.CreatInvitationBean;
import com.alvarel.neighbour.entity.invitation.InvicationBean;
import com.alvarel.neighbour.entity.invitation.InvitationDetailBean;
import com.alvarel.neighbour.entity.invitation.ResultCreatInvitationBean;
import com.alvarel.neighbour.entity.invitation.SendSmsBean;
import com.alvarel.neighbour.entity.park.PayDetailBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields; every request reads NeighbourApplication.user_id and token when it is built, so
 * a change of login affects only calls made afterwards.
 */
public class InvitationApi {

    /**
     * Fetches one page of the user's invitations; page is sent as given, with no range check here,
     * and onSuccess receives the InvicationBean from getResult().
     */
    public static Call<BaseEntity<InvicationBean>> myInvitationList(final OtherCallBack otherCallBack, final int what, int page) {
        // The argument order, constant key then user_id then token then the method's own data, is
        // shared by every request in this class.
        Call<BaseEntity<InvicationBean>> call = BuildApi.
                getAPIService().myInvitationList("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, page);
        // enqueue is asynchronous, so the callback runs after this method has already returned the
        // call.
        call.enqueue(new Callback<BaseEntity<InvicationBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<InvicationBean>> call, Response<BaseEntity<InvicationBean>> response) {
                // isSuccessful only covers HTTP 2xx; the server's own status lives in the body's
                // code field, checked next.
                if (response.isSuccessful()) {
                    // Only a body code of exactly 200 counts as success; for example an HTTP 200
                    // reply carrying code 401 goes to onFail with that reply's msg.
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    // Retrofit gives body() as null for a non-2xx reply, so onFail receives null
                    // here, the same value as a transport failure; the error body is not read.
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<InvicationBean>> call, Throwable t) {
                // Reached on network errors, timeouts, body conversion errors and cancellation;
                // the Throwable is dropped and the caller sees only null.
                otherCallBack.onFail(what, null);
            }
        });
        // Returning the call lets the caller cancel it, which lands in onFailure and so in onFail
        // with null.
        return call;
    }

    /**
     * Sends the CreatInvitationBean as the request payload and hands the ResultCreatInvitationBean
     * from getResult() to onSuccess.
     */
    public static Call<BaseEntity<ResultCreatInvitationBean>> creatInvitation(final OtherCallBack otherCallBack, final int what, CreatInvitationBean creatInvitationBean) {
        Call<BaseEntity<ResultCreatInvitationBean>> call = BuildApi.
                getAPIService().creatInvitation("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, creatInvitationBean);
        call.enqueue(new Callback<BaseEntity<ResultCreatInvitationBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<ResultCreatInvitationBean>> call, Response<BaseEntity<ResultCreatInvitationBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ResultCreatInvitationBean>> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * Uses the raw BaseEntity with no result type, so on success it forwards the server's msg
     * string instead of a result object.
     */
    public static Call<BaseEntity > cancelInvitation(final OtherCallBack otherCallBack, final int what, CancelInvitationBean cancelInvitationBean) {
        Call<BaseEntity> call = BuildApi.
                getAPIService().cancelInvitation("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, cancelInvitationBean);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        // Here onSuccess receives a String, not a bean, so a callback shared with
                        // other requests has to switch on what before casting.
                        otherCallBack.onSuccess(what, response.body().getMsg());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * Looks up one invitation by its id string and delivers the InvitationDetailBean on success.
     */
    public static Call<BaseEntity<InvitationDetailBean>> invitationDetail(final OtherCallBack otherCallBack, final int what, String id) {
        Call<BaseEntity<InvitationDetailBean>> call = BuildApi.
                getAPIService().invitationDetail("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<InvitationDetailBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<InvitationDetailBean>> call, Response<BaseEntity<InvitationDetailBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<InvitationDetailBean>> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * Returns PayDetailBean, the same result type ParkApi.parkDetail uses, for the invitation
     * whose id is given.
     */
    public static Call<BaseEntity<PayDetailBean>> invitationPay(final OtherCallBack otherCallBack, final int what, String id) {
        Call<BaseEntity<PayDetailBean>> call = BuildApi.
                getAPIService().invitationPay("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<PayDetailBean>>() {
            @Override
            public void onResponse(Call<BaseEntity<PayDetailBean>> call, Response<BaseEntity<PayDetailBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<PayDetailBean>> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * Reports an SMS send with a SendSmsBean payload; like cancelInvitation it passes msg rather
     * than a result to onSuccess.
     */
    public static Call<BaseEntity > smsSendComplete(final OtherCallBack otherCallBack, final int what, SendSmsBean sendSmsBean) {
        Call<BaseEntity> call = BuildApi.
                getAPIService().smsSendComplete("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, sendSmsBean);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getMsg());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }

    /**
     * Deletes using a SendSmsBean as its payload, the same type smsSendComplete sends, and also
     * passes msg to onSuccess.
     */
    public static Call<BaseEntity > deleteInvitation(final OtherCallBack otherCallBack, final int what, SendSmsBean sendSmsBean) {
        Call<BaseEntity> call = BuildApi.
                getAPIService().deleteInvitation("API_KEY_PLACEHOLDER", NeighbourApplication.user_id, NeighbourApplication.token, sendSmsBean);
        call.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == (200)) {
                        otherCallBack.onSuccess(what, response.body().getMsg());
                    } else {
                        otherCallBack.onFail(what, response.body().getMsg());
                    }
                } else {
                    otherCallBack.onFail(what, response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                otherCallBack.onFail(what, null);
            }
        });
        return call;
    }
}
