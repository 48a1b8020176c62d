/*
 * Fetches a community list and hands it to an IView set through setView. Unlike the BasePresenter
 * classes, it reads uid and token from a new BaseRequest and sends that object as the request
 * body. The server method name "community.getJLCommunityList" is both signed and passed to the
 * call. Only a code equal to the integer 200 counts as success.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.utils.SignUtils;
import com.alvarel.neighbour.entity.CommonListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonListLogic {

    /**
     * Set through setView before getCommonList runs, since both callbacks call it directly.
     */
    private IView view;

    public CommonListLogic() {
    }

    public void setView(IView view) {
        this.view = view;
    }

    public interface IView {
        void getCommlistSuccess(List<CommonListBean.ResultBean> list);

        void onFails(String message);
    }

    public void getCommonList() {
        String times = System.currentTimeMillis() + "";
        Map<String, String> params = new HashMap<>(4);
        // The signed uid and token are read from this object, and the same object is the body that
        // is sent.
        BaseRequest request = new BaseRequest();
        params.put("uid", request.getUid());
        params.put("token", request.getToken());
        params.put("server", "community.getJLCommunityList");
        Factory.provideHttpService().getCommlist(times, SignUtils.getSignkey(params, times),
                "community.getJLCommunityList", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> bean != null)
                .subscribe(bean -> {
                    // The code is an int here, not the string used by the other presenters.
                    if (bean.getCode() == 200) {
                        view.getCommlistSuccess(bean.getResult());
                    } else {
                        // The view gets the numeric code as text, e.g. 500 becomes "500", and not
                        // a server message.
                        view.onFails(String.valueOf(bean.getCode()));
                    }
                }, throwable -> {
                    // The stack trace is printed before the view is told of the error.
                    throwable.printStackTrace();
                    view.onFails(throwable.getMessage());
                });
    }
}
