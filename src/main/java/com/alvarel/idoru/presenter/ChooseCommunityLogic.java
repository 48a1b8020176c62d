/*
 * Loads the lookups behind community selection: a city index, the cities under a city id, cities
 * matched by a name list, a community index and a filtered community list. Every method follows
 * the same path. It builds a map from the session uid and token in NeighbourApplication plus its
 * own arguments, signs the map with a fresh millisecond timestamp, and calls the matching service
 * method with the timestamp, signature and the same values. The reply is handled on the Android
 * main thread after null replies are dropped. A "200" code sends the result to one view callback,
 * and any other code or an error goes to onFailure. Only getCommunList checks for a detached view.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IChooseCommunityView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChooseCommunityLogic extends BasePresenter<IChooseCommunityView> implements ChooseCommunityPresenter {
    @Override
    public void getCityIndex() {
        // One timestamp string feeds both getSignkey and the request, so they always match.
        String times = System.currentTimeMillis() + "";
        // Only uid and token are signed for the index call because it takes no argument.
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);

        Factory.provideHttpService().getCityIndex(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    // The code is compared as a string with the constant first, so a null code
                    // counts as failure.
                    if ("200".equals(response.getCode())) {
                        // The view receives only the result payload.
                        getView().getCityIndexSuccess(response.getResult());
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getCityList(String city_id) {
        // Each call takes its own timestamp, so two calls a millisecond apart sign different
        // strings.
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        // city_id is both signed here and sent as its own argument, so the two must be the same
        // value.
        params.put("city_id", city_id);

        Factory.provideHttpService().getCityList(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token, city_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        getView().getCityListSuccess(response.getResult());
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }


    @Override
    public void getPositioningCityList(String sname_list) {
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        // The name list is signed and sent as one string argument, whatever it holds.
        params.put("sname_list", sname_list);

        Factory.provideHttpService().getPositioningCityList(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token, sname_list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        // The matched cities are handed to getCityNameListSuccess rather than
                        // getCityListSuccess.
                        getView().getCityNameListSuccess(response.getResult());
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getCommunIndex() {
        // Like getCityIndex, only the session values are signed.
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);

        // getCommunIndex is served by the service method getCommIndex.
        Factory.provideHttpService().getCommIndex(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    if ("200".equals(response.getCode())) {
                        getView().getCommIndexSuccess(response.getResult());
                    } else {
                        getView().onFailure(response.getMessage());
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    @Override
    public void getCommunList(String area_id, String comm_id) {
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(4);
        params.put("uid", NeighbourApplication.user_id);
        params.put("token", NeighbourApplication.token);
        // Both filters are signed, so the map ends with exactly four entries.
        params.put("area_id", area_id);
        params.put("comm_id", comm_id);
        // area_id and comm_id are passed in the same order as they were put in the map.
        Factory.provideHttpService().getCommList(times, SignUtils.getSignkey(params, times), NeighbourApplication.user_id, NeighbourApplication.token, area_id, comm_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {
                    // A reply that arrives after the view is gone is ignored here instead of
                    // reaching a callback.
                    if (getView() != null) {
                        if ("200".equals(response.getCode())) {
                            getView().getCommListSuccess(response.getResult());
                        } else {
                            getView().onFailure(response.getMessage());
                        }
                    }
                }, throwable -> {
                    // The error path guards the view the same way.
                    if (getView() != null) {
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }
}
