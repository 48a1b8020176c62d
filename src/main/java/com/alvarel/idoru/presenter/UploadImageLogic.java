/*
 * Uploads an image body to the server with a signature built from the stored user id and token.
 * The outcome goes to an IUploadImageView through the hooks of BaseCommonCallBack.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.model.http.BaseCommonCallBack;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IUploadImageView;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

public class UploadImageLogic extends BasePresenter<IUploadImageView> implements  IUploadImageP{
    @Override
    public void uploadImage(RequestBody img) {
        String timeStamp=System.currentTimeMillis()+"";
        Map<String,String> map=new HashMap<>(2);
        map.put("uid", NeighbourApplication.user_id);
        map.put("token", NeighbourApplication.token);
        // The signature covers only the uid, the token and the timestamp; the image itself is not
        // part of it.
        String key = SignUtils.getSignkey(map, timeStamp);
        Call<UploadImageResponse> call = Factory.provideHttpService().uploadImage(timeStamp, key,img);
        // Of the four hooks, server errors and plain failures both go to the view's onFailure,
        // success hands over the whole UploadImageResponse, and onTokenDeprecated passes nothing
        // on.
        call.enqueue(new BaseCommonCallBack<UploadImageResponse>() {
            @Override
            public void onTokenDeprecated(String message) {

            }

            @Override
            public void onServerError(String message) {
                getView().onFailure(message);
            }

            @Override
            public void onServerResponseSuccess(UploadImageResponse response) {
                getView().uploadImageSuccess(response);
            }

            @Override
            public void onFailure(String message) {
                getView().onFailure(message);
            }
        });
    }
}
