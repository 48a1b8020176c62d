/*
 * Wraps the shopping endpoints of the API service from BuildApi: goods list and detail, cart add,
 * count, update, delete and view, a paged order list, and four order actions. Each static method
 * builds its call from the user id and token held in NeighbourApplication plus any request
 * argument, enqueues it and returns the enqueued Call. Every method routes the reply the same way
 * to one OtherCallBack under the caller's what tag: HTTP 2xx with body code 200 gives onSuccess
 * with the body's result, another body code gives onFail with the body's message, a non-2xx reply
 * gives onFail with the body, and a transport error gives onFail with null.
 */
package com.alvarel.neighbour.http;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.AddCartRequest;
import com.alvarel.neighbour.entity.shopping.AddCartResponseEntity;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.entity.shopping.CartDeleteEntity;
import com.alvarel.neighbour.entity.shopping.CartDetailInfo;
import com.alvarel.neighbour.entity.shopping.DelOrderHttp;
import com.alvarel.neighbour.entity.shopping.GoodsDetailAllInfo;
import com.alvarel.neighbour.entity.shopping.ItemOrderCount;
import com.alvarel.neighbour.entity.shopping.OrderListInfo;
import com.alvarel.neighbour.entity.shopping.ShoppingMainInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * No instance state; calls made through one shared OtherCallBack are told apart only by the what
 * value each caller supplies, so each request needs a distinct value.
 */
public class ShoppingApi {
    /**
     * Requests a ShoppingMainInfo with nothing beyond the login values; keeping the returned Call
     * lets a screen cancel the request, which then reports through onFailure.
     */
    public static Call<BaseEntity<ShoppingMainInfo>> getGoodsList(final OtherCallBack otherCallBack, final int what){
        Call<BaseEntity<ShoppingMainInfo>> mainListInfo = BuildApi.getAPIService().getGoodsList("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token);
        mainListInfo.enqueue(new Callback<BaseEntity<ShoppingMainInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<ShoppingMainInfo>> call, Response<BaseEntity<ShoppingMainInfo>> response) {
                if (response.isSuccessful()) {
                    // The code compared is the one inside BaseEntity, not the HTTP status, so an
                    // HTTP 200 reply still ends in onFail when the server sets another code.
                    if (response.body().getCode() == 200) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    // Retrofit gives a null body for non-2xx replies, so onFail normally gets null
                    // here, the same value a transport error produces.
                    otherCallBack.onFail(what,response.body());
                }

            }

            @Override
            public void onFailure(Call<BaseEntity<ShoppingMainInfo>> call, Throwable t) {
                // Network errors, cancellation and body conversion errors all arrive here and are
                // reduced to onFail with null, losing the Throwable.
                otherCallBack.onFail(what,null);
            }
        });
        return mainListInfo;
    }

    /**
     * id is passed straight to the service with no check, so a null or unknown id is left for the
     * server to answer through the body code.
     */
    public static Call<BaseEntity<GoodsDetailAllInfo>> getGoodsInfo(final OtherCallBack otherCallBack, final int what, String id){
        Call<BaseEntity<GoodsDetailAllInfo>> goodsInfo = BuildApi.getAPIService().getGoodsInfo("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,id);
        goodsInfo.enqueue(new Callback<BaseEntity<GoodsDetailAllInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<GoodsDetailAllInfo>> call, Response<BaseEntity<GoodsDetailAllInfo>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // The result is handed over as returned by getResult, without copying or
                        // checking for null.
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<GoodsDetailAllInfo>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return goodsInfo;
    }

    /**
     * The AddCartRequest goes to the service unchanged and the result is an AddCartResponseEntity;
     * updateCartNum sends the same request type to another service method, so a change to that
     * class affects both.
     */
    public static Call<BaseEntity<AddCartResponseEntity>> addCart(final OtherCallBack otherCallBack, final int what, AddCartRequest request){
        Call<BaseEntity<AddCartResponseEntity>> call = BuildApi.getAPIService().addCart("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,request);
        call.enqueue(new Callback<BaseEntity<AddCartResponseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddCartResponseEntity>> call, Response<BaseEntity<AddCartResponseEntity>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddCartResponseEntity>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        // Returns the enqueued call; enqueue or execute on it again throws, so a retry needs
        // call.clone() or a fresh call to addCart.
        return call;
    }

    /**
     * Sends only the login values and reuses AddCartResponseEntity as its result type, the same
     * type addCart, updateCartNum and deleteCartGoods return, so the four share one result shape.
     */
    public static Call<BaseEntity<AddCartResponseEntity>> cartCount(final OtherCallBack otherCallBack, final int what){
        Call<BaseEntity<AddCartResponseEntity>> call = BuildApi.getAPIService().cartCount("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token);
        call.enqueue(new Callback<BaseEntity<AddCartResponseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddCartResponseEntity>> call, Response<BaseEntity<AddCartResponseEntity>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddCartResponseEntity>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    /**
     * Sends an AddCartRequest just as addCart does, but through updateCartNum on the service; the
     * request's contents are not checked here.
     */
    public static Call<BaseEntity<AddCartResponseEntity>> updateCartNum(final OtherCallBack otherCallBack, final int what, AddCartRequest request){
        Call<BaseEntity<AddCartResponseEntity>> call = BuildApi.getAPIService().updateCartNum("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,request);
        call.enqueue(new Callback<BaseEntity<AddCartResponseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddCartResponseEntity>> call, Response<BaseEntity<AddCartResponseEntity>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        // On body code 200 the caller receives the AddCartResponseEntity from the
                        // body; any other code gives only the message text.
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddCartResponseEntity>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    /**
     * The CartDeleteEntity says what to remove and goes to the service unchanged; the result comes
     * back as an AddCartResponseEntity like the other cart changes.
     */
    public static Call<BaseEntity<AddCartResponseEntity>> deleteCartGoods(final OtherCallBack otherCallBack, final int what,CartDeleteEntity entity){
        Call<BaseEntity<AddCartResponseEntity>> call = BuildApi.getAPIService().deleteCartGoods("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token,entity);
        call.enqueue(new Callback<BaseEntity<AddCartResponseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddCartResponseEntity>> call, Response<BaseEntity<AddCartResponseEntity>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getCode() == 200) {
                        otherCallBack.onSuccess(what, response.body().getResult());
                    } else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddCartResponseEntity>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    /**
     * Loads a CartDetailInfo using only the login values.
     */
    public static Call<BaseEntity<CartDetailInfo>>getCart(final OtherCallBack otherCallBack, final int what){
        Call<BaseEntity<CartDetailInfo>> cart = BuildApi.getAPIService().getCart("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token);
        cart.enqueue(new Callback<BaseEntity<CartDetailInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<CartDetailInfo>> call, Response<BaseEntity<CartDetailInfo>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    // A non-2xx reply reaches onFail with the Retrofit body, which is normally
                    // null for such replies.
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<CartDetailInfo>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return cart;
    }


    /**
     * type, page and limit are sent as strings exactly as given, with no parsing or range check;
     * for example page "2" and limit "10" go out as those two strings and the server decides what
     * they select.
     */
    public static Call<BaseEntity<OrderListInfo>>getMyOrder(final OtherCallBack otherCallBack, final int what,String type,String page,String limit){
        Call<BaseEntity<OrderListInfo>> order = BuildApi.getAPIService().getMyOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, type, page, limit);
        order.enqueue(new Callback<BaseEntity<OrderListInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<OrderListInfo>> call, Response<BaseEntity<OrderListInfo>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        // The whole OrderListInfo for that page is handed to onSuccess; any
                        // merging with earlier pages is left to the caller.
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<OrderListInfo>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return order;
    }


    //删除订单
    public static Call<BaseEntity<ItemOrderCount>>delOrder(final OtherCallBack otherCallBack, final int what,DelOrderHttp id){
        // The DelOrderHttp value is the request object; delOrder, cancelOrder, completeOrder and
        // refundOrder all send this type and expect an ItemOrderCount result, differing only in
        // the service method they call.
        Call<BaseEntity<ItemOrderCount>> call = BuildApi.getAPIService().delOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<ItemOrderCount>>() {
            @Override
            public void onResponse(Call<BaseEntity<ItemOrderCount>> call, Response<BaseEntity<ItemOrderCount>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        // On body code 200 the ItemOrderCount result is passed on as returned; on
                        // any other code only the message reaches the caller.
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ItemOrderCount>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    //取消订单
    public static Call<BaseEntity<ItemOrderCount>> cancelOrder(final OtherCallBack otherCallBack, final int what,DelOrderHttp id){
        // Same request and result types as delOrder, but sent through cancelOrder on the service.
        Call<BaseEntity<ItemOrderCount>> call = BuildApi.getAPIService().cancelOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<ItemOrderCount>>() {
            @Override
            public void onResponse(Call<BaseEntity<ItemOrderCount>> call, Response<BaseEntity<ItemOrderCount>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ItemOrderCount>> call, Throwable t) {
                // As in every method here, onFail with null is the only signal of a transport
                // error or cancellation.
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    //完成订单
    public static Call<BaseEntity<ItemOrderCount>> completeOrder(final OtherCallBack otherCallBack, final int what,DelOrderHttp id){
        // Same request and result types as delOrder, but sent through completeOrder on the
        // service.
        Call<BaseEntity<ItemOrderCount>> call = BuildApi.getAPIService().completeOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<ItemOrderCount>>() {
            @Override
            public void onResponse(Call<BaseEntity<ItemOrderCount>> call, Response<BaseEntity<ItemOrderCount>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ItemOrderCount>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }

    //退款
    public static Call<BaseEntity<ItemOrderCount>>refundOrder(final OtherCallBack otherCallBack, final int what,DelOrderHttp id){
        // Same request and result types as delOrder, but sent through refundOrder on the service;
        // a refusal arrives as onFail with the server's message.
        Call<BaseEntity<ItemOrderCount>> call = BuildApi.getAPIService().refundOrder("YOUR_AUTHENTICATION_KEY", NeighbourApplication.user_id, NeighbourApplication.token, id);
        call.enqueue(new Callback<BaseEntity<ItemOrderCount>>() {
            @Override
            public void onResponse(Call<BaseEntity<ItemOrderCount>> call, Response<BaseEntity<ItemOrderCount>> response) {
                if (response.isSuccessful()){
                    if (response.body().getCode() == 200){
                        otherCallBack.onSuccess(what,response.body().getResult());
                    }else {
                        otherCallBack.onFail(what,response.body().getMsg());
                    }
                }else {
                    otherCallBack.onFail(what,response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ItemOrderCount>> call, Throwable t) {
                otherCallBack.onFail(what,null);
            }
        });
        return call;
    }
}
