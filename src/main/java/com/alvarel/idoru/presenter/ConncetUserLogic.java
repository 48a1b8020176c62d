/*
 * Creates a relation between the user and another member and lists relations, all through signed
 * service calls. Each call puts its server method name, such as "member.buildRelation", in the
 * signed map and passes the same name to the service. createUserRelationShip and
 * getRelationShipsLists report to the BasePresenter view. getMyRelationList reports only to
 * iListView, which is set through setiListView. Code "200" is success, code "1001" gets a fixed
 * message naming that code, and any other code passes on the server's message.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.CreateConncetUserRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IConncetUserView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConncetUserLogic extends BasePresenter<IConncetUserView> implements IConncetUserLogic {
    /**
     * A second view used only by getMyRelationList. It has no default, so setiListView has to run
     * before that call's reply arrives.
     */
    IConncetUserView.IListView iListView;

    public void setiListView(IConncetUserView.IListView iListView) {
        this.iListView = iListView;
    }

    @Override
    public void createUserRelationShip(CreateConncetUserRequest request) {
        String times = System.currentTimeMillis() + "";
        // Besides the session values and the server name, the signed map carries relation, mobile
        // and code read from the request, which also travels as the body.
        Map<String, String> params = new HashMap<>(5);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "member.buildRelation");
        params.put("relation", request.getRelation());
        params.put("mobile", request.getMobile());
        params.put("code", request.getCode());
        // The signature covers the request's fields as read above, so the request is sent as it
        // was when signed.
        Factory.provideHttpService().createUserRelationShip(times, SignUtils.getSignkey(params, times), "member.buildRelation", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    if (response == null) {
                        getView().onFailure(response.getMessage());
                        return false;
                    }
                    return true;
                })
                .subscribe(response -> {
                    // Success passes the whole response to the view.
                    if ("200".equals(response.getCode())) {
                        getView().createUserRelationshipSuccess(response);
                    } else if("1001".equals(response.getCode())){
                        // For code 1001 the view gets this fixed text rather than the server's
                        // message.
                        getView().onFailure("错误代码1001");
                    }else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getRelationShipsLists() {
        String times = System.currentTimeMillis() + "";
        // No initial capacity is given here, so the map starts at the HashMap default.
        Map<String, String> params = new HashMap();
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "member.getMemberRelationList");
        // A fresh BaseRequest is the body, while the signed uid and token come from
        // NeighbourApplication.
        Factory.provideHttpService().getRelationShipsLists(times, SignUtils.getSignkey(params, times), "member.getMemberRelationList", new BaseRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    if (response == null) {
                        getView().onFailure(response.getMessage());
                        return false;
                    }
                    return true;
                })
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        // Only the result list reaches the view on success.
                        getView().getRelationShipListsSuccess(response.getResult());
                    } else if("1001".equals(response.getCode())){
                        getView().onFailure("错误代码1001");
                    }else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getMyRelationList() {
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap();
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("server", "member.getMyRelationList");
        // Same request shape as getRelationShipsLists, but every outcome is reported to iListView.
        Factory.provideHttpService().getMyRelationList(times, SignUtils.getSignkey(params, times), "member.getMyRelationList", new BaseRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> {
                    if (response == null) {
                        iListView.onFailure(response.getMessage());
                        return false;
                    }
                    return true;
                })
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        // The result list goes to the list view's own success callback.
                        iListView.getMyRelationListSuccess(response.getResult());
                    } else if("1001".equals(response.getCode())){
                        iListView.onFailure("错误代码1001");
                    }else {
                        iListView.onFailure(response.getMessage());
                    }
                }, throwable -> iListView.onFailure(throwable.getMessage()));
    }
}
