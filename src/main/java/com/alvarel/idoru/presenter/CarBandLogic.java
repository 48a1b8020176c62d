/*
 * Loads the three levels of car choice for an ICarBandView: brands, then the classes of a chosen
 * brand, then the models of a chosen class. Each method signs uid, token and any selection id with
 * the current millisecond timestamp, runs the call on the io scheduler and observes on the Android
 * main thread. Replies without a result are reported to onFailure as the code followed by the
 * message, then dropped; the rest go to showCarBand. No load-complete callback is made, and the
 * response code is never compared with "200".
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.CarBandResponse;
import com.alvarel.idoru.model.bean.CarClassResponse;
import com.alvarel.idoru.model.bean.CarModelResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.ICarBandView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarBandLogic extends BasePresenter<ICarBandView> implements IGetCarBand {
    @Override
    public void getCarBand() {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>(3);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);

        Factory.provideHttpService()
                .getCarBand(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        NeighbourApplication.user_id,
                        NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CarBandResponse>() {
                    @Override
                    public boolean test(CarBandResponse carBandResponse) throws Exception {

                        // The failure text joins code and message directly, so code "500" with
                        // message "error" gives "500error".
                        if (carBandResponse != null && carBandResponse.getResult() != null) {
                            return true;
                        } else {
                            getView().onFailure(carBandResponse.getCode() + carBandResponse.getMessage());
                            return false;
                        }
                    }
                })
                .map(new Function<CarBandResponse, List<CarBandResponse.ResultBean.BrandListBean>>() {
                    @Override
                    public List<CarBandResponse.ResultBean.BrandListBean> apply(
                            CarBandResponse carBandResponse) throws
                            Exception {
                        List<CarBandResponse.ResultBean> result = carBandResponse.getResult();

                        // flatten the brand lists of all groups into one list
                        List<CarBandResponse.ResultBean.BrandListBean> brandListBeans = new ArrayList<>();
                        List<CarBandResponse.ResultBean.BrandListBean> brand_list;
                        for (CarBandResponse.ResultBean resultBean : result) {
                            brand_list = resultBean.getBrand_list();
                            // A group whose brand list is null makes addAll throw, and that
                            // exception goes to the error consumer below.
                            brandListBeans.addAll(brand_list);
                        }
                        return brandListBeans;
                    }
                })
                .subscribe(new Consumer<List<CarBandResponse.ResultBean.BrandListBean>>() {
                    @Override
                    public void accept(List<CarBandResponse.ResultBean.BrandListBean> brandListBeans)
                            throws Exception {

                        // The view receives one flat list of brands across all groups.
                        getView().showCarBand(brandListBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and Gson errors reach the view only through onFailure with the
                        // throwable's message.
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCarClass(String brand_id) {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>(3);
        // brand_id is both signed and sent, tying the class list to the brand chosen from
        // getCarBand.
        map.put("brand_id", brand_id);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);

        Factory.provideHttpService()
                .getCarClass(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        brand_id,
                        NeighbourApplication.user_id,
                        NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CarClassResponse>() {
                    @Override
                    public boolean test(CarClassResponse carBandResponse) throws Exception {

                        // Replies with a null result are reported to the view and dropped.
                        if (carBandResponse != null && carBandResponse.getResult() != null) {
                            return true;
                        }
                        // The separate null check means a null reply is dropped without any view
                        // callback.
                        if (carBandResponse != null) {
                            getView().onFailure(carBandResponse.getCode() + carBandResponse.getMessage());
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<CarClassResponse>() {
                    @Override
                    public void accept(CarClassResponse carBandResponse) throws Exception {

                        // showCarBand is reused here with the whole class response rather than a
                        // flattened list.
                        getView().showCarBand(carBandResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getCarModel(String class_id) {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>(1);
        // The same flow as getCarClass, one level down, keyed by the class_id of a chosen class.
        map.put("class_id", class_id);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);

        Factory.provideHttpService()
                .getCarModel(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        class_id,
                        NeighbourApplication.user_id,
                        NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CarModelResponse>() {
                    @Override
                    public boolean test(CarModelResponse carBandResponse) throws Exception {

                        if (carBandResponse != null && carBandResponse.getResult() != null) {
                            return true;
                        }
                        if (carBandResponse != null) {
                            getView().onFailure(carBandResponse.getCode() + carBandResponse.getMessage());
                        }
                        return false;
                    }
                })
                .subscribe(new Consumer<CarModelResponse>() {
                    @Override
                    public void accept(CarModelResponse carBandResponse) throws Exception {

                        // showCarBand receives the model response unchanged, with no flattening as
                        // done for brands.
                        getView().showCarBand(carBandResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }
}
