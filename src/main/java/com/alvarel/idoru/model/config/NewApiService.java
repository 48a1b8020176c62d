/*
 * Declares the HTTP contract that Retrofit turns into a client for the app's backend, with one
 * interface method per remote operation and each path resolved against the base URL of the
 * Retrofit instance that creates it. Each method sends a caller-supplied timestamp header and sign
 * header, so callers must compute both before every request. Many operations share the single POST
 * path Common/index and are told apart only by the server query value and the body type, while
 * others use their own paths such as Auth/register or Area/getCityList. Methods returning
 * Observable send nothing until subscribed, and methods returning Call send nothing until execute
 * or enqueue is called. Body parameters are converted by the converter configured on the Retrofit
 * instance, form-encoded methods send their Field values as application/x-www-form-urlencoded, and
 * uploadImage passes a prebuilt okhttp RequestBody through unchanged.
 */
package com.alvarel.idoru.model.config;

import com.alvarel.idoru.entity.RegisterRequest;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.entity.auth.SmsRequest;
import com.alvarel.idoru.model.bean.AddInviteRequest;
import com.alvarel.idoru.model.bean.AddRequest;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.model.bean.AnalysisRequest;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.BuildingListResponse;
import com.alvarel.idoru.model.bean.BuyRequest;
import com.alvarel.idoru.model.bean.CancelOrderRequest;
import com.alvarel.idoru.model.bean.CarBandResponse;
import com.alvarel.idoru.model.bean.CarClassResponse;
import com.alvarel.idoru.model.bean.CarModelResponse;
import com.alvarel.idoru.model.bean.CarOrderDetailsResponse;
import com.alvarel.idoru.model.bean.CarOrderListResponse;
import com.alvarel.idoru.model.bean.CarRecordDetailsResponse;
import com.alvarel.idoru.model.bean.CarsListResponse;
import com.alvarel.idoru.model.bean.CategoryResponse;
import com.alvarel.idoru.model.bean.ChangePlanTimeRequest;
import com.alvarel.idoru.model.bean.CityIndexResponse;
import com.alvarel.idoru.model.bean.CityListResponse;
import com.alvarel.idoru.model.bean.CommListResponse;
import com.alvarel.idoru.model.bean.CouoponExchangeRequest;
import com.alvarel.idoru.model.bean.CouoponListInPartyRequest;
import com.alvarel.idoru.model.bean.CouoponListRequest;
import com.alvarel.idoru.model.bean.CouoponNumbersRequest;
import com.alvarel.idoru.model.bean.CouponExchangeResponse;
import com.alvarel.idoru.model.bean.CouponListInPartyResponse;
import com.alvarel.idoru.model.bean.CouponListResponse;
import com.alvarel.idoru.model.bean.CouponNumbersResponse;
import com.alvarel.idoru.model.bean.CreateConncetUserRequest;
import com.alvarel.idoru.model.bean.DoBuyActionResponse;
import com.alvarel.idoru.model.bean.DobuyActionRequest;
import com.alvarel.idoru.model.bean.GetCategoryRequest;
import com.alvarel.idoru.model.bean.GetUseStateRequest;
import com.alvarel.idoru.model.bean.HomeInfoResponse;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.model.bean.InviteDetailsRequest;
import com.alvarel.idoru.model.bean.InviterCanSendSmsClicksResponse;
import com.alvarel.idoru.model.bean.InviterDetailsResponse;
import com.alvarel.idoru.model.bean.InviterResponse;
import com.alvarel.idoru.model.bean.InviterTypeResponseBean;
import com.alvarel.idoru.model.bean.LoginOutRequest;
import com.alvarel.idoru.model.bean.MemberHourseListResponse;
import com.alvarel.idoru.model.bean.MemberHouseListRequest;
import com.alvarel.idoru.model.bean.MyRelationshipListResponse;
import com.alvarel.idoru.model.bean.OrderDestailsForPropertyResponse;
import com.alvarel.idoru.model.bean.OrderDetailsResponse;
import com.alvarel.idoru.model.bean.OrderInfoResponse;
import com.alvarel.idoru.model.bean.OrderListResponse;
import com.alvarel.idoru.model.bean.OrderShopRequest;
import com.alvarel.idoru.model.bean.OrderStatusResponse;
import com.alvarel.idoru.model.bean.PayCarDetailsRequest;
import com.alvarel.idoru.model.bean.PayCarRecordListResponse;
import com.alvarel.idoru.model.bean.PayCarSubmitRequest;
import com.alvarel.idoru.model.bean.PayCarlistRequest;
import com.alvarel.idoru.model.bean.PayInfoRequest;
import com.alvarel.idoru.model.bean.PayResponse;
import com.alvarel.idoru.model.bean.PropertyCreateOrderRequest;
import com.alvarel.idoru.model.bean.PropertyOrderDetailsRequest;
import com.alvarel.idoru.model.bean.PropertyPaymentLitResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordDetailsResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordLitResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordPayDetailsResponse;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordRuleResponse;
import com.alvarel.idoru.model.bean.ResetPswRequest;
import com.alvarel.idoru.model.bean.SendCouponRequest;
import com.alvarel.idoru.model.bean.ServiceOrderListResponse;
import com.alvarel.idoru.model.bean.ServiceProviderResponse;
import com.alvarel.idoru.model.bean.ServiceProvidersListResponse;
import com.alvarel.idoru.model.bean.ServiceTypeResponse;
import com.alvarel.idoru.model.bean.ShopListRequest;
import com.alvarel.idoru.model.bean.ShopListResponse;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.model.bean.UpdateOrderRequest;
import com.alvarel.idoru.model.bean.UpdateOrderResponse;
import com.alvarel.idoru.model.bean.UploaHourseAuthRequest;
import com.alvarel.idoru.model.bean.UploadCarAuthRequest;
import com.alvarel.idoru.model.bean.UploadIDCertRequest;
import com.alvarel.idoru.model.bean.UploadImageResponse;
import com.alvarel.idoru.model.bean.UploadServiceProviderAuthRequest;
import com.alvarel.idoru.model.bean.UploadTenantAuthRequest;
import com.alvarel.idoru.model.bean.UrlResponse;
import com.alvarel.idoru.model.bean.UserMsgResponse;
import com.alvarel.idoru.model.bean.UserRelationshipListResponse;
import com.alvarel.idoru.model.bean.UserStatusResponse;
import com.alvarel.idoru.model.bean.VersionUpdateResponse;
import com.alvarel.idoru.model.bean.VisitorDeledRequest;
import com.alvarel.idoru.model.bean.VisitorListsRequest;
import com.alvarel.idoru.model.bean.VisitorListsResponse;
import com.alvarel.idoru.model.bean.event.OrderDetailsRequest;
import com.alvarel.neighbour.entity.CommonListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 新接口定义类
 */

public interface NewApiService {


    /**
     * 首页数据的请求
     */
    @GET("Util/index")
    Observable<HomeInfoResponse> getHomeInfo(@Header("timestamp") String timestamp, @Header("sign") String sign);
    /**
     * 给访客发送优惠券
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> sendCoupon2Visitor(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body SendCouponRequest body);
    /**
     * 取消授权访问
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> cancleAuthAccess(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body SendCouponRequest body);

    /**
     * 获取广告数据
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<AddResponse> getAdData(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body AddRequest body);


    /**
     * 获取可用的优惠券数量
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CouponNumbersResponse> getCanUseCouponsNubers(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CouoponNumbersRequest body);

    /**
     * 兑换优惠券
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CouponExchangeResponse> couponsExchange(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CouoponExchangeRequest body);

    /**
     * 获取优惠券列表
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CouponListResponse> getCouponList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CouoponListRequest body);


    /**
     * 获取活动内的优惠券列表
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CouponListInPartyResponse> getCouponListInParty(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CouoponListInPartyRequest body);


    /**
     * 上传统计分析数据
     *
     * @param body
     * @return
     */
    @POST("util/analysis")
    Observable<BaseResponse> postAnalysis(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body AnalysisRequest body);

    /**
     * 获取邻里列表
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CommonListBean> getCommlist(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);

    /**
     * 版本更新
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<VersionUpdateResponse> update(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);

    /**
     * 上传车辆身份认证信息
     *
     * @param body
     * @return
     */
    @POST("Auth/carAuth")
    Call<BaseResponse> postCarAuth(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body UploadCarAuthRequest body);

    /**
     * 上传住房身份认证信息
     *
     * @param body
     * @return
     */
    @POST("Auth/houseAuth")
    Call<BaseResponse> postHourseAuth(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body UploaHourseAuthRequest body);

    /**
     * 上传商户身份认证信息
     *
     * @param body 授权信息体
     * @return
     */
    @POST("Auth/sellerAuth")
    Call<ServiceProviderResponse> postServiceProviderAuth(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body UploadServiceProviderAuthRequest body);

    /**
     * 上传租客身份认证信息
     *
     * @param body 授权信息体
     * @return
     */
    @POST("Common/index")
    Call<BaseResponse> postTenantAuth(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body UploadTenantAuthRequest body);

    /**
     * 注册操作
     *
     * @param body 数据
     * @return
     */
    @POST("Auth/register")
    Call<RegisterResponse> register(@Header("timestamp") String timestamp, @Header("sign") String sign, @Header("registration_id") String id, @Body RegisterRequest body);

    /**
     * 登录操作
     *
     * @param body 数据（请求参数）
     * @return
     */
    @POST("Auth/loginPassword")
    Call<RegisterResponse> loginPsw(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body RegisterRequest body);

    /**
     * 验证码登录
     *
     * @param body 数据（请求参数）
     * @return
     */
    @POST("Auth/loginMobile")
    Observable<RegisterResponse> loginMobile(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body RegisterRequest body);

    /**
     * 注销登录接口
     *
     * @param body
     * @return
     */
    @POST("Auth/logOut")
    Call<BaseResponse> loginOut(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body LoginOutRequest body);

    /**
     * 发送验证码（登录接口）
     *
     * @param body
     * @return
     */
    @POST("auth/sendSms")
    Call<BaseResponse> sendSms(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body SmsRequest body);

    /**
     * 获取用户信息
     *
     * @param body
     * @return
     */
    @POST("Member/getUserMsg")
    Call<UserMsgResponse> getUserMsg(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body BaseRequest body);


    /**
     * @param body 用户状态
     * @return
     */
    @POST("Common/index")
    Call<UserStatusResponse> getUserStatus(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body GetUseStateRequest body);


    /**
     * 获取商城商品分类
     *
     * @param body 请求参数
     * @return
     */
    @POST("Common/index")
    Observable<CategoryResponse> getShopCategory(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body GetCategoryRequest body);

    /**
     * 购买商城物品操作
     *
     * @param body 请求参数
     * @return
     */
    @POST("Common/index")
    Observable<DoBuyActionResponse> doBuyAction(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BuyRequest body);

    /**
     * 获取购买商城商品的状态
     *
     * @param ordernumber
     * @param uid
     * @param token
     * @param server
     * @return
     */
    @FormUrlEncoded
    @POST("Common/index")
    Observable<OrderStatusResponse> getOrderStatus(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Field("uid") String uid, @Field("token") String token, @Field("ordernumber") String ordernumber);

    /**
     * 获取商城列表数据
     *
     * @param body uid ，token ，server
     * @return
     */
    @POST("Common/index")
    Observable<ShopListResponse> getShopList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body ShopListRequest body);

    /**
     * 获取订单列表
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<OrderListResponse> getOrderListData(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body OrderShopRequest body);

    /**
     * 获取工单订单
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<ServiceOrderListResponse> getWorkOrdersList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body OrderShopRequest body);

    /**
     * 获取订单明细
     *
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<OrderDetailsResponse> getShopOrderDetails(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body OrderDetailsRequest body);

    /**
     * 获取地址列表
     *
     * @return
     */
    @POST("Common/index")
    Observable<AddressResponse> getAddressData(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body UpdateAddressRequest body);


    /**
     * 新增或修改地址信息
     *
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> updateAndAddAddressData(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body UpdateAddressRequest body);


    /**
     * 获取会员房屋列表（租客）
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<HouseListResponseFromTenant> getMemberHouseList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body MemberHouseListRequest body);

    /**
     * 获取可选择的房屋列表
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<HouseListResponse> getHousechooseList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);

    /**
     * 上传认证图片
     *
     * @param body 图片数据
     * @return
     */
    @POST("File/attestationUpload")
    Call<UploadImageResponse> uploadImage(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body RequestBody body);

    /**
     * 上传身份证认证信息
     *
     * @param body
     * @return
     */
    @POST("auth/attestation")
    Call<BaseResponse> uploadIDCard(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body UploadIDCertRequest body);


    /**
     * 获取车辆列表
     *
     * @return 车辆列表
     */
    @GET("Car/getMyCars")
    Observable<CarsListResponse> getCarsList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token);

    /**
     * 获取车辆品牌
     *
     * @param uid
     * @param token
     * @return
     */
    @GET("Util/getCarBand")
    Observable<CarBandResponse> getCarBand(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token);

    /**
     * 获取品牌下的车系
     *
     * @param brand_id
     * @param uid
     * @param token
     * @return
     */
    @GET("Util/getCarClass")
    Observable<CarClassResponse> getCarClass(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("brand_id") String brand_id, @Query("uid") String uid, @Query("token") String token);

    /**
     * 获取车系下的车型
     *
     * @param class_id
     * @param uid
     * @param token
     * @return
     */
    @GET("Util/getCarModel")
    Observable<CarModelResponse> getCarModel(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("class_id") String class_id, @Query("uid") String uid, @Query("token") String token);


    /**
     * 获取会员房屋列表
     *
     * @param page
     * @param pagesize
     * @param uid
     * @param token
     * @return
     */
    @GET("Member/getHouseList")
    Observable<MemberHourseListResponse> getMemberHourseList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);


    /**
     * 获取商家列表
     *
     * @param page
     * @param pagesize
     * @param uid
     * @param token
     * @return
     */
    @GET("Member/getSellerList")
    Observable<ServiceProvidersListResponse> getServiceProvidersList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("page") int page, @Query("pagesize") int pagesize, @Query("uid") String uid, @Query("token") String token);


    /**
     * 获取楼栋（门牌）列表
     *
     * @param uid
     * @param token
     * @param building_id
     * @return
     */
    @GET("Area/getHouseList")
    Observable<HourseListResponse> getHouseList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("building_id") String building_id);

    /**
     * 获取小区下的楼栋列表
     *
     * @param uid
     * @param token
     * @param community_id
     * @return
     */
    @GET("Area/getBuildingList")
    Observable<BuildingListResponse> getBuildingList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("community_id") String community_id);


    /**
     * 获取服务类型
     *
     * @param uid
     * @param token
     * @return
     */
    @GET("Service/getServiceType")
    Observable<ServiceTypeResponse> getServiceType(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token);



    /**
     * 修改密码
     * @param body
     * @return
     */
    @POST("Auth/editPwd")
    Observable<BaseResponse> resetPsw(@Header("timestamp") String timestamp, @Header("sign") String sign, @Body ResetPswRequest body);

    /**
     * 获取访客类型列表
     * @return
     */
    @POST("Common/index")
    Observable<InviterTypeResponseBean> getVisitorTypes(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);

    /**
     * 邀请来访
     * @return
     */
    @POST("Common/index")
    Observable<InviterResponse> postAddInvite(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body AddInviteRequest body);

    /**
     * 获取邀请详情
     * @return
     */
    @POST("Common/index")
    Observable<InviterDetailsResponse> getInviteDetail(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body InviteDetailsRequest body);

    /**
     * 获取来访列表
     * @return
     */

    @POST("Common/index")
    Observable<VisitorListsResponse> getVisitorLists(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body VisitorListsRequest body);

    /**
     * 删除来访记录
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> deleteVisitor(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body VisitorDeledRequest body);

    /**
     * 创建订单
     * @return
     */
    @POST("Common/index")
    Observable<PayResponse> createOrder(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body PayInfoRequest body);

    /**
     * 创建订单（物业缴费相关）
     * @return
     */

   @POST("Common/index")
    Observable<PayResponse> createOrder(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,@Body PropertyCreateOrderRequest body);

    /**
     * 设置默认房屋
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> setDefaultHouse(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body PropertyCreateOrderRequest body);

   /**
    * Sends an SMS code for a user relationship through the shared Common/index path, unlike
    * sendSms, which posts the same SmsRequest type to auth/sendSms without a server query. Which
    * operation the backend runs depends only on the server string, so a wrong value reaches a
    * different handler whose reply is still parsed as a BaseResponse. Because this returns a Call
    * rather than an Observable, the caller must run it with execute or enqueue. A Retrofit Call
    * can be run only once, so a retry needs clone() first.
    */
   @POST("Common/index")
    Call<BaseResponse> sendRelationCodeSms(@Header("timestamp") String timestamp, @Header("sign") String sign,@Query("server") String server, @Body SmsRequest body);

    /**
     * 获取用户关系列表
     * @param body
     * @return
     */

   @POST("Common/index")
   Observable<UserRelationshipListResponse> getRelationShipsLists(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,@Body BaseRequest body);
    /**
     * 创建用户关系
     * @param body
     * @return
     */

   @POST("Common/index")
   Observable<BaseResponse> createUserRelationShip(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CreateConncetUserRequest  body);

    /**
     * 获取门牌当前使用和历史账单列表
     * @return
     */

    @GET("Common/index")
    Observable<PropertyPaymentLitResponse> getPropertypaymentList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Query("uid") String uid, @Query("token") String token);

     /**
     * 获取缴费记录列表
     * @return
     */

    @GET("Common/index")
    Observable<PropertyPaymentRecordLitResponse> getPropertypaymentRecordList(@Header("timestamp") String timestamp,@Header("sign") String sign,@Query("server") String server,@Query("house_id") String house_id, @Query("page") int page, @Query("pagesize") int pagesize, @Query("uid") String uid, @Query("token") String token);

    /**
     * 取账单缴费时间规则
     * @param community_id
     * @return
     */

    @GET("Common/index")
    Observable<PropertyPaymentRecordRuleResponse> getPropertypaymentRecordRule(@Header("timestamp") String timestamp, @Header("sign") String sign,@Query("server") String server, @Query("community_id") String community_id);

    /**
     * 获取缴费记录详情
     * @return
     */

    @GET("Common/index")
    Observable<PropertyPaymentRecordDetailsResponse> getPropertypaymentRecordDetails(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Query("order_id") String order_id);

    /**
     * 缴费订单
     * @return
     */

    @GET("Common/index")
    Observable<PropertyPaymentRecordPayDetailsResponse> getPropertypaymentPayDetails(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,@Query("house_id") String house_id, @Query("status") String status,@Query("uid") String uid, @Query("token") String token);

    /**
     * 获取服务商订单详情
     * @param body
     * @return
     */
    @POST("Common/index")
  Observable<OrderDestailsForPropertyResponse> getOrderDetail(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,  @Body PropertyOrderDetailsRequest body);

    /**
     * 修改缴费订单
     * @param body
     * @return
     */

    @POST("Common/index")
    Observable<UpdateOrderResponse> updatePropertypaymentOrder(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,  @Body UpdateOrderRequest body);

    /**
     * Fetches the community index for the signed-in user by sending uid and token as URL query
     * parameters rather than in a body, since this is a GET. The reply type is CityIndexResponse,
     * the same type getCityIndex returns, so both screens can share one parsing path. For example,
     * uid "u1" and token "t1" produce GET Area/getCommIndex?uid=u1&token=t1 with the timestamp and
     * sign headers. Retrofit leaves out any query parameter whose value is null, so a missing
     * token silently disappears from the URL instead of being sent empty.
     */
    @GET("Area/getCommIndex")
    Observable<CityIndexResponse> getCommIndex(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token);

    /**
     * Lists communities filtered by area_id and comm_id, both passed as query strings in
     * declaration order after uid and token. With uid "u1", token "t1", area_id "3" and comm_id
     * "7", the request is GET Area/getCommList?uid=u1&token=t1&area_id=3&comm_id=7. Because
     * Retrofit drops null query values, passing null for comm_id sends only the area filter rather
     * than an empty comm_id, and the backend sees the two cases differently. The reply is parsed
     * into CommListResponse, which differs from the CityListResponse used by the city lookups
     * below.
     */
    @GET("Area/getCommList")
    Observable<CommListResponse> getCommList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("area_id") String area_id, @Query("comm_id") String comm_id);

    /**
     * Resolves city entries from location data sent as the single query value sname_list. The
     * parameter is one String, so a caller holding several names must join them into one value
     * itself; declaring a List here would instead make Retrofit repeat the sname_list key once per
     * element. Retrofit URL-encodes the value, so separators or non-ASCII names in it arrive
     * percent-encoded and must not be pre-encoded by the caller, or they would be encoded twice.
     * The result shares the CityListResponse type with getCityList.
     */
    @GET("Area/getPositioningCityList")
    Observable<CityListResponse> getPositioningCityList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("sname_list") String sname_list);

    /**
     * Fetches the city index with the same argument shape and the same CityIndexResponse type as
     * getCommIndex, differing only in the path Area/getCityIndex. The two methods take identical
     * parameters, so calling the wrong one still compiles and parses, and it returns city data
     * where community data was wanted. As with every GET here, uid and token travel in the query
     * string, where they appear in the request URL, unlike the POST methods that carry them inside
     * a body object.
     */
    @GET("Area/getCityIndex")
    Observable<CityIndexResponse> getCityIndex(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token);

    /**
     * Lists the entries under one city, selected by city_id. For uid "u1", token "t1" and city_id
     * "5", the call becomes GET Area/getCityList?uid=u1&token=t1&city_id=5, with the query keys in
     * declaration order. The id is typed as a String, so numeric ids must be converted by the
     * caller, and a null city_id is omitted from the URL rather than sent as an empty value. The
     * reply type matches getPositioningCityList, so one adapter can render either result.
     */
    @GET("Area/getCityList")
    Observable<CityListResponse> getCityList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("uid") String uid, @Query("token") String token, @Query("city_id") String city_id);

    /**
     * Requests the initial address of a web page through the shared Common/index path, with the
     * server query value choosing this operation and a plain BaseRequest as the body. The reply is
     * parsed into UrlResponse, so a server value meant for another Common/index operation would
     * yield a response whose fields do not match and stay unset after conversion. Like the other
     * Observable methods, nothing is sent until subscription, and each new subscription sends a
     * fresh request carrying whatever timestamp and sign strings were passed when this method was
     * called.
     */
    @POST("Common/index")
    Observable<UrlResponse> getH5PageUrlInit(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);

    /**
     * 获取关系人列表信息
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<MyRelationshipListResponse> getMyRelationList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body BaseRequest body);


    /**
     * 新建订单
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<OrderInfoResponse> postOrder(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body DobuyActionRequest body);

    /**
     * 邀请来访列表二次发送短信验证码
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<InviterCanSendSmsClicksResponse> postSendSms2Visitor(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server,@Body InviteDetailsRequest body);


    /**获取车位缴费订单
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<CarOrderDetailsResponse> getPayCarDetails(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body PayCarDetailsRequest body);


    /**
     * 获取车位列表
     * @param uid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Common/index")
    Observable<CarOrderListResponse> getCarList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Field("uid") String uid, @Field("token") String token);

    /**
     * 获取缴费记录列表
     */
    @FormUrlEncoded
    @POST("Common/index")
    Observable<CarOrderListResponse> getPayCarList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Field("uid") String uid, @Field("token") String token,@Field("page") String page, @Field("pagesize") String pagesize);

    /**
     * 获取车位缴费记录详情
     */
    @FormUrlEncoded
    @POST("Common/index")
    Observable<CarRecordDetailsResponse> getPayCarRecordDetails(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Field("id") int id);

    /**
     * 获取入金缴费记录列表
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<PayCarRecordListResponse> getPayCarRecordList(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body PayCarlistRequest  body);

    /**
     * 取消订单
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> cancelOrder(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body CancelOrderRequest body);


    /**
     * 支付车位费
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<PayResponse> payCarFee(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body PayCarSubmitRequest body);
    /**
     * 修改预约时间 服务订单
     * @param body
     * @return
     */
    @POST("Common/index")
    Observable<BaseResponse> chooseServerOrderTime(@Header("timestamp") String timestamp, @Header("sign") String sign, @Query("server") String server, @Body ChangePlanTimeRequest body);

}
