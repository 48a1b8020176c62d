/*
 * Loads the buildings of a community and then the houses of a chosen building for an
 * IChooseBuildingView, each through one signed HTTP request. Both methods build a parameter map
 * from the user id and token held in NeighbourApplication plus the id argument. They sign that map
 * with a millisecond timestamp through SignUtils and send the same timestamp, signature and values
 * to the service from Factory. The call runs on the RxJava io scheduler and its reply is handled
 * on the Android main thread. A "200" code goes to the matching success callback, and any other
 * code or an error goes to onFailure on getView().
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IChooseBuildingView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChooseBuildingsLogic extends BasePresenter<IChooseBuildingView> implements IChooseBuildingPresenter {
    @Override
    public void getBuildingList(String community_id) {
        // The timestamp is taken once so the signature and the request carry the same string.
        String times = System.currentTimeMillis() + "";

        // The map holds exactly the three values given to getSignkey, and the service call
        // receives the same values again as separate arguments.
        Map<String, String> params = new HashMap<>(3);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("community_id", community_id);

        Factory.provideHttpService().getBuildingList(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token, community_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    // The code is compared as the string "200" with the constant first, so a null
                    // code takes the failure branch.
                    if ("200".equals(response.getCode())) {
                        // Only the result payload is passed here, whereas getHouseList passes the
                        // whole response.
                        getView().getBuildingsListSuccess(response.getResult());
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> {
                    // The throwable's message may be null, and it is passed on unchanged.
                    getView().onFailure(throwable.getMessage());
                });
    }

    @Override
    public void getHouseList(String building_id) {
        String times = System.currentTimeMillis() + "";

        Map<String, String> params = new HashMap<>(3);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        params.put("building_id", building_id);

        Factory.provideHttpService().getHouseList(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token, building_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    // Only code "200" counts as success. Transport errors are also sent to the
                    // view as failures.
                    if ("200".equals(response.getCode())) {
                        // The whole response object goes to the view, not just its result.
                        getView().getHouseListSuccess(response);
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> {
                    getView().onFailure(throwable.getMessage());
                });
    }
}
