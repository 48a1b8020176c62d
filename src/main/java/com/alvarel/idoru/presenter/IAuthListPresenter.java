/*
 * Declares list requests for member houses, service providers and cars; member houses can be
 * requested either by paging values or by a request object.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.MemberHouseListRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(AuthAboutListLogic.class)
interface IAuthListPresenter {
    void getMemberHouseList(int page, int perpage);
    void getMemberHouseList(MemberHouseListRequest data);
    void getServiceProvidersList(int page, int perpage);

    void getCarsList();
}
