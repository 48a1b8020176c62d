/*
 * Declares the app's server endpoints as a Retrofit interface, covering sign-in, version checks,
 * home page data, house binding, the shop and orders, property fees, parking, parking invitations
 * and check-in. Each method maps to a path relative to Retrofit's base URL and returns a Call that
 * is not sent until it is enqueued or executed. Every method sends an Auth-Key header. Methods
 * that act for a signed-in user also send User-ID and Authorization headers, and some home-page
 * methods add a community_id header. Responses are parsed into either a BaseResult or a BaseEntity
 * wrapper around the endpoint's data type.
 */
package com.alvarel.neighbour.http;

import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.UpdateResult;
import com.alvarel.neighbour.entity.auth.ChangeRequest;
import com.alvarel.neighbour.entity.auth.CommResult;
import com.alvarel.neighbour.entity.auth.LoginRequest;
import com.alvarel.neighbour.entity.auth.OauthRequest;
import com.alvarel.neighbour.entity.auth.RegRequest;
import com.alvarel.idoru.entity.auth.ResetRequest;
import com.alvarel.neighbour.entity.auth.SmsRequest;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.bind.BindBean;
import com.alvarel.neighbour.entity.bind.BindItem;
import com.alvarel.neighbour.entity.bind.BindReq;
import com.alvarel.neighbour.entity.bind.Mobile;
import com.alvarel.neighbour.entity.cooperation.CooperationBean;
import com.alvarel.neighbour.entity.home.BannerList;
import com.alvarel.neighbour.entity.home.ModulesStateBean;
import com.alvarel.neighbour.entity.home.PointBean;
import com.alvarel.neighbour.entity.home.UrlBean;
import com.alvarel.neighbour.entity.invitation.CancelInvitationBean;
import com.alvarel.neighbour.entity.invitation.CreatInvitationBean;
import com.alvarel.neighbour.entity.invitation.InvicationBean;
import com.alvarel.neighbour.entity.invitation.InvitationCouponBean;
import com.alvarel.neighbour.entity.invitation.InvitationDetailBean;
import com.alvarel.neighbour.entity.invitation.ResultCreatInvitationBean;
import com.alvarel.neighbour.entity.invitation.SendSmsBean;
import com.alvarel.neighbour.entity.member.HouseBean;
import com.alvarel.idoru.entity.member.MemberBean;
import com.alvarel.neighbour.entity.park.IndexBean;
import com.alvarel.neighbour.entity.park.ParkHistoryBean;
import com.alvarel.neighbour.entity.park.ParkPayBackBean;
import com.alvarel.neighbour.entity.park.ParkPayRequestBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;
import com.alvarel.neighbour.entity.park.PayDetailBean;
import com.alvarel.neighbour.entity.property.CancelOrderIdBean;
import com.alvarel.neighbour.entity.property.CreatPropertyBean;
import com.alvarel.neighbour.entity.property.PropertyMainBean;
import com.alvarel.neighbour.entity.property.PropertyOrderDetailBean;
import com.alvarel.neighbour.entity.property.PropertyOrdersBean;
import com.alvarel.neighbour.entity.property.PropertyPayBean;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations, and each returned Call can
 * be run only once. Some methods return a raw BaseEntity or BaseEntity of Object when their
 * payload is not typed. Shop/cart is both read (GET) and added to (POST), so the HTTP method alone
 * decides the action. Query parameters can also be sent on POST, as popRequest does. In
 * invitationPay, the "token" query value is separate from the Authorization header.
 */
public interface APIService {
    /***
     * 发送验证码
     */
    @POST("Auth/send_sms")
    Call<BaseResult<CommResult>> sendSms(@Header("Auth-Key") String authkey,
                                         @Body SmsRequest request);

    /**
     * 注册
     */
    @POST("Auth/reg")
    Call<BaseResult<CommResult>> register(@Header("Auth-Key") String authkey,
                                          @Body RegRequest regRequest);

    /***
     * 登录
     */
    @POST("Auth/login")
    Call<BaseResult<CommResult>> login(@Header("Auth-Key") String authkey,
                                       @Body LoginRequest request);


    /***
     * 登出
     */
    @POST("Auth/logout")
    Call<BaseResult<CommResult>> logout(@Header("Auth-Key") String authkey,
                                        @Header("User-ID") String userID,
                                        @Header("Authorization") String token);

    /**
     * 重置密码
     */
    @POST("Auth/reset_password")
    Call<BaseResult<CommResult>> resetPassword(@Header("Auth-Key") String authkey,
                                               @Body ResetRequest request);


    /**
     * 修改密码
     */
    @POST("Auth/change_password")
    Call<BaseResult<CommResult>> changePassword(@Header("Auth-Key") String authkey,
                                                @Header("User-ID") String userID,
                                                @Header("Authorization") String token,
                                                @Body ChangeRequest request);

    /**
     * 授权登录
     */
    @POST("Auth/login_by_oauth")
    Call<BaseResult<CommResult>> loginByOauth(@Header("Auth-Key") String authkey,
                                              @Body OauthRequest oauthRequest);

    /**
     * 版本检测
     */
    @GET("Util/version_checking")
    Call<UpdateResult> checkVersion(@Header("Auth-Key") String authkey,
                                    @Query("cur_version") String cur_version,
                                    @Query("platform_type") String platform_type,
                                    @Query("platform_version") String platform_version);

    //查询模块状态
    @GET("Util/modules_state")
    Call<BaseEntity<ModulesStateBean>> modulesState(@Header("Auth-Key") String authkey,
                                                    @Header("User-ID") String userId,
                                                    @Header("Authorization") String token);

    //首页请求
    @GET("Home/index")
    Call<BaseResult<BannerList>> homeRequest(@Header("Auth-Key") String authkey,
                                             @Header("User-ID") String userId,
                                             @Header("Authorization") String token,
                                             @Header("community_id") int communityId);

    //合作首页请求
    @GET("Cooperation/index")
    Call<BaseResult<CooperationBean>> indexRequest(@Header("Auth-Key") String authkey,
                                                   @Header("User-ID") String userId,
                                                   @Header("Authorization") String token,
                                                   @Header("community_id") int communityId);

    //点掉弹窗请求
    @POST("Home/popup_operation")
    Call<BaseEntity<Object>> popRequest(@Header("Auth-Key") String authkey,
                                        @Header("User-ID") String userId,
                                        @Header("Authorization") String token,
                                        @Header("community_id") int communityId,
                                        @Query("action") String action,
                                        @Query("id") String id);

    /**
     * 获取短链接
     */
    @GET("Util/r")
    Call<BaseEntity<NotificationInfo>> sendShort(@Header("Auth-Key") String authkey,
                                                 @Query("alias") String alias);

    /**
     * 查询个人信息
     */
    @GET("Member/index")
    Call<BaseResult<MemberBean>> getMemberInfo(@Header("Auth-Key") String authkey,
                                               @Header("User-ID") String userId,
                                               @Header("Authorization") String token);


    /**
     * 查询房间信息
     */
    @GET("Util/house_info")
    Call<BaseResult<HouseBean>> getHouseInfo(@Header("Auth-Key") String authkey,
                                             @Header("User-ID") String userId,
                                             @Header("Authorization") String token);

    /**
     * 查询城市
     */
    @GET("Binding/cities")
    Call<BaseResult<List<BindItem>>> getCities(@Header("Auth-Key") String authkey,
                                               @Header("User-ID") String userId,
                                               @Header("Authorization") String token);


    /**
     * 查询小区
     */
    @GET("Binding/communities")
    Call<BaseResult<List<BindItem>>> getCommunities(@Header("Auth-Key") String authkey,
                                                    @Header("User-ID") String userId,
                                                    @Header("Authorization") String token,
                                                    @Query("city") int cityId);


    /**
     * 查询楼栋
     */
    @GET("Binding/buildings")
    Call<BaseResult<List<BindItem>>> getBuildings(@Header("Auth-Key") String authkey,
                                                  @Header("User-ID") String userId,
                                                  @Header("Authorization") String token,
                                                  @Query("community_id") int communityId);


    /**
     * 查询室号
     */
    @GET("Binding/houses")
    Call<BaseResult<List<BindItem>>> getHouses(@Header("Auth-Key") String authkey,
                                               @Header("User-ID") String userId,
                                               @Header("Authorization") String token,
                                               @Query("building_id") int buildingId);

    /**
     * 手机验证
     */
    @GET("Binding/mobile")
    Call<BaseResult<Mobile>> getMobile(@Header("Auth-Key") String authkey,
                                       @Header("User-ID") String userId,
                                       @Header("Authorization") String token,
                                       @Query("house_id") int houseId);

    /**
     * 绑定
     */
    @POST("Binding/do")
    Call<BaseResult<BindBean>> bindRequest(@Header("Auth-Key") String authkey,
                                           @Header("User-ID") String userId,
                                           @Header("Authorization") String token,
                                           @Body BindReq bindReq);

    /**
     * 获取H5页面地址
     */
    @GET("Util/h5init")
    Call<BaseResult<UrlBean>> getUrlData(@Header("Auth-Key") String authkey,
                                         @Header("User-ID") String userId,
                                         @Header("Authorization") String token);


    /**
     * 获取购物页面首页商品信息
     */
    @GET("Shop/home")
    Call<BaseEntity<ShoppingMainInfo>> getGoodsList(@Header("Auth-Key") String authkey,
                                                    @Header("User-ID") String userId,
                                                    @Header("Authorization") String token);


    /**
     * 根据参数获取商品信息
     */
    @GET("Shop/detail")
    Call<BaseEntity<GoodsDetailAllInfo>> getGoodsInfo(@Header("Auth-Key") String authkey,
                                                      @Header("User-ID") String userId,
                                                      @Header("Authorization") String token,
                                                      @Query("goodsid") String goodsid);


    /**
     * 查询我的订单接口
     */
    @GET("Order")
    Call<BaseEntity<OrderListInfo>> getMyOrder(@Header("Auth-Key") String authkey,
                                               @Header("User-ID") String userId,
                                               @Header("Authorization") String token,
                                               @Query("status") String status,
                                               @Query("from_package") String fromPackage,
                                               @Query("page") String page);


    /**
     * 删除订单
     */
    @POST("Order/op_delete")
    Call<BaseEntity<ItemOrderCount>> delOrder(@Header("Auth-Key") String authkey,
                                              @Header("User-ID") String userId,
                                              @Header("Authorization") String token,
                                              @Body DelOrderHttp request);


    /**
     * 完成订单
     */
    @POST("Order/op_complete")
    Call<BaseEntity<ItemOrderCount>> completeOrder(@Header("Auth-Key") String authkey,
                                                   @Header("User-ID") String userId,
                                                   @Header("Authorization") String token,
                                                   @Body DelOrderHttp request);


    /**
     * 取消订单
     */
    @POST("Order/op_cancel")
    Call<BaseEntity<ItemOrderCount>> cancelOrder(@Header("Auth-Key") String authkey,
                                                 @Header("User-ID") String userId,
                                                 @Header("Authorization") String token,
                                                 @Body DelOrderHttp request);


    /**
     * 退款
     */
    @POST("Order/op_refund")
    Call<BaseEntity<ItemOrderCount>> refundOrder(@Header("Auth-Key") String authkey,
                                                 @Header("User-ID") String userId,
                                                 @Header("Authorization") String token,
                                                 @Body DelOrderHttp request);


    /**
     * 查询购物车已加入的商品和总金额
     */
    @GET("Shop/cart")
    Call<BaseEntity<CartDetailInfo>> getCart(@Header("Auth-Key") String authkey,
                                             @Header("User-ID") String userId,
                                             @Header("Authorization") String token);

    /**
     * 加入购物车
     */
    @POST("Shop/cart")
    Call<BaseEntity<AddCartResponseEntity>> addCart(@Header("Auth-Key") String authkey,
                                                    @Header("User-ID") String userId,
                                                    @Header("Authorization") String token,
                                                    @Body AddCartRequest request);


    /**
     * 删除购物车中的商品
     */
    @POST("Shop/cart_del")
    Call<BaseEntity<AddCartResponseEntity>> deleteCartGoods(@Header("Auth-Key") String authkey,
                                                            @Header("User-ID") String userId,
                                                            @Header("Authorization") String token,
                                                            @Body CartDeleteEntity request);


    /**
     * 获取购物车内商品的数量
     */
    @GET("Shop/cart_goods_count")
    Call<BaseEntity<AddCartResponseEntity>> cartCount(@Header("Auth-Key") String authkey,
                                                      @Header("User-ID") String userId,
                                                      @Header("Authorization") String token);


    /**
     * 购物车内商品数量更新
     */
    @POST("Shop/cart_update_num")
    Call<BaseEntity<AddCartResponseEntity>> updateCartNum(@Header("Auth-Key") String authkey,
                                                          @Header("User-ID") String userId,
                                                          @Header("Authorization") String token,
                                                          @Body AddCartRequest request);

    /**
     * 物业费首页
     */
    @GET("Cost/index")
    Call<BaseEntity<PropertyMainBean>> costIndex(@Header("Auth-Key") String authkey,
                                                 @Header("User-ID") String userId,
                                                 @Header("Authorization") String token);

    /**
     * 创建物业订单
     */
    @POST("Cost/create")
    Call<BaseEntity<CreatPropertyBean>> costCreat(@Header("Auth-Key") String authkey,
                                                  @Header("User-ID") String userId,
                                                  @Header("Authorization") String token,
                                                  @Body CancelOrderIdBean bean);

    /**
     * 物业收款订单
     */
    @GET("Cost/order")
    Call<BaseEntity<PropertyOrdersBean>> costOrder(@Header("Auth-Key") String authkey,
                                                   @Header("User-ID") String userId,
                                                   @Header("Authorization") String token);


    /**
     * 物业订单详情
     */
    @GET("Cost/order_detail")
    Call<BaseEntity<PropertyOrderDetailBean>> costDetail(@Header("Auth-Key") String authkey,
                                                         @Header("User-ID") String userId,
                                                         @Header("Authorization") String token,
                                                         @Query("id") String id);

    /**
     * 物业支付
     */
    @POST("Cost/pay")
    Call<BaseEntity<Object>> costPay(@Header("Auth-Key") String authkey,
                                     @Header("User-ID") String userId,
                                     @Header("Authorization") String token,
                                     @Body PropertyPayBean bean);

    /**
     * 取消物业订单
     */
    @POST("Cost/cancel_order")
    Call<BaseEntity> costCancel(@Header("Auth-Key") String authkey,
                                @Header("User-ID") String userId,
                                @Header("Authorization") String token,
                                @Body CancelOrderIdBean bean);

    /**
     * 停车缴费 - 首页
     */
    @GET("Parking/index")
    Call<BaseEntity<IndexBean>> parkIndex(@Header("Auth-Key") String authkey,
                                          @Header("User-ID") String userId,
                                          @Header("Authorization") String token);

    /**
     * 停车缴费 - 车辆缴费信息
     */
    @GET("Parking/detail")
    Call<BaseEntity<PayDetailBean>> parkDetail(@Header("Auth-Key") String authkey,
                                               @Header("User-ID") String userId,
                                               @Header("Authorization") String token,
                                               @Query("license_plate") String licensePlate);

    /**
     * 停车缴费 - 获取收费标准
     */
    @GET("Parking/charge_rules")
    Call<BaseEntity<ParkRulesBean>> parkChargeRules(@Header("Auth-Key") String authkey,
                                                    @Header("User-ID") String userId,
                                                    @Header("Authorization") String token);

    /**
     * 停车缴费 - 创建预付款订单接口
     */
    @POST("Parking/pay")
    Call<BaseEntity<Object>> parkPay(@Header("Auth-Key") String authkey,
                                     @Header("User-ID") String userId,
                                     @Header("Authorization") String token,
                                     @Body ParkPayRequestBean bean);

    /**
     * 停车 - 缴费记录
     */
    @GET("Parking/history")
    Call<BaseEntity<ParkHistoryBean>> parkHistory(@Header("Auth-Key") String authkey,
                                                  @Header("User-ID") String userId,
                                                  @Header("Authorization") String token,
                                                  @Query("page") int page);

    /**
     * 停车 - 缴费完成
     */
    @POST("Parking/pay_complete")
    Call<BaseEntity<ParkPayBackBean>> parkComplete(@Header("Auth-Key") String authkey,
                                                   @Header("User-ID") String userId,
                                                   @Header("Authorization") String token,
                                                   @Body ParkPayRequestBean bean);


    /**
     * 邀请停车 - 创建订单
     */
    @POST("Invitation/create")
    Call<BaseEntity<ResultCreatInvitationBean>> creatInvitation(@Header("Auth-Key") String authkey,
                                                                @Header("User-ID") String userId,
                                                                @Header("Authorization") String token,
                                                                @Body CreatInvitationBean bean);

    /**
     * 邀请记录
     */
    @GET("Invitation/my_invite_list")
    Call<BaseEntity<InvicationBean>> myInvitationList(@Header("Auth-Key") String authkey,
                                                      @Header("User-ID") String userId,
                                                      @Header("Authorization") String token,
                                                      @Query("page") int page);

    /**
     * 停车费缴费详情
     */
    @GET("Invitation/invite_park_info")
    Call<BaseEntity<PayDetailBean>> invitationPay(@Header("Auth-Key") String authkey,
                                                  @Header("User-ID") String userId,
                                                  @Header("Authorization") String token,
                                                  @Query("token") String token1);

    /**
     * 邀请详情 - 对应的优惠券
     */
    @GET("Member/coupon_query")
    Call<BaseEntity<InvitationCouponBean>> canUseCoupons(@Header("Auth-Key") String authkey,
                                                         @Header("User-ID") String userId,
                                                         @Header("Authorization") String token,
                                                         @Query("type") String type,
                                                         @Query("money") String money,
                                                         @Query("is_lock") String is_lock);

    /**
     * 点击发送短信
     */
    @POST("Invitation/send_complete")
    Call<BaseEntity> smsSendComplete(@Header("Auth-Key") String authkey,
                                     @Header("User-ID") String userId,
                                     @Header("Authorization") String token,
                                     @Body SendSmsBean bean);

    /**
     * 取消邀请
     */
    @POST("Invitation/op_cancel")
    Call<BaseEntity> cancelInvitation(@Header("Auth-Key") String authkey,
                                      @Header("User-ID") String userId,
                                      @Header("Authorization") String token,
                                      @Body CancelInvitationBean bean);

    /**
     * 删除邀请记录
     */
    @POST("Invitation/op_delete")
    Call<BaseEntity> deleteInvitation(@Header("Auth-Key") String authkey,
                                      @Header("User-ID") String userId,
                                      @Header("Authorization") String token,
                                      @Body SendSmsBean bean);


    /**
     * 邀请记录详情
     */
    @GET("Invitation/invite_detail")
    Call<BaseEntity<InvitationDetailBean>> invitationDetail(@Header("Auth-Key") String authkey,
                                                            @Header("User-ID") String userId,
                                                            @Header("Authorization") String token,
                                                            @Query("id") String id);

    /**
     * 签到
     */
    @GET("CheckIn")
    Call<BaseResult<PointBean>> checkin(@Header("Auth-Key") String authkey,
                                        @Header("User-ID") String userId,
                                        @Header("Authorization") String token);

    /**
     * 点击签到
     */
    @POST("CheckIn/checkin")
    Call<BaseEntity<Object>> gocheckin(@Header("Auth-Key") String authkey,
                                       @Header("User-ID") String userId,
                                       @Header("Authorization") String token);

}
