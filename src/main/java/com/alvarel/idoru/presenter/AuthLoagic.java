/*
 * Submits verification requests for a car, a house, a service provider and a tenancy, and reports
 * the outcome to an IAuthView. Each method fills in fields on the caller's request object, builds
 * a map of the values to sign, and signs it with the current millisecond timestamp. It then
 * enqueues the Retrofit call. BaseCommonCallBack routes the replies: success goes to
 * showAuthSuccess with the response, codes 401 to 403 go to onTokenDeprecated, and server or
 * transport errors go to onFailure. On Android, Retrofit's enqueue delivers these callbacks on the
 * main thread by default.
 */
package com.alvarel.idoru.presenter;

import android.text.TextUtils;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.ServiceProviderResponse;
import com.alvarel.idoru.model.bean.UploaHourseAuthRequest;
import com.alvarel.idoru.model.bean.UploadCarAuthRequest;
import com.alvarel.idoru.model.bean.UploadServiceProviderAuthRequest;
import com.alvarel.idoru.model.bean.UploadTenantAuthRequest;
import com.alvarel.idoru.model.http.BaseCommonCallBack;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IAuthView;
import com.alvarel.idoru.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class AuthLoagic extends BasePresenter<IAuthView<BaseResponse>> implements IAuthPresenter {

    @Override
    public void postCarAuth(UploadCarAuthRequest request) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>(10);

        // Writes the stored uid and token into the caller's request, which changes that object, so
        // the signed values and the sent body carry the same credentials.
        request.setUid(NeighbourApplication.user_id);
        request.setToken(NeighbourApplication.token);
        map.put("uid", request.getUid());
        map.put("token", request.getToken());
        // All eight car fields are signed whether or not the caller set them.
        map.put("license_plate", request.getLicense_plate());
        map.put("car_color", request.getCar_color());
        map.put("car_brand", request.getCar_brand());
        map.put("car_class", request.getCar_class());
        map.put("car_model", request.getCar_model());
        map.put("car_pic", request.getCar_pic());
        map.put("driving_license_left", request.getDriving_license_left());
        map.put("driving_license_right", request.getDriving_license_right());

        Factory.provideHttpService()
                .postCarAuth(timestamp, SignUtils.getSignkey(map, timestamp), request)
                .enqueue(new BaseCommonCallBack<BaseResponse>() {

                    @Override
                    public void onServerError(String message) {
                        getView().onFailure(message);
                    }

                    @Override
                    public void onServerResponseSuccess(BaseResponse data) {
                        getView().showAuthSuccess(data);
                    }

                    @Override
                    public void onTokenDeprecated(String message) {
                        getView().onTokenDeprecated(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(message);
                    }

                });
    }

    @Override
    public void postHourseAuth(UploaHourseAuthRequest request) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>(10);

        request.setUid(NeighbourApplication.user_id);
        request.setToken(NeighbourApplication.token);
        map.put("uid", request.getUid());
        map.put("token", request.getToken());
        // Location fields are signed only when present, so a request identified by address alone
        // signs just the address.
        if (request.getCommunity_id() != null) map.put("community_id", request.getCommunity_id());
        if (request.getHouse_id() != null) map.put("house_id", request.getHouse_id());
        if (request.getAddress() != null) map.put("address", request.getAddress());
        map.put("cost_area", request.getCost_area());
        // Proof is either a certificate or a contract. With a null or empty cert, contract_info
        // and contract_sign are signed; otherwise only cert is signed.
        if (TextUtils.isEmpty(request.getCert())) {
            map.put("contract_info", request.getContract_info());
            map.put("contract_sign", request.getContract_sign());
        } else {
            map.put("cert", request.getCert());
        }

        Factory.provideHttpService()
                .postHourseAuth(timestamp, SignUtils.getSignkey(map, timestamp), request)
                .enqueue(new BaseCommonCallBack<BaseResponse>() {

                    @Override
                    public void onServerError(String message) {
                        getView().onFailure(message);
                    }

                    @Override
                    public void onServerResponseSuccess(BaseResponse data) {
                        getView().showAuthSuccess(data);
                    }

                    @Override
                    public void onTokenDeprecated(String message) {
                        getView().onTokenDeprecated(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(message);
                    }

                });
    }

    @Override
    public void postServiceProviderAuth(UploadServiceProviderAuthRequest request) {
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>(10);

        request.setUid(NeighbourApplication.user_id);
        request.setToken(NeighbourApplication.token);
        map.put("uid", request.getUid());
        map.put("token", request.getToken());
        // Eleven provider fields are signed here in addition to uid and token, thirteen entries in
        // all.
        map.put("seller_name", request.getSeller_name());
        map.put("link_man", request.getLink_man());
        map.put("link_phone", request.getLink_phone());
        map.put("description", request.getDescription());

        map.put("reg_money", request.getReg_money());
        map.put("category", request.getCategory());
        map.put("address", request.getAddress());
        map.put("tax_number", request.getTax_number());
        map.put("people_age", request.getPeople_age());

        map.put("people_number", request.getPeople_number());
        map.put("seller_cert_image", request.getSeller_cert_image());


        Factory.provideHttpService()
                .postServiceProviderAuth(timestamp, SignUtils.getSignkey(map, timestamp), request)
                .enqueue(new BaseCommonCallBack<ServiceProviderResponse>() {

                    @Override
                    public void onServerError(String message) {
                        getView().onFailure(message);
                    }

                    @Override
                    public void onServerResponseSuccess(ServiceProviderResponse data) {
                        getView().showAuthSuccess(data);
                    }

                    @Override
                    public void onTokenDeprecated(String message) {
                        getView().onTokenDeprecated(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(message);
                    }

                });
    }

    /**
     * 添加租客信息
     *
     * @param request
     */
    @Override
    public void postTenantAuth(UploadTenantAuthRequest request) {
        // Unlike the other methods, uid and token are not written into the request here; they are
        // signed from whatever the caller already set on it.
        request.setIs_owner("tenant");
        request.setSource("android");
        String timestamp = System.currentTimeMillis() + "";
        Map<String, String> map = new HashMap<>(10);
        map.put("uid", request.getUid());
        map.put("token", request.getToken());
        // is_owner is signed as the literal "tenant", the same value just written into the
        // request.
        map.put("is_owner", "tenant");
        map.put("source", request.getSource());
        map.put("cost_area", request.getCost_area());
        map.put("start_time", request.getStart_time());
        map.put("end_time", request.getEnd_time());
        map.put("lease_contract", request.getLease_contract());
        // The address is signed only when it is non-empty, while community and house ids are
        // signed whenever they are non-null, even if empty.
        if (!TextUtils.isEmpty(request.getAddress())) map.put("address", request.getAddress());
        if (request.getCommunity_id() != null)
            map.put("community_id", request.getCommunity_id());
        if (request.getHouse_id() != null)
            map.put("house_id", request.getHouse_id());
        // The server method name is part of the signature and is also passed as its own argument,
        // so both strings must stay identical.
        map.put("server", "auth.houseAuth");


        Factory.provideHttpService()
                .postTenantAuth(
                        timestamp,
                        SignUtils.getSignkey(map, timestamp),
                        "auth.houseAuth",
                        request)
                .enqueue(new BaseCommonCallBack<BaseResponse>() {

                    @Override
                    public void onServerError(String message) {
                        getView().onFailure(message);
                    }

                    @Override
                    public void onServerResponseSuccess(BaseResponse data) {
                        getView().showAuthSuccess(data);
                    }

                    @Override
                    public void onTokenDeprecated(String message) {
                        getView().onTokenDeprecated(message);
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().onFailure(message);
                    }

                });
    }
}
