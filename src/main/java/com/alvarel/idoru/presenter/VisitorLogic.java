package com.alvarel.idoru.presenter;

import android.text.TextUtils;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.AddInviteRequest;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.InviteDetailsRequest;
import com.alvarel.idoru.model.bean.SendCouponRequest;
import com.alvarel.idoru.model.bean.VisitorDeledRequest;
import com.alvarel.idoru.model.bean.VisitorListsRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 访客逻辑实现类
 */

public class VisitorLogic extends BasePresenter<IVisitorView> implements IVisitorLogic {

    /**
     * 访客列表访问
     */
    IVisitorView.IVisitorListsVisitorView iVisitorListsVisitorView;
    /**
     * Receives the results of delVisitor and also of sendCoupon2Visitor; must be set before either
     * is called.
     */
    IVisitorView.IVisitorDelVisitorView iVisitorDelVisitorView;
    /**
     * Receives the results of both getInviterDetails and sendSms2Visitor; must be set before
     * either is called.
     */
    IVisitorView.IVisitorDeaitlView iVisitorDeaitlView;
    /**
     * Receives the results of postAddInvite and is the only place its callbacks go.
     */
    IVisitorView.IVisitorPostView visitorPostView;

    public void setiVisitorListsVisitorView(IVisitorView.IVisitorListsVisitorView iVisitorListsVisitorView) {
        this.iVisitorListsVisitorView = iVisitorListsVisitorView;
    }

    public void setiVisitorDelVisitorView(IVisitorView.IVisitorDelVisitorView iVisitorDelVisitorView) {
        this.iVisitorDelVisitorView = iVisitorDelVisitorView;
    }

    public void setiVisitorDeaitlView(IVisitorView.IVisitorDeaitlView iVisitorDeaitlView) {
        this.iVisitorDeaitlView = iVisitorDeaitlView;
    }

    public void setVisitorPostView(IVisitorView.IVisitorPostView visitorPostView) {
        this.visitorPostView = visitorPostView;
    }

    /**
     * Asks the server for visitor types with an empty BaseRequest body, so the signed map carries
     * only uid, token and the server name. Results go through getView() rather than a
     * setter-injected field.
     */
    @Override
    public void getVisitorTypes() {
        // For example, a currentTimeMillis() of 1234 becomes "1234". The same string is signed and
        // passed to the service, so both must come from this one value.
        String timestamp = System.currentTimeMillis() + "";
        // This map feeds only the signature; the object passed as the last service argument is
        // what gets sent.
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "visitor.getTmpType");
        Factory
                .provideHttpService()
                .getVisitorTypes(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.getTmpType", new BaseRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visitorTypeResponseBean -> {
                    if (visitorTypeResponseBean != null) {
                        return true;
                    } else {
                        getView().onFailure(visitorTypeResponseBean.getMessage());
                        return false;
                    }
                })
                .subscribe(visitorTypeResponseBean -> {
                    // Codes are compared as strings, with the constant on the left so a null code
                    // falls through to the else branch instead of throwing.
                    if ("200".equals(visitorTypeResponseBean.getCode())) {
                        getView().onGetVisitorTypesSuccess(visitorTypeResponseBean.getResult());
                    } else if ("1001".equals(visitorTypeResponseBean.getCode())) {
                        getView().onFailure("错误代码1001");
                    } else {
                        getView().onFailure(visitorTypeResponseBean.getMessage());
                    }
                }, throwable -> {
                    getView().onFailure(throwable.getMessage());
                });
    }

    /**
     * Creates an invitation from the caller's AddInviteRequest, which is also sent as the body.
     * Outcomes go only to visitorPostView.
     */
    @Override
    public void postAddInvite(AddInviteRequest inviteRequest) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        // house_id and type are always put into the signed map, even when null. The optional
        // fields below are added only when set.
        params.put("house_id", inviteRequest.getHouse_id());
        params.put("type", inviteRequest.getType());
        params.put("server", "visitor.addInvite");
        // TextUtils.isEmpty is true for both null and "", so an unset mobile is left out of the
        // signed map entirely rather than signed as an empty value. The same rule applies to each
        // optional field that follows.
        if (!TextUtils.isEmpty(inviteRequest.getMobile())) {
            params.put("mobile", inviteRequest.getMobile());
        }
        if (!TextUtils.isEmpty(inviteRequest.getTitle())) {
            params.put("title", inviteRequest.getTitle());
        }
        if (!TextUtils.isEmpty(inviteRequest.getTmp_type())) {
            params.put("tmp_type", inviteRequest.getTmp_type());
        }
        if (!TextUtils.isEmpty(inviteRequest.getParty_time())) {
            params.put("party_time", inviteRequest.getParty_time());
        }
        if (!TextUtils.isEmpty(inviteRequest.getLicense_plate())) {
            params.put("license_plate", inviteRequest.getLicense_plate());
        }
        if (!TextUtils.isEmpty(inviteRequest.getInvitee_start())) {
            params.put("invitee_start", inviteRequest.getInvitee_start());
        }
        if (!TextUtils.isEmpty(inviteRequest.getInvitee_end())) {
            params.put("invitee_end", inviteRequest.getInvitee_end());
        }
        Factory
                .provideHttpService()
                .postAddInvite(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.addInvite", inviteRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(inviterResponse -> {
                    if (inviterResponse != null) {
                        return true;
                    } else {
                        visitorPostView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(inviterResponse -> {
                    if ("200".equals(inviterResponse.getCode())) {
                        visitorPostView.postSuccess(inviterResponse);
                    } else {
                        visitorPostView.onFailure(inviterResponse.getMessage());
                    }
                }, throwable -> {
                    visitorPostView.onFailure(throwable.getMessage());
                });
    }


    /**
     * Fetches one invitation by id. The id goes both into the signed map and into a fresh
     * InviteDetailsRequest body, so the signed value and the sent value match.
     */
    @Override
    public void getInviterDetails(String inviterId) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("invite_id", inviterId);
        InviteDetailsRequest request = new InviteDetailsRequest();
        request.setInvite_id(inviterId);
        // The server name is put into the map after the body is built; order does not matter here
        // because the map is not read until signing.
        params.put("server", "visitor.getInviteDeaitl");
        Factory
                .provideHttpService()
                .getInviteDetail(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.getInviteDeaitl", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(inviterDetailsResponse -> {
                    if (inviterDetailsResponse != null) {
                        return true;
                    } else {
                        iVisitorDeaitlView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(inviterDetailsResponse -> {
                    if ("200".equals(inviterDetailsResponse.getCode())) {
                        iVisitorDeaitlView.getDetailsSuccess(inviterDetailsResponse);
                    } else {
                        iVisitorDeaitlView.onFailure(inviterDetailsResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorDeaitlView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Builds the same map and body as getInviterDetails but targets "visitor.sendSms". Its
     * callbacks share iVisitorDeaitlView, so that view must tell the two results apart through
     * postSendSmsSuccess versus getDetailsSuccess.
     */
    @Override
    public void sendSms2Visitor(String inviterId) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("invite_id", inviterId);
        InviteDetailsRequest request = new InviteDetailsRequest();
        request.setInvite_id(inviterId);
        params.put("server", "visitor.sendSms");
        Factory
                .provideHttpService()
                .postSendSms2Visitor(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.sendSms", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(sendSmsResponse -> {
                    if (sendSmsResponse != null) {
                        return true;
                    } else {
                        iVisitorDeaitlView.onFailure("错误代码：1001 数据异常");
                        return false;
                    }
                })
                .subscribe(sendSmsResponse -> {
                    if ("200".equals(sendSmsResponse.getCode())) {
                        iVisitorDeaitlView.postSendSmsSuccess(sendSmsResponse);
                    } else {
                        iVisitorDeaitlView.onFailure(sendSmsResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorDeaitlView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Deletes a visitor entry identified by acc_id and invite_id, sending the caller's
     * VisitorDeledRequest as the body. Success and server errors go to iVisitorDelVisitorView.
     */
    @Override
    public void delVisitor(VisitorDeledRequest deledRequest) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("acc_id", deledRequest.getAcc_id());
        // Appending "" turns invite_id into a String for the map, whatever type the getter
        // returns; a null becomes the text "null".
        params.put("invite_id", deledRequest.getInvite_id() + "");
        params.put("server", "visitor.deleteAcc");
        Factory
                .provideHttpService()
                .deleteVisitor(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.deleteAcc", deledRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visitorResponse -> {
                    if (visitorResponse != null) {
                        return true;
                    } else {
                        // The null branch reports through iVisitorListsVisitorView, unlike the
                        // success and error paths below, so that field is also read by this
                        // method.
                        iVisitorListsVisitorView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(visitorResponse -> {
                    if ("200".equals(visitorResponse.getCode())) {
                        iVisitorDelVisitorView.delVisitorSuccess(visitorResponse);
                    } else {
                        iVisitorDelVisitorView.onFailure(visitorResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorDelVisitorView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Gives a coupon to a visitor. mobile, acc_id, coupon_data_id and invite_id are signed, and
     * the SendCouponRequest is sent as the body.
     */
    @Override
    public void sendCoupon2Visitor(SendCouponRequest couponRequest) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("mobile", couponRequest.getMobile());
        params.put("acc_id", couponRequest.getAcc_id());
        params.put("coupon_data_id", couponRequest.getCoupon_data_id());
        params.put("invite_id", couponRequest.getInvite_id() + "");
        params.put("server", "visitor.giveCoupon");
        Factory
                .provideHttpService()
                .sendCoupon2Visitor(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.giveCoupon", couponRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visitorResponse -> {
                    if (visitorResponse != null) {
                        return true;
                    } else {
                        iVisitorListsVisitorView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(visitorResponse -> {
                    // A "200" result is delivered through
                    // iVisitorDelVisitorView.delVisitorSuccess, the same callback delVisitor uses,
                    // so that view receives both kinds of result.
                    if ("200".equals(visitorResponse.getCode())) {
                        iVisitorDelVisitorView.delVisitorSuccess(visitorResponse);
                    } else {
                        iVisitorDelVisitorView.onFailure(visitorResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorDelVisitorView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Loads one page of invitations. schedule, page and pagesize are signed as strings, and the
     * same VisitorListsRequest is the body.
     */
    @Override
    public void getInviteList(VisitorListsRequest visitorListsRequest) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("schedule", visitorListsRequest.getSchedule());
        // Numbers become strings by appending "": page 2 and pagesize 10 are signed as "2" and
        // "10".
        params.put("page", visitorListsRequest.getPage() + "");
        params.put("pagesize", visitorListsRequest.getPagesize() + "");
        params.put("server", "visitor.getInviteList");
        Factory
                .provideHttpService()
                .getVisitorLists(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.getInviteList", visitorListsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visitorResponse -> {
                    if (visitorResponse != null) {
                        return true;
                    } else {
                        iVisitorListsVisitorView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(visitorResponse -> {
                    if ("200".equals(visitorResponse.getCode())) {
                        iVisitorListsVisitorView.getVisitorListsSuccess(visitorResponse);
                    } else {
                        iVisitorListsVisitorView.onFailure(visitorResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorListsVisitorView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Receives the results of cancleAuth only; set through setiVisitorCancelView.
     */
    private IVisitorView.IVisitorCancelVisitorView iVisitorCancelView;

    /**
     * Cancels an invitation through "visitor.cancelInvite", reusing SendCouponRequest as the body
     * although only its invite_id is signed.
     */
    @Override
    public void cancleAuth(SendCouponRequest couponRequest) {
        String timestamp = System.currentTimeMillis() + "";
        // The map is declared raw, so getInvite_id() is put in as returned, without the + ""
        // conversion that sendCoupon2Visitor applies.
        Map params = new HashMap<>(12);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("invite_id", couponRequest.getInvite_id());
        params.put("server", "visitor.cancelInvite");
        Factory
                .provideHttpService()
                .cancleAuthAccess(timestamp, SignUtils.getSignkey(params, timestamp), "visitor.cancelInvite", couponRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(visitorResponse -> {
                    if (visitorResponse != null) {
                        return true;
                    } else {
                        iVisitorCancelView.onFailure("错误代码：001 数据异常");
                        return false;
                    }
                })
                .subscribe(visitorResponse -> {
                    if ("200".equals(visitorResponse.getCode())) {
                        iVisitorCancelView.canCelAuthSuccess(visitorResponse);
                    } else {
                        iVisitorCancelView.onFailure(visitorResponse.getMessage());
                    }
                }, throwable -> {
                    iVisitorCancelView.onFailure(throwable.getMessage());
                });
    }

    /**
     * Must be called before cancleAuth, since every callback path in that method reads this field.
     */
    public void setiVisitorCancelView(IVisitorView.IVisitorCancelVisitorView iVisitorCancelView) {
        this.iVisitorCancelView = iVisitorCancelView;
    }
}
