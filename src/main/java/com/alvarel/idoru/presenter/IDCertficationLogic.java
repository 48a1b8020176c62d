/*
 * Uploads the front and back ID card pictures for the logged-in user as one signed request and
 * reports the outcome to the attached view. The request holds the two picture values plus the user
 * id and token kept in NeighbourApplication. Those four fields are signed with the current
 * timestamp. BaseCommonCallBack then sorts the reply into server error, success or failure hooks.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.UploadIDCertRequest;
import com.alvarel.idoru.model.http.BaseCommonCallBack;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IIDCertficationView;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class IDCertficationLogic extends BasePresenter<IIDCertficationView<BaseResponse>> implements IIDCertication {

    @Override
    public void saveUserIdCertInfo2Server(String picFront, String picBack) {

        String mTimestamp = System.currentTimeMillis()+"";
        // The signed map holds the same four values placed in the request body: uid, token,
        // pic_front and pic_back.
        Map<String, String> map = new HashMap<>(4);
        UploadIDCertRequest uploadIDCertRequest = new UploadIDCertRequest();
        uploadIDCertRequest.setPic_front(picFront);
        uploadIDCertRequest.setPic_back(picBack);
        uploadIDCertRequest.setUid(NeighbourApplication.user_id);
        uploadIDCertRequest.setToken(NeighbourApplication.token);
        map.put("uid",uploadIDCertRequest.getUid());
        map.put("token",uploadIDCertRequest.getToken());
        map.put("pic_front",uploadIDCertRequest.getPic_front());
        map.put("pic_back",uploadIDCertRequest.getPic_back());

        Call<BaseResponse> call = Factory.provideHttpService()
                .uploadIDCard(mTimestamp, SignUtils.getSignkey(map, mTimestamp),uploadIDCertRequest);
        call.enqueue(new BaseCommonCallBack<BaseResponse>() {
            @Override
            public void onServerError(String message) {
                // Server errors and transport failures end in the same view call, onFailure, and
                // the message is passed through unchanged.
                getView().onFailure(message);
            }

            @Override
            public void onServerResponseSuccess(BaseResponse data) {
                getView().uploadIDCertficationSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                getView().onFailure(message);
            }

            @Override
            public void onTokenDeprecated(String message) {
            }
        });

    }
}
