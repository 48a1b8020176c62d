/*
 * Declares the submission calls for house, tenant, service provider and car authentication, each
 * taking its own upload request object; the Implement annotation names AuthLoagic as the class
 * behind them.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.UploaHourseAuthRequest;
import com.alvarel.idoru.model.bean.UploadCarAuthRequest;
import com.alvarel.idoru.model.bean.UploadServiceProviderAuthRequest;
import com.alvarel.idoru.model.bean.UploadTenantAuthRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(AuthLoagic.class)
public interface IAuthPresenter {

    public void postHourseAuth(UploaHourseAuthRequest request);
    public void postTenantAuth(UploadTenantAuthRequest request);

    void postServiceProviderAuth(UploadServiceProviderAuthRequest request);

    void postCarAuth(UploadCarAuthRequest data);
}
