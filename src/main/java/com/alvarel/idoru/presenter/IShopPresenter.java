/*
 * Declares the shop calls: category and product lists, pay info, buying, reading, updating and
 * deleting addresses, posting orders and cancelling them. Most take a request object, but address
 * deletion and order cancellation take a plain id. The Implement annotation names ShopLogic.
 */
package com.alvarel.idoru.presenter;

import com.alvarel.idoru.model.bean.BuyRequest;
import com.alvarel.idoru.model.bean.DobuyActionRequest;
import com.alvarel.idoru.model.bean.PayInfoRequest;
import com.alvarel.idoru.model.bean.ShopListRequest;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.presenter.core.annotation.Implement;

@Implement(ShopLogic.class)
public interface IShopPresenter {
    void getShopCategory(String typeId);
    void getShopList(ShopListRequest mRequestData);
    void getPayInfoData(PayInfoRequest mRequestPayData);
    void doBuyAction(BuyRequest mRequestData);

    void delAddress(String addressId);

    void getAddressData(UpdateAddressRequest requestData);
    void updateAddress(UpdateAddressRequest requestData);
    void postOrderInfo(DobuyActionRequest  requestData);

    void cancelOrder(String orderId);
}
