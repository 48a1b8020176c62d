/*
 * Loads the user's list screens (cars, linked houses and service providers) and pushes the outcome
 * to a LoadView. Each method signs its parameters with SignUtils and the current millisecond
 * timestamp, calls the shared API service on the io scheduler, and delivers the reply on the
 * Android main thread. Each reply or error first calls onLoadComplete. A reply then goes to
 * onLoadSuccessResponse when its code is "200" and to onFailure otherwise, and an error goes to
 * onFailure. The user id and token come from static fields on the application class and are read
 * at call time.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.CarsListResponse;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.model.bean.MemberHouseListRequest;
import com.alvarel.idoru.model.bean.ServiceProvidersListResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadPresenter;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthAboutListLogic extends LoadPresenter<CarsListResponse> implements IAuthListPresenter {

    @Override
    public void getCarsList() {
        // The same timestamp string goes into the signature and into the request, so both uses
        // must share this one value.
        String timestamp = System.currentTimeMillis() + "";

        // Only uid and token are signed here, which are also the two plain parameters passed with
        // the call.
        Map<String, String> map = new HashMap<>(4);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);

        Factory.provideHttpService()
                .getCarsList(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        NeighbourApplication.user_id,
                        NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CarsListResponse>() {
                    @Override
                    public boolean test(CarsListResponse carsListResponse) throws Exception {
                        return carsListResponse != null;
                    }
                })
                .subscribe(new Consumer<CarsListResponse>() {
                    @Override
                    public void accept(CarsListResponse carsListResponse) throws Exception {
                        // onLoadComplete comes before the result on this path and on the error
                        // path, so the view always hears that loading ended before it gets data or
                        // an error.
                        getView().onLoadComplete();
                        if ("200".equals(carsListResponse.getCode())) {
                            getView().onLoadSuccessResponse(carsListResponse.getResult());
                        } else {
                            getView().onFailure(carsListResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onLoadComplete();
                        // Network and Gson parsing errors reach the view only as the throwable's
                        // message, which may be null.
                        getView().onFailure(throwable.getMessage());
                    }
                });

    }

    @Override
    public void getMemberHouseList(int page, int pageSize) {

        String timestamp = System.currentTimeMillis() + "";

        // The signed map holds uid, token, the relation filter, the server method name and both
        // paging values, matching the request body built below plus the method name argument.
        Map<String, String> map = new HashMap<>(6);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);
        // The comma-joined list of four relation kinds must stay equal to the is_owner string set
        // on the request below, or the signed and sent values differ.
        map.put("is_owner", "owner,frend,tenant,visitor");
        map.put("server", "member.getMemberHouseList");
        map.put("page", page + "");
        map.put("pagesize", pageSize + "");

        MemberHouseListRequest request = new MemberHouseListRequest();
        request.setPagesize(pageSize);
        request.setPage(page);
        request.setIs_owner("owner,frend,tenant,visitor");

        Factory.provideHttpService()
                .getMemberHouseList(timestamp, SignUtils.getSignkey(map, timestamp),
                        "member.getMemberHouseList", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<HouseListResponseFromTenant>() {
                    @Override
                    public boolean test(HouseListResponseFromTenant carsListResponse) throws Exception {
                        return carsListResponse != null;
                    }
                })
                .subscribe(new Consumer<HouseListResponseFromTenant>() {
                    @Override
                    public void accept(HouseListResponseFromTenant carsListResponse)
                            throws Exception {
                        getView().onLoadComplete();
                        if ("200".equals(carsListResponse.getCode())) {
                            // Reorders the page: owners come first in server order, then friend,
                            // tenant and visitor entries in server order. For example, owner A,
                            // tenant B, owner C becomes A, C, B.
                            List<HouseListResponseFromTenant.ResultBean> result = carsListResponse.getResult();
                            List<HouseListResponseFromTenant.ResultBean> ownerList = new ArrayList<>();
                            List<HouseListResponseFromTenant.ResultBean> tenantList = new ArrayList<>();
                            List<HouseListResponseFromTenant.ResultBean> arrayList = new ArrayList<>();
                            // owners first, then all other relations
                            for (HouseListResponseFromTenant.ResultBean housesListBean : result) {
                                // An is_owner value other than the four listed is added to neither
                                // list, so that entry never reaches the view.
                                switch (housesListBean.getIs_owner()) {
                                    case "owner":
                                        ownerList.add(housesListBean);
                                        break;
                                    case "frend":
                                    case "tenant":
                                    case "visitor":
                                        tenantList.add(housesListBean);
                                        break;
                                }
                            }
                            arrayList.addAll(ownerList);
                            arrayList.addAll(tenantList);
                            getView().onLoadSuccessResponse(arrayList);
                        } else {
                            getView().onFailure(carsListResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onLoadComplete();
                        getView().onFailure(throwable.getMessage());
                    }
                });

    }

    /**
     * Unlike the paged overload, this one sends the caller's request as given, including its own
     * is_owner filter, and passes the result to the view without reordering.
     */
    @Override
    public void getMemberHouseList(MemberHouseListRequest request) {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>(6);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);
        // Filter and paging values are signed from the request so they match the body, while uid
        // and token are signed from the application fields rather than from the request.
        map.put("is_owner", request.getIs_owner());
        map.put("page", request.getPage() + "");
        map.put("pagesize", request.getPagesize() + "");
        map.put("server", "member.getMemberHouseList");

        Factory.provideHttpService()
                .getMemberHouseList(timestamp, SignUtils.getSignkey(map, timestamp),
                        "member.getMemberHouseList", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<HouseListResponseFromTenant>() {
                    @Override
                    public boolean test(HouseListResponseFromTenant carsListResponse) throws Exception {
                        return carsListResponse != null;
                    }
                })
                .subscribe(new Consumer<HouseListResponseFromTenant>() {
                    @Override
                    public void accept(HouseListResponseFromTenant carsListResponse)
                            throws Exception {
                        getView().onLoadComplete();
                        if ("200".equals(carsListResponse.getCode())) {
                            getView().onLoadSuccessResponse(carsListResponse.getResult());
                        } else {
                            getView().onFailure(carsListResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onLoadComplete();
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getServiceProvidersList(int page, int pagesize) {
        String timestamp = System.currentTimeMillis() + "";

        Map<String, String> map = new HashMap<>(4);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);
        map.put("page", page + "");
        map.put("pagesize", pagesize + "");

        // Page and page size are both signed and passed as separate parameters, along with uid and
        // token.
        Factory.provideHttpService()
                .getServiceProvidersList(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        page, pagesize,
                        NeighbourApplication.user_id,
                        NeighbourApplication.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ServiceProvidersListResponse>() {
                    @Override
                    public boolean test(ServiceProvidersListResponse carsListResponse) throws Exception {
                        return carsListResponse != null;
                    }
                })
                .subscribe(new Consumer<ServiceProvidersListResponse>() {
                    @Override
                    public void accept(ServiceProvidersListResponse carsListResponse)
                            throws Exception {
                        getView().onLoadComplete();
                        // A null code fails this test and is reported through onFailure with the
                        // server message, just like any code other than "200".
                        if (carsListResponse.getCode() != null && "200".equals(carsListResponse.getCode())) {
                            getView().onLoadSuccessResponse(carsListResponse.getResult());
                        } else {
                            getView().onFailure(carsListResponse.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onLoadComplete();
                        getView().onFailure(throwable.getMessage());
                    }
                });
    }
}
