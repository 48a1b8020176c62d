/*
 * Presenter for the shop, address, order, payment, work-order and advertisement screens, where
 * each public request method builds a signed HTTP call and sends the outcome to one view. Each
 * method fills a string map with the values to be signed, takes the current epoch milliseconds as
 * the timestamp, and passes both to SignUtils.getSignkey. It then calls the matching method on
 * Factory.provideHttpService() with the timestamp, signature, server name and request bean. The
 * network work runs on the RxJava io scheduler, and the response is delivered on the Android main
 * thread. A filter drops null responses, and a code of "200" goes to a success callback while any
 * other code, or a thrown error, goes to onFailure. The callbacks read shared view fields, so the
 * matching setter must run before its request; the shop list and order list requests use getView()
 * from BasePresenter instead.
 */
package com.alvarel.idoru.presenter;

import android.text.TextUtils;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.AddRequest;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.BuyRequest;
import com.alvarel.idoru.model.bean.CancelOrderRequest;
import com.alvarel.idoru.model.bean.CategoryResponse;
import com.alvarel.idoru.model.bean.ChangePlanTimeRequest;
import com.alvarel.idoru.model.bean.DoBuyActionResponse;
import com.alvarel.idoru.model.bean.DobuyActionRequest;
import com.alvarel.idoru.model.bean.GetCategoryRequest;
import com.alvarel.idoru.model.bean.OrderDetailsResponse;
import com.alvarel.idoru.model.bean.OrderInfoResponse;
import com.alvarel.idoru.model.bean.OrderListResponse;
import com.alvarel.idoru.model.bean.OrderShopRequest;
import com.alvarel.idoru.model.bean.PayInfoRequest;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.ServiceOrderListResponse;
import com.alvarel.idoru.model.bean.ShopListRequest;
import com.alvarel.idoru.model.bean.ShopListResponse;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.model.bean.event.OrderDetailsRequest;
import com.alvarel.idoru.model.http.Factory;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.core.control.BasePresenter;
import com.alvarel.idoru.presenter.view.IAddView;
import com.alvarel.idoru.presenter.view.IAddViewForHomeIndex;
import com.alvarel.idoru.presenter.view.IAddressListView;
import com.alvarel.idoru.presenter.view.ICategoryView;
import com.alvarel.idoru.presenter.view.IOrderDeatilsView;
import com.alvarel.idoru.presenter.view.IPayView;
import com.alvarel.idoru.presenter.view.IPostOrderView;
import com.alvarel.idoru.presenter.view.IPrepareOrderView;
import com.alvarel.idoru.presenter.view.IUpdateAddressView;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.presenter.view.IappChangePlanTimeView;
import com.alvarel.idoru.utils.SignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one view reference per screen and no other request state, so one instance can serve
 * several screens once their setters have run. Because it extends BasePresenter<LoadView>,
 * getView() returns the generic load view; getShopList, getOrderListData and getWorkOrdersList
 * report through it, and so does the null-response branch of getShopCategory.
 */
public class ShopLogic extends BasePresenter<LoadView> implements IShopPresenter {

    /**
     * Receives both the group index list and the flattened category rows from getShopCategory,
     * plus its failures.
     */
    ICategoryView iCategoryView;
    /**
     * Target of every doBuyAction callback, including the null-response message.
     */
    IPrepareOrderView iPrepareOrderView;
    /**
     * Shared by updateAddress and delAddress, which both report success through the same
     * updateSuccess call.
     */
    IUpdateAddressView iUpdateAddressView;
    /**
     * Receives the regrouped address list built by getAddressData.
     */
    IAddressListView iAddressListView;
    /**
     * Receives the placed-order result or failure from postOrderInfo.
     */
    private IPostOrderView postOrderView;
    /**
     * Receives payment information from getPayInfoData; its success path runs only when this field
     * is non-null.
     */
    private IPayView payView;
    /**
     * Receives the cancel result from cancelOrder; its success path is skipped while this field is
     * null.
     */
    private IVisitorView.IVisitorCancelVisitorView cancelView;
    /**
     * Receives order details from getOrderDetails.
     */
    private IOrderDeatilsView orderStatusView;
    /**
     * Receives the grid cells built from advertisement positions by getAddData.
     */
    private IAddView addView;
    /**
     * Receives the grid cells from getAddDataForShop, which uses the same layout rules as
     * getAddData.
     */
    private IAddView.IAddViewForShop iAddViewForShop;
    /**
     * Receives only banner ad lists from getAddDataForHomeIndex.
     */
    private IAddViewForHomeIndex addViewForHomeIndex;
    /**
     * Receives the result of a planned-time change from chooseServerOrderTime.
     */
    private IappChangePlanTimeView iappChangePlanTimeView;

    /**
     * Must run before doBuyAction, because both its filter and its consumer call this view
     * directly.
     */
    public void setiPrepareOrderView(IPrepareOrderView iPrepareOrderView) {
        this.iPrepareOrderView = iPrepareOrderView;
    }

    /**
     * Must run before getShopCategory, whose success and error callbacks call this view directly.
     */
    public void setiCategoryView(ICategoryView iCategoryView) {
        this.iCategoryView = iCategoryView;
    }

    /**
     * Sends the module as the request's category and signs uid, token, server and module. On
     * success it flattens the groups into one list, with a title row per group followed by that
     * group's children, and records on each group the flat index where its title row sits.
     */
    @Override
    public void getShopCategory(String module) {
        // The body carries the module in the category field, but the signature map stores the same
        // value under the key "module".
        GetCategoryRequest categoryRequest = new GetCategoryRequest();
        categoryRequest.setCategory(module);
        // The server name goes both into the signed map and into the service call as its own
        // argument, so the two must stay the same string.
        String server = "common.getCategory";
        // Only the keys put into this map take part in the signature, together with the timestamp;
        // uid and token come from the static fields of NeighbourApplication.
        Map<String, String> querySign = new HashMap<String, String>(3);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("module", categoryRequest.getCategory());
        // One timestamp string, the decimal epoch milliseconds, is used for both signing and
        // sending, so it is computed once and reused.
        String timestamp = "" + System.currentTimeMillis();
        Factory.provideHttpService().getShopCategory(timestamp, SignUtils.getSignkey(querySign, timestamp), server, categoryRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CategoryResponse>() {
                    @Override
                    public boolean test(@NonNull CategoryResponse categoryResponse) throws Exception {

                        // A null response is reported through getView(), not iCategoryView, and is
                        // filtered out so the consumer never receives null.
                        if (categoryResponse == null) {
                            getView().onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<CategoryResponse>() {
                    @Override
                    public void accept(@NonNull CategoryResponse categoryResponse) throws Exception {

                        // Success is decided by the string code only; "200".equals also returns
                        // false for a null code, which then takes the failure branch with the
                        // server message.
                        if ("200".equals(categoryResponse.getCode())) {
                            List<CategoryResponse.ResultBean> result = categoryResponse.getResult();
                            List<CategoryResponse.CategoryResponseCommonBean> categories = new ArrayList<CategoryResponse.CategoryResponseCommonBean>();
                            // Counts the rows already added to categories, so before each group it
                            // equals the flat index that group's title row will get.
                            int size = 0;
                            for (int i = 0; i < result.size(); i++) {
                                CategoryResponse.ResultBean resultBean = result.get(i);
                                // Worked example with groups A (2 children), B (no children) and C
                                // (3 children): A gets 0 and size becomes 3, B gets 3 and size
                                // becomes 4, C gets 4 and size ends at 8.
                                resultBean.setPosition(size);
                                //设置标题数据
                                CategoryResponse.CategoryResponseCommonBean titleBean = new CategoryResponse.CategoryResponseCommonBean();
                                titleBean.setText(resultBean.getText());
                                titleBean.setValue(resultBean.getValue());
                                // The title flag separates header rows from child rows in the flat
                                // list the view shows.
                                titleBean.setTitle(true);
                                categories.add(titleBean);
                                size = size + 1;
                                // A group whose children list is null or empty adds only its title
                                // row, as group B does in the example above.
                                if (resultBean.getChildren() != null && resultBean.getChildren().size() > 0) {
                                    for (CategoryResponse.ResultBean.ChildrenBean childrenBean :
                                            resultBean.getChildren()) {
                                        CategoryResponse.CategoryResponseCommonBean child = new CategoryResponse.CategoryResponseCommonBean();
                                        child.setText(childrenBean.getText());
                                        child.setValue(childrenBean.getValue());
                                        child.setTitle(false);
                                        // Each child stores its parent group's value, so a
                                        // selected row can be mapped back to its group.
                                        child.setBelongToTitleId(resultBean.getValue());
                                        categories.add(child);
                                    }
                                    // The title row was already counted above, so size advances
                                    // here by the children only.
                                    size = size + resultBean.getChildren().size();
                                }
                            }
                            // Points the last group at the last row of the flat list. It is
                            // skipped when there are no groups, because size stays 0 and
                            // size - 1 would be -1.
                            if (result.size() > 0 && size > 0) {
                                // In the example above, C's position changes from 4 to 7, which is
                                // the index of its last child row c3.
                                result.get(result.size() - 1).setPosition(size - 1);
                            }
                            // The index list is delivered before the flat list, and both calls run
                            // on the main thread.
                            iCategoryView.onGetCatgoryIndexSuccess(result);
                            iCategoryView.onGetCatgorysSuccess(categories);
                        } else {
                            // Non-"200" codes pass the server message to the category view; the
                            // error lambda below handles thrown errors the same way.
                            iCategoryView.onFailure(categoryResponse.getMessage());
                        }
                    }
                }, throwable -> iCategoryView.onFailure(throwable.getMessage()));
    }


    /**
     * Loads one page of products. It signs module, page, pagesize and house_id, plus name and
     * category_id when they are given, and hands only the result part of the response to
     * getView().
     */
    @Override
    public void getShopList(ShopListRequest request) {
        String server = "Product.appGetProduct";
        Map<String, String> querySign = new HashMap<String, String>(3);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("module", request.getModule());
        // Page and page size are numbers, so they are signed as their decimal strings.
        querySign.put("page", String.valueOf(request.getPage()));
        querySign.put("pagesize", String.valueOf(request.getPagesize()));
        querySign.put("house_id", request.getHouse_id());
        // The name and category filters join the signature only when non-empty, so a null or empty
        // filter leaves its key out of the map.
        if (!TextUtils.isEmpty(request.getName())){
            querySign.put("name",request.getName());
        }
        if(!TextUtils.isEmpty(request.getCategory_id())){
            querySign.put("category_id", request.getCategory_id());
        }
        String timestamp = "" + System.currentTimeMillis();
        // The request bean itself is sent as the body, together with the timestamp, signature and
        // server name.
        Factory.provideHttpService().getShopList(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ShopListResponse>() {
                    @Override
                    public boolean test(@NonNull ShopListResponse shopListResponse) throws Exception {

                        if (shopListResponse == null) {
                            getView().onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<ShopListResponse>() {
                    @Override
                    public void accept(@NonNull ShopListResponse shopListResponse) throws Exception {

                        // Only getResult() is passed on, unlike getOrderListData, which passes the
                        // whole response to the same callback.
                        if ("200".equals(shopListResponse.getCode())) {
                            getView().onLoadSuccessResponse(shopListResponse.getResult());
                        } else {
                            getView().onFailure(shopListResponse.getMessage());
                        }
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    /**
     * Prepares a buy-now order before it is placed. It signs module, house id, product id and
     * product number, and passes the result to iPrepareOrderView.doActionSuccess.
     */
    @Override
    public void doBuyAction(BuyRequest request) {
        String server = "order.buyNowReadyOrder";
        Map<String, String> querySign = new HashMap<String, String>(3);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("module", request.getModule());
        // The bean getter is getHouseId, but the value is signed under the key "house_id".
        querySign.put("house_id", request.getHouseId());
        querySign.put("product_id", request.getProduct_id());
        querySign.put("product_number", request.getProduct_number());
        String timestamp = "" + System.currentTimeMillis();
        Factory.provideHttpService().doBuyAction(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<DoBuyActionResponse>() {
                    @Override
                    public boolean test(@NonNull DoBuyActionResponse response) throws Exception {

                        // Null responses go to the prepare-order view rather than getView(),
                        // unlike getShopCategory and getShopList.
                        if (response == null) {
                            iPrepareOrderView.onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<DoBuyActionResponse>() {
                    @Override
                    public void accept(@NonNull DoBuyActionResponse doBuyActionResponse) throws Exception {

                        // A "200" code hands only the result part of the response to the view.
                        if ("200".equals(doBuyActionResponse.getCode())) {
                            iPrepareOrderView.doActionSuccess(doBuyActionResponse.getResult());
                        } else {
                            iPrepareOrderView.onFailure(doBuyActionResponse.getMessage());
                        }
                    }
                }, throwable -> iPrepareOrderView.onFailure(throwable.getMessage()));
    }

    /**
     * Must run before updateAddress or delAddress, because both report to this same view.
     */
    public void setIUpdateAddressView(IUpdateAddressView iUpdateAddressView) {
        this.iUpdateAddressView = iUpdateAddressView;
    }

    /**
     * Saves a receive address with house id, name, mobile, default flag and address text. The id
     * is signed only when non-empty, so the same call runs both with and without an existing
     * address id.
     */
    @Override
    public void updateAddress(UpdateAddressRequest request) {
        String server = "addressmanage.saveReceiveAddress";
        Map<String, String> querySign = new HashMap<String, String>(9);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("house_id", request.getHouse_id());
        querySign.put("name", request.getName());
        querySign.put("mobile", request.getMobile());
        // The default flag is a string in the bean and is signed as it is.
        querySign.put("is_default", request.getIs_default());
        querySign.put("address", request.getAddress());
        // An empty or null id leaves the "id" key out of the signature entirely.
        if (!TextUtils.isEmpty(request.getId())) {
            querySign.put("id", request.getId());
        }
        String timestamp = "" + System.currentTimeMillis();
        // The service method is shared with delAddress; only the server name and the signed keys
        // differ between the two.
        Factory.provideHttpService().updateAndAddAddressData(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(@NonNull BaseResponse popularAbilityResponse) throws Exception {

                        if (popularAbilityResponse == null) {
                            iUpdateAddressView.onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse popularAbilityResponse) throws Exception {

                        // Success carries no data, so the view only learns that the call
                        // succeeded.
                        if ("200".equals(popularAbilityResponse.getCode())) {
                            iUpdateAddressView.updateSuccess();
                        } else {
                            iUpdateAddressView.onFailure(popularAbilityResponse.getMessage());
                        }
                    }
                }, throwable -> iUpdateAddressView.onFailure(throwable.getMessage()));
    }

    /**
     * Deletes an address by id. It builds a bean holding only that id, signs uid, token, server
     * and id, and reports success through updateSuccess, just as a save does.
     */
    @Override
    public void delAddress(String addressId) {

        UpdateAddressRequest request = new UpdateAddressRequest();
        // The id is stored through setAddressId on the bean but signed under the plain key "id".
        request.setAddressId(addressId);
        String server = "addressmanage.delReceiveAddress";
        Map<String, String> querySign = new HashMap<String, String>(9);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("id", addressId);
        String timestamp = "" + System.currentTimeMillis();
        // It reuses updateAndAddAddressData, so the server name "addressmanage.delReceiveAddress"
        // is what selects deletion.
        Factory.provideHttpService().updateAndAddAddressData(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(@NonNull BaseResponse popularAbilityResponse) throws Exception {

                        if (popularAbilityResponse == null) {
                            iUpdateAddressView.onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse popularAbilityResponse) throws Exception {

                        // The view gets the same updateSuccess call as after a save, so it cannot
                        // tell a delete from a save by this callback.
                        if ("200".equals(popularAbilityResponse.getCode())) {
                            iUpdateAddressView.updateSuccess();
                        } else {
                            iUpdateAddressView.onFailure(popularAbilityResponse.getMessage());
                        }
                    }
                }, throwable -> iUpdateAddressView.onFailure(throwable.getMessage()));
    }

    /**
     * Must run before getAddressData, whose callbacks call this view directly.
     */
    public void setAddressListView(IAddressListView iAddressListView) {
        this.iAddressListView = iAddressListView;
    }

    /**
     * Fetches the user's receive addresses and regroups them: all usable addresses first, then one
     * header row when any address is unusable, then the unusable ones.
     */
    @Override
    public void getAddressData(final UpdateAddressRequest request) {

        String server = "addressmanage.getReceiveAddressList";
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        // The house id is optional; when it is empty, the key is left out of the signature.
        if (!TextUtils.isEmpty(request.getHouse_id())) {
            querySign.put("house_id", request.getHouse_id());
        }
        String timestamp = "" + System.currentTimeMillis();
        Factory.provideHttpService().getAddressData(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AddressResponse>() {
                    @Override
                    public boolean test(@NonNull AddressResponse popularAbilityResponse) throws Exception {

                        if (popularAbilityResponse == null) {
                            iAddressListView.onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<AddressResponse>() {
                    @Override
                    public void accept(@NonNull AddressResponse popularAbilityResponse) throws Exception {

                        if ("200".equals(popularAbilityResponse.getCode())) {
                            // This result list is read only, and a new list is built for the view.
                            List<AddressResponse.ResultBean> result = popularAbilityResponse.getResult();
                            List<AddressResponse.ResultBean> resultBeanList = new ArrayList<AddressResponse.ResultBean>();
                            List<AddressResponse.ResultBean> usableList = new ArrayList<AddressResponse.ResultBean>();
                            List<AddressResponse.ResultBean> unusableList = new ArrayList<AddressResponse.ResultBean>();
                            // A null result skips the grouping, so the view gets an empty list as
                            // a success rather than a failure.
                            if (result != null) {
                                for (AddressResponse.ResultBean resultBean:result
                                     ) {
                                    // Only an is_usable value of exactly 1 counts as usable. For
                                    // example, A(1), B(0), C(1) becomes A, C, header, B.
                                    if (resultBean.getIs_usable() == 1){
                                        usableList.add(resultBean);
                                    }else {
                                        unusableList.add(resultBean);
                                    }
                                }
                                // Each group keeps the order in which the server returned its
                                // addresses.
                                resultBeanList.addAll(usableList);
                                // The header row is added only when at least one address is
                                // unusable, so a list of only usable addresses has no header.
                                if (unusableList.size()>0){
                                    AddressResponse.ResultBean  unusablTitlBean = new AddressResponse.ResultBean();
                                    // Two setTitle overloads are used: the boolean one marks the
                                    // bean as a header row, and the string one sets its text.
                                    unusablTitlBean.setTitle(true);
                                    unusablTitlBean.setTitle("以下地址超出范围");
                                    resultBeanList.add(unusablTitlBean);
                                }
                                resultBeanList.addAll(unusableList);
                            }
                            // The regrouped list is delivered even when it is empty.
                            iAddressListView.getAddressesSuccess(resultBeanList);
                        } else {
                            iAddressListView.onFailure(popularAbilityResponse.getMessage());
                        }
                    }
                }, throwable -> iAddressListView.onFailure(throwable.getMessage()));
    }

    /**
     * Places the buy-now order. It signs module, receive address id, product id and product
     * number, and passes the resulting order info to postOrderView.postOrderSuccess.
     */
    @Override
    public void postOrderInfo(DobuyActionRequest request) {
        String server = "order.buyNow";
        Map<String, String> querySign = new HashMap<String, String>(3);
        querySign.put("uid", NeighbourApplication.user_id);
        querySign.put("token", NeighbourApplication.token);
        querySign.put("server", server);
        querySign.put("module", request.getModule());
        // The member receive id is the chosen address, and it joins the signature here, which the
        // prepare step does not do.
        querySign.put("member_receive_id", request.getMember_receive_id());
        querySign.put("product_id", request.getProduct_id());
        querySign.put("product_number", request.getProduct_number());
        String timestamp = "" + System.currentTimeMillis();
        Factory.provideHttpService().postOrder(timestamp, SignUtils.getSignkey(querySign, timestamp), server, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<OrderInfoResponse>() {
                    @Override
                    public boolean test(@NonNull OrderInfoResponse response) throws Exception {

                        if (response == null) {
                            postOrderView.onFailure("返回格式错误 错误代码1001");
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .subscribe(new Consumer<OrderInfoResponse>() {
                    @Override
                    public void accept(@NonNull OrderInfoResponse doBuyActionResponse) throws Exception {

                        // Only the result part of the order info response reaches the view.
                        if ("200".equals(doBuyActionResponse.getCode())) {
                            postOrderView.postOrderSuccess(doBuyActionResponse.getResult());
                        } else {
                            postOrderView.onFailure(doBuyActionResponse.getMessage());
                        }
                    }
                }, throwable -> postOrderView.onFailure(throwable.getMessage()));
    }

    /**
     * Requests payment data for an order with a pay type and source. Unlike the earlier methods,
     * uid and token come from the request bean, not from NeighbourApplication.
     */
    @Override
    public void getPayInfoData(PayInfoRequest request) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", request.getUid());
        querySign.put("order_sn", request.getOrder_sn());
        querySign.put("apisoure", request.getApisoure());
        querySign.put("pay_type", request.getPay_type());
        querySign.put("token", request.getToken());
        // The server literal is written again in the service call below, so both copies must
        // match.
        querySign.put("server", "order.createOrderPay");
        Factory.provideHttpService().createOrder(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.createOrderPay", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<PayResponse>() {
                    @Override
                    public boolean test(@NonNull PayResponse response) throws Exception {

                        // The filter passes a response only when it also has a non-null result. A
                        // response with a null result reports its message and is dropped, and a
                        // null response is dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                payView.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<PayResponse>() {
                    @Override
                    public void accept(@NonNull PayResponse payResponse) throws Exception {
                        // When payView is null, a response that passed the filter is ignored
                        // without any callback.
                        if (payView != null) {
                            if ("200".equals(payResponse.getCode())) {
                                // Only the result part is passed, and the filter above guarantees
                                // it is non-null.
                                payView.getPayInfoSuccess(payResponse.getResult());
                            } else {
                                payView.onFailure(payResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> payView.onFailure(throwable.getMessage()));
    }

    /**
     * Must run before cancelOrder if its result is to be shown; a null view makes the success path
     * do nothing.
     */
    public void setCancelView(IVisitorView.IVisitorCancelVisitorView cancelView) {
        this.cancelView = cancelView;
    }

    /**
     * Cancels an order by id. It builds a CancelOrderRequest holding only the id, and reads uid
     * and token back from that new bean's getters for signing.
     */
    @Override
    public void cancelOrder(String orderId) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        CancelOrderRequest request = new CancelOrderRequest();
        request.setId(orderId);
        querySign.put("uid", request.getUid());
        querySign.put("id", orderId);
        querySign.put("token", request.getToken());
        querySign.put("server", "order.cancelOrder");
        Factory.provideHttpService().cancelOrder(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.cancelOrder", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(@NonNull BaseResponse response) throws Exception {

                        // A null response is dropped with no failure callback, so the view gets no
                        // notification in that case.
                        if (response != null) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse cancelResponse) throws Exception {
                        // When cancelView is null, the response is ignored.
                        if (cancelView != null) {
                            if ("200".equals(cancelResponse.getCode())) {
                                // The whole response, not just a result part, is passed to
                                // canCelAuthSuccess.
                                cancelView.canCelAuthSuccess(cancelResponse);
                            } else {
                                cancelView.onFailure(cancelResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> cancelView.onFailure(throwable.getMessage()));
    }


    /**
     * Must run before postOrderInfo, whose callbacks call this view directly.
     */
    public void setPostOrderView(IPostOrderView postOrderView) {
        this.postOrderView = postOrderView;
    }

    /**
     * Must run before getPayInfoData for the result to reach a screen.
     */
    public void setPayView(IPayView payView) {
        this.payView = payView;
    }

    /**
     * Must run before getOrderDetails, because its filter reports messages through this view.
     */
    public void setOrderStatusView(IOrderDeatilsView orderStatusView) {
        this.orderStatusView = orderStatusView;
    }

    /**
     * Loads the details of a paid order by order number. It builds an OrderDetailsRequest and
     * signs uid, token and order_sn taken from that bean.
     */
    public void getOrderDetails(String order_sn) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        OrderDetailsRequest request = new OrderDetailsRequest();
        request.setOrder_sn(order_sn);
        querySign.put("uid", request.getUid());
        querySign.put("token", request.getToken());
        querySign.put("order_sn", request.getOrder_sn());
        querySign.put("server", "order.payOrderDetail");
        Factory.provideHttpService().getShopOrderDetails(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.payOrderDetail", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<OrderDetailsResponse>() {
                    @Override
                    public boolean test(@NonNull OrderDetailsResponse response) throws Exception {

                        // Same rule as getPayInfoData: a response without a result reports its
                        // message and is dropped, and a null response is dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                orderStatusView.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<OrderDetailsResponse>() {
                    @Override
                    public void accept(@NonNull OrderDetailsResponse payResponse) throws Exception {
                        // When orderStatusView is null, the details are ignored.
                        if (orderStatusView != null) {
                            if ("200".equals(payResponse.getCode())) {
                                orderStatusView.showOrderDetails(payResponse.getResult());
                            } else {
                                orderStatusView.onFailure(payResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> orderStatusView.onFailure(throwable.getMessage()));
    }

    /**
     * Loads one page of the member's orders, optionally filtered by status and id. Uid and token
     * come from the request bean, and the whole response goes to getView().onLoadSuccessResponse.
     */
    public void getOrderListData(OrderShopRequest request) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", request.getUid());
        querySign.put("token", request.getToken());

        if (!TextUtils.isEmpty(String.valueOf(request.getPage()))) {
            querySign.put("page", String.valueOf(request.getPage()));
        }

        if (!TextUtils.isEmpty(String.valueOf(request.getPagesize()))) {
            querySign.put("pagesize", String.valueOf(request.getPagesize()));
        }
        // Status and id are signed only when non-empty, so an unfiltered request signs just uid,
        // token, paging and server.
        if (!TextUtils.isEmpty(request.getStatus())) {
            querySign.put("status", request.getStatus());
        }

        if (!TextUtils.isEmpty(request.getId())) {
            querySign.put("id", request.getId());
        }

        // The server name is added last, but a HashMap keeps no insertion order, so this order has
        // no effect on the map.
        querySign.put("server", "order.getMemberOrderList");
        Factory.provideHttpService().getOrderListData(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.getMemberOrderList", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<OrderListResponse>() {
                    @Override
                    public boolean test(@NonNull OrderListResponse response) throws Exception {

                        // A null result drops the response after reporting its message; a null
                        // response is dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                getView().onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<OrderListResponse>() {
                    @Override
                    public void accept(@NonNull OrderListResponse listResponse) throws Exception {
                        // When no view is attached, the response is ignored.
                        if (getView() != null) {
                            if ("200".equals(listResponse.getCode())) {
                                // The whole response object is passed, so the view reads the
                                // result and any paging fields itself.
                                getView().onLoadSuccessResponse(listResponse);
                            } else {
                                getView().onFailure(listResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    /**
     * Loads one page of service work orders. It uses the same request bean as getOrderListData but
     * signs the bean's id under "order_id" and always signs the status.
     */
    public void getWorkOrdersList(OrderShopRequest request) {
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", request.getUid());
        querySign.put("token", request.getToken());

        if (!TextUtils.isEmpty(String.valueOf(request.getPage()))) {
            querySign.put("page", String.valueOf(request.getPage()));
        }

        if (!TextUtils.isEmpty(String.valueOf(request.getPagesize()))) {
            querySign.put("pagesize", String.valueOf(request.getPagesize()));
        }

        if (!TextUtils.isEmpty(request.getId())) {
            // The same getter that getOrderListData signs as "id" is signed here as "order_id".
            querySign.put("order_id", String.valueOf(request.getId()));
        }

        // Status is put in without an emptiness check, so a null status is stored as a null value,
        // which a HashMap accepts.
        querySign.put("status", request.getStatus());
        querySign.put("server", "order.getWorkOrdersList");
        Factory.provideHttpService().getWorkOrdersList(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.getWorkOrdersList", request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<ServiceOrderListResponse>() {
                    @Override
                    public boolean test(@NonNull ServiceOrderListResponse response) throws Exception {

                        // Only null responses are filtered out, and silently; a response with a
                        // null result still reaches the consumer.
                        if (response != null) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<ServiceOrderListResponse>() {
                    @Override
                    public void accept(@NonNull ServiceOrderListResponse listResponse) throws Exception {
                        if (getView() != null) {
                            if ("200".equals(listResponse.getCode())) {
                                // As in getOrderListData, the whole response is handed to the load
                                // view.
                                getView().onLoadSuccessResponse(listResponse);
                            } else {
                                getView().onFailure(listResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> getView().onFailure(throwable.getMessage()));
    }

    /**
     * Must run before getAddData, whose filter reports messages through this view.
     */
    public void setAddView(IAddView addView) {
        this.addView = addView;

    }

    /**
     * Must run before getAddDataForShop, whose filter reports messages through this view.
     */
    public void setAddViewForShop(IAddView.IAddViewForShop iAddViewForShop) {
        this.iAddViewForShop = iAddViewForShop;
    }

    /**
     * Fetches advertisement positions for a house and a model through util.getAd. On success it
     * converts them into ordered grid cells with filterDataForAd and hands them to addView.
     */
    public void getAddData(String houseId, String homeIndex) {
        AddRequest addRequest = new AddRequest();
        addRequest.setHouse_id(houseId);
        // The second argument becomes the model value, which is also signed under "model".
        addRequest.setModel(homeIndex);
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", addRequest.getUid());
        querySign.put("token", addRequest.getToken());
        querySign.put("house_id", addRequest.getHouse_id());
        querySign.put("model", addRequest.getModel());
        querySign.put("server", "util.getAd");
        // The api source value comes from the bean's own getter, since this method never sets it.
        querySign.put("apisoure", addRequest.getApisoure());
        Factory.provideHttpService().getAdData(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "util.getAd", addRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AddResponse>() {
                    @Override
                    public boolean test(@NonNull AddResponse response) throws Exception {

                        // A null result reports the message and is dropped; a null response is
                        // dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                addView.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AddResponse>() {
                    @Override
                    public void accept(@NonNull AddResponse cancelResponse) throws Exception {
                        if (addView != null) {
                            if ("200".equals(cancelResponse.getCode())) {
                                // Loading is marked complete before the empty check, so the view
                                // leaves its loading state even when nothing follows.
                                addView.onLoadComplate();
                                ArrayList<AddResponse.ResultBean.AdListBean> addTypes = new ArrayList<AddResponse.ResultBean.AdListBean>();
                                // An empty position list ends with hasNoData, and
                                // getOtherTypeSuccess is not called.
                                if (cancelResponse.getResult().size() == 0) {
                                    addView.hasNoData();
                                    return;
                                }
                                // The cells are appended to addTypes in the same order as the
                                // positions in the response.
                                filterDataForAd(cancelResponse, addTypes);
                                addView.getOtherTypeSuccess(addTypes);
                            } else {
                                // The error lambda below sends an empty message instead of the
                                // throwable's message.
                                addView.onFailure(cancelResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> addView.onFailure(""));
    }

    /**
     * Walks the ad positions in response order and appends grid cells to addTypes according to
     * each style code, with a position's title cell always before its items. Every cell gets span
     * size 2 except the two-column title-image items, which get 1. Style codes not listed here add
     * nothing.
     */
    private void filterDataForAd(AddResponse cancelResponse, List<AddResponse.ResultBean.AdListBean> addTypes) {
        // This holder lives across loop iterations: a beyondbanner position replaces it, and a
        // later two_column_button position sets its medical menu and appends it. The cell is
        // therefore added only at the button position. If a button position comes with no
        // beyondbanner before it, the initial blank bean is appended instead.
        AddResponse.ResultBean.AdListBean twoColoumnsBean = new AddResponse.ResultBean.AdListBean();
        for (AddResponse.ResultBean resultBean : cancelResponse.getResult()
                ) {
            //这里可以根据标签进行区分
            //标题 都是有的 区别在于样式不一样
            // 先设置标题   在设置内容
            AddResponse.ResultBean.AdListBean  adListBean;
            switch (resultBean.getStyle_code()) {
                // A banner becomes a single full-width cell that carries the position's whole ad
                // list.
                case "banner":
                    AddResponse.ResultBean.AdListBean adListBeanBanner = new AddResponse.ResultBean.AdListBean();
                    adListBeanBanner.setSpanSize(2);
                    adListBeanBanner.setBannerType(true);
                    adListBeanBanner.setAd_list(resultBean.getAd_list());
                    addTypes.add(adListBeanBanner);
                    break;
                // A beyondbanner is only stored in the holder here, and is appended later when a
                // two_column_button position arrives.
                case "beyondbanner":
                    twoColoumnsBean = new AddResponse.ResultBean.AdListBean();
                    twoColoumnsBean.setBeyondBannerType(true);
                    twoColoumnsBean.setSpanSize(2);
                    twoColoumnsBean.setAd_list(resultBean.getAd_list());
                    break;
                // Attaching the menu and appending the holder means a beyondbanner followed by a
                // two_column_button yields one combined cell.
                case "two_column_button":
                    twoColoumnsBean.setMedicalMenu(resultBean.getAd_list());
                    addTypes.add(twoColoumnsBean);
                    break;
                // The position title is passed to setMenuSpanCount, and the ad list stays on this
                // single full-width cell.
                case "menu_title":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setSpanSize(2);
                    adListBean.setMenuTitleType(true);
                    adListBean.setMenuSpanCount(resultBean.getPosition_title());
                    adListBean.setAd_list(resultBean.getAd_list());
                    addTypes.add(adListBean);
                    break;
                // Appends two full-width cells that share one ad list: a three-image cell first,
                // then a banner cell.
                case "three_image_left1_right2":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setSpanSize(2);
                    adListBean.setThreeImageType(true);
                    adListBean.setAd_list(resultBean.getAd_list());
                    addTypes.add(adListBean);
                    // the same images are also added as a banner entry
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setSpanSize(2);
                    adListBean.setBannerType(true);
                    adListBean.setAd_list(resultBean.getAd_list());
                    addTypes.add(adListBean);
                    break;
                // Appends a title-only cell holding the position title and jump content, then each
                // ad item itself, flagged and set to full width. The response beans are changed in
                // place and reused as cells.
                case "one_image_title_des":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setTitle(resultBean.getPosition_title());
                    adListBean.setJump_content(resultBean.getPosition_jump_content());
                    adListBean.setSpanSize(2);
                    adListBean.setOnlyTitle(true);
                    addTypes.add(adListBean);
                    for (AddResponse.ResultBean.AdListBean bean:resultBean.getAd_list()) {
                        bean.setOneImageAndTitleAndDes(true);
                        //合并列表
                        bean.setSpanSize(2);
                        addTypes.add(bean);
                    }
                    break;

                // Same shape as one_image_title_des, but each item is flagged as one image.
                case "one_image":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setTitle(resultBean.getPosition_title());
                    adListBean.setJump_content(resultBean.getPosition_jump_content());
                    adListBean.setOnlyTitle(true);
                    adListBean.setSpanSize(2);
                    addTypes.add(adListBean);
                    for (AddResponse.ResultBean.AdListBean bean:resultBean.getAd_list()) {
                        bean.setOneImage(true);
                        //合并列表
                        bean.setSpanSize(2);
                        addTypes.add(bean);
                    }
                    break;
                // Same shape again, with each item flagged as image plus title.
                case "one_image_title":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setTitle(resultBean.getPosition_title());
                    adListBean.setJump_content(resultBean.getPosition_jump_content());
                    adListBean.setOnlyTitle(true);
                    adListBean.setSpanSize(2);
                    addTypes.add(adListBean);
                    for (AddResponse.ResultBean.AdListBean bean:resultBean.getAd_list()) {
                        //合并列表
                        bean.setSpanSize(2);
                        bean.setOneImageAndTitle(true);
                        addTypes.add(bean);
                    }
                    break;
                // Appends a full-width title cell, then each item at span 1, so the items are laid
                // out in pairs.
                case "two_column_title_image":
                    adListBean = new AddResponse.ResultBean.AdListBean();
                    adListBean.setTitle(resultBean.getPosition_title());
                    adListBean.setJump_content(resultBean.getPosition_jump_content());
                    adListBean.setSpanSize(2);
                    adListBean.setOnlyTitle(true);
                    addTypes.add(adListBean);
                    for (int i = 0; i < resultBean.getAd_list().size(); i++) {
                        AddResponse.ResultBean.AdListBean listBean = resultBean.getAd_list().get(i);
                        //合并列表
                        listBean.setTwoColumnTitleImage(true);
                        listBean.setSpanSize(1);
                        //设置margin
                        if (i%2 ==0) {
                            listBean.setMarginLeft(10);
                            listBean.setMarginRight(10);
                            listBean.setMarginTop(10);
                            listBean.setMarginBottom(0);
                        } else if (i % 2 == 1) {
                            listBean.setMarginLeft(0);
                            listBean.setMarginRight(10);
                            listBean.setMarginTop(10);
                            listBean.setMarginBottom(0);
                        }
                        addTypes.add(listBean);

                    }

                    break;
            }
        }
    }

    /**
     * Same ad request and layout rules as getAddData, but the results go to iAddViewForShop. The
     * first argument is signed as house_id and the second as model.
     */
    public void getAddDataForShop(String homeIndex, String product_indent) {
        AddRequest addRequest = new AddRequest();
        // The parameter named homeIndex is stored as the house id here, while getAddData uses its
        // second parameter as the model.
        addRequest.setHouse_id(homeIndex);
        addRequest.setModel(product_indent);
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", addRequest.getUid());
        querySign.put("token", addRequest.getToken());
        querySign.put("house_id", addRequest.getHouse_id());
        querySign.put("model", addRequest.getModel());
        querySign.put("server", "util.getAd");
        querySign.put("apisoure", addRequest.getApisoure());
        Factory.provideHttpService().getAdData(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "util.getAd", addRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AddResponse>() {
                    @Override
                    public boolean test(@NonNull AddResponse response) throws Exception {

                        // A null result reports the message and is dropped; a null response is
                        // dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                iAddViewForShop.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AddResponse>() {
                    @Override
                    public void accept(@NonNull AddResponse cancelResponse) throws Exception {
                        if (iAddViewForShop != null) {
                            if ("200".equals(cancelResponse.getCode())) {
                                // Loading is marked complete before the empty check, as in
                                // getAddData.
                                iAddViewForShop.onLoadComplate();
                                ArrayList<AddResponse.ResultBean.AdListBean> addTypes = new ArrayList<AddResponse.ResultBean.AdListBean>();
                                // An empty position list ends with hasNoData and no cells.
                                if (cancelResponse.getResult().size() == 0) {
                                    iAddViewForShop.hasNoData();
                                    return;
                                }
                                // The shared converter fills addTypes with the same cell order and
                                // spans that getAddData produces.
                                filterDataForAd(cancelResponse, addTypes);
                                iAddViewForShop.getOtherTypeSuccess(addTypes);
                            } else {
                                iAddViewForShop.onFailure(cancelResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> iAddViewForShop.onFailure(""));
    }

    /**
     * Must run before chooseServerOrderTime, whose callbacks call this view.
     */
    public void setIappChangePlanTimeView(IappChangePlanTimeView iappChangePlanTimeView) {
        this.iappChangePlanTimeView = iappChangePlanTimeView;
    }

    /**
     * Changes the planned service time of a work order. It builds a ChangePlanTimeRequest with the
     * work order id and the new time, and signs them together with uid and token taken from that
     * bean.
     */
    public void chooseServerOrderTime(String workOrdersId, String planTime) {
        ChangePlanTimeRequest changePlanTimeRequest = new ChangePlanTimeRequest();
        changePlanTimeRequest.setWork_orders_id(workOrdersId);
        changePlanTimeRequest.setPlan_time(planTime);

        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        querySign.put("uid", changePlanTimeRequest.getUid());
        querySign.put("token", changePlanTimeRequest.getToken());
        // The bean field is work_orders_id, but it is signed under the key "work_order_id".
        querySign.put("work_order_id", changePlanTimeRequest.getWork_orders_id());
        querySign.put("plan_time", changePlanTimeRequest.getPlan_time());
        querySign.put("server", "order.appChangePlanTime");
        Factory.provideHttpService().chooseServerOrderTime(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "order.appChangePlanTime", changePlanTimeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<BaseResponse>() {
                    @Override
                    public boolean test(@NonNull BaseResponse response) throws Exception {

                        if (response != null) {
                            return true;
                        } else {
                            iappChangePlanTimeView.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(@NonNull BaseResponse cancelResponse) throws Exception {
                        // When no view is set, the response is ignored.
                        if (iappChangePlanTimeView != null) {
                            if ("200".equals(cancelResponse.getCode())) {
                                // A "200" code carries no data, so the view is only told that the
                                // change succeeded.
                                iappChangePlanTimeView.changeTimeSuccess();
                            } else {
                                iappChangePlanTimeView.onFailure(cancelResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> iappChangePlanTimeView.onFailure(throwable.getMessage()));
    }

    /**
     * Must run before getAddDataForHomeIndex, whose filter reports messages through this view.
     */
    public void setAddViewForHomeIndex(IAddViewForHomeIndex addViewForHomeIndex) {
        this.addViewForHomeIndex = addViewForHomeIndex;
    }

    /**
     * Fetches advertisement positions for the home screen and forwards only banner ad lists. It
     * also runs without a uid, token or house id: each of these that is empty is left out of the
     * signature and set to null on the bean.
     */
    public void getAddDataForHomeIndex(String houseId, String homeIndex) {
        AddRequest addRequest = new AddRequest();
        addRequest.setHouse_id(houseId);
        addRequest.setModel(homeIndex);
        String timestamp = "" + System.currentTimeMillis();
        Map<String, String> querySign = new HashMap<String, String>(8);
        // An empty uid is not signed and is cleared to null on the request bean, so the bean does
        // not carry an empty string.
        if (!TextUtils.isEmpty(addRequest.getUid())) {
            querySign.put("uid", addRequest.getUid());
        } else {
            addRequest.setUid(null);
        }

        if (!TextUtils.isEmpty(addRequest.getToken())) {
            querySign.put("token", addRequest.getToken());
        } else {
            addRequest.setToken(null);
        }

        // The house id gets the same treatment, which lets the home screen load ads before any
        // house is chosen.
        if (!TextUtils.isEmpty(addRequest.getHouse_id())) {
            querySign.put("house_id", addRequest.getHouse_id());
        } else {
            addRequest.setHouse_id(null);
        }
        // Model, server and api source are always signed, whatever the login state.
        querySign.put("model", addRequest.getModel());
        querySign.put("server", "util.getAd");
        querySign.put("apisoure", addRequest.getApisoure());
        Factory.provideHttpService().getAdData(timestamp, SignUtils.getSignkey(querySign, timestamp),
                "util.getAd", addRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<AddResponse>() {
                    @Override
                    public boolean test(@NonNull AddResponse response) throws Exception {

                        // A null result reports the message and is dropped; a null response is
                        // dropped with no callback.
                        if (response != null && response.getResult() != null) {
                            return true;
                        } else {
                            if (response != null)
                                addViewForHomeIndex.onFailure(response.getMessage());
                            return false;
                        }
                    }
                })
                .subscribe(new Consumer<AddResponse>() {
                    @Override
                    public void accept(@NonNull AddResponse cancelResponse) throws Exception {
                        if (addViewForHomeIndex != null) {
                            if ("200".equals(cancelResponse.getCode())) {
                                // The loading state ends before the data is checked.
                                addViewForHomeIndex.onLoadCompile();
                                // Unlike the other ad requests, an empty position list gives the
                                // view an empty list rather than a no-data call.
                                if (cancelResponse.getResult().size() == 0) {
                                    addViewForHomeIndex.getHomeAddSuccess(new ArrayList<AddResponse.ResultBean.AdListBean>());
                                    return;
                                }
                                // Each banner position triggers its own getHomeAddSuccess call,
                                // and other styles are skipped. A non-empty result with no banner
                                // position produces no success call at all.
                                for (AddResponse.ResultBean resultBean : cancelResponse.getResult()) {
                                    if ("banner".equals(resultBean.getStyle_code())) {
                                        addViewForHomeIndex.getHomeAddSuccess(resultBean.getAd_list());
                                    }
                                }
                            } else {
                                // Non-"200" codes pass the server message, while the error lambda
                                // below passes an empty message.
                                addViewForHomeIndex.onFailure(cancelResponse.getMessage());
                            }
                        }
                    }
                }, throwable -> addViewForHomeIndex.onFailure(""));
    }
}
