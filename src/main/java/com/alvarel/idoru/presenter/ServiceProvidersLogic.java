/*
 * Loads the service categories for the signed-in user and turns each one into an unchecked
 * CheckModel for the view. The request is signed with the user id and token held in
 * NeighbourApplication and runs on the io scheduler. Everything after observeOn, the mapping
 * included, runs on the main thread.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.CheckModel;
import com.alvarel.idoru.model.bean.ServiceTypeResponse;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IServiceProvidersView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceProvidersLogic extends BasePresenter<IServiceProvidersView> implements IServiceProvidersPresenter{
    @Override
    public void getServiceType() {
        String timeStamp=System.currentTimeMillis()+"";
        Map<String,String> map=new HashMap<>(4);
        map.put("uid",NeighbourApplication.user_id);
        map.put("token",NeighbourApplication.token);
        String key= SignUtils.getSignkey(map,timeStamp);
        // uid and token go both into the signature and in as plain arguments, so both must come
        // from the same static fields read here.
        Observable<ServiceTypeResponse> result = Factory.provideHttpService().getServiceType(timeStamp, key, NeighbourApplication.user_id, NeighbourApplication.token);
              result .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(serviceTypeResponse1 -> {
                    return serviceTypeResponse1!=null;
                }).map(new Function<ServiceTypeResponse, List<CheckModel>>() {
                    @Override
                    public List<CheckModel> apply(ServiceTypeResponse serviceTypeResponse) throws Exception {
                        List<ServiceTypeResponse.ResultBean> resultBeanList=serviceTypeResponse.getResult();
                        // Because of the observeOn above, this onFailure call happens on the main
                        // thread, and the mapping then carries on with whatever getResult
                        // returned.
                        if(!"200".equals(serviceTypeResponse.getCode())){
                            IServiceProvidersView iServiceProvidersView=getView();
                            iServiceProvidersView.onFailure(serviceTypeResponse.getMessage());
                        }
                        List<CheckModel> checkModelList=new ArrayList<>();
                        for (ServiceTypeResponse.ResultBean resultBean:resultBeanList) {
                            // Each entry keeps the category name and category value and starts
                            // with its check flag set to false.
                            checkModelList.add(new CheckModel(resultBean.getCategoryName(),resultBean.getCategory(),false));
                        }
                        return checkModelList;
                    }
                })
                .subscribe(list -> {
                    IServiceProvidersView iServiceProvidersView=getView();
                    iServiceProvidersView.getServiceTypeSuccess(list);
                },e->{
                    IServiceProvidersView iServiceProvidersView=getView();
                    // Any exception thrown while the response is mapped arrives here and is shown
                    // through its message.
                    iServiceProvidersView.onFailure(e.getMessage());
                });
    }
}
