/*
 * Marks a house as the default by sending a signed houseold.setHouse request through RxJava. The
 * request runs on the IO scheduler, and the outcome is reported on the main thread to the
 * LoadView.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HouseLogic extends BasePresenter<LoadView> implements IHousePresenter{
    @Override
    public void setDefaultHouse(String houseId) {
        // Only house_id is set on the new request; the uid and token signed below are whatever the
        // request bean's getters return.
        PropertyCreateOrderRequest propertyCreateOrderRequest = new PropertyCreateOrderRequest();
        propertyCreateOrderRequest.setHouse_id(houseId);
        String mTimestamp = System.currentTimeMillis()+"";
        Map<String, String> map = new HashMap<>(2);
        map.put("uid", propertyCreateOrderRequest.getUid());
        map.put("token", propertyCreateOrderRequest.getToken());
        map.put("house_id", propertyCreateOrderRequest.getHouse_id());
        // The service name is signed and also passed as its own argument to the call, so the
        // signature and the call carry the same text.
        map.put("server", "houseold.setHouse");
        Factory.provideHttpService().setDefaultHouse(mTimestamp, SignUtils.getSignkey(map, mTimestamp),"houseold.setHouse",propertyCreateOrderRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(response -> response != null)
                .subscribe(response -> {

                    // Each callback checks getView() for null before touching the view, so a reply
                    // that arrives with no view attached is dropped.
                    if (getView() != null){
                        getView().onLoadComplete();
                        if ("200".equals(response.getCode())){

                            // Success carries no payload for the view, so null is passed.
                            getView().onLoadSuccessResponse(null);
                        }
                        else {

                            getView().onFailure(response.getMessage());
                        }
                    }

                }, throwable -> {
                    if (getView() != null){
                        getView().onLoadComplete();

                        getView().onFailure(throwable.getMessage());
                    }
                });
    }
}
