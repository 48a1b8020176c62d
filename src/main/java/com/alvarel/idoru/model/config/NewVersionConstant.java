/*
 * Holds the server base address and the request names the app uses. BASE_URL is chosen once, when
 * the class initializes, by reading NeighbourApplication.isDebug; every other member is a String
 * constant. The names come in two forms: slash-separated paths such as Auth/register, and
 * dot-separated names such as visitor.addInvite. Many slash-form entries share the single value
 * Common/index.
 */
package com.alvarel.idoru.model.config;

import com.alvarel.idoru.app.NeighbourApplication;

/**
 * Every member except BASE_URL is a compile-time constant, so Java inlines its value into each
 * calling class; changing a value means recompiling those callers, and reading one of these
 * constants never runs the static block.
 */
public class NewVersionConstant {


    /**
     * Not final, so code elsewhere can reassign it; the static block only sets its first value.
     */
    public static String BASE_URL;
    static {
        // The flag is read once, when BASE_URL is first accessed and the class initializes;
        // changing isDebug afterwards does not switch servers.
        if (NeighbourApplication.isDebug) {
            // Both addresses end with a slash, and the paths below have no leading slash, so
            // appending a path gives exactly one separator.
            BASE_URL = "http://test-server.example/api/";//测试服务器
        } else {
            BASE_URL = "https://prod-server.example/api/";//正式服务器
        }
    }

    /**
     * Written as Unicode escapes; it is a fixed message text rather than a request name.
     */
    public static final String ERROR_CODE_1001 = "\u9519\u8bef\u4ee3\u7801 1001 \u8fd4\u56de\u6570\u636e\u7ed3\u6784\u9519\u8bef";
    /**
     * 图片上传
     */
    public static final String UPLOAD_IMAGE = "File/attestationUpload";
    /**
     * 注册
     */
    public static final String REGISTER = "Auth/register";
    /**
     * 短信发送
     */
    public static final String SENDSMS = "auth/sendSms";

    /**
     * 修改密码
     */
    public static final String RESET_PSW = "Auth/editPwd";
    /**
     * 登录
     * 手机验证码登录
     */
    public static final String LOGINMOBILE = "Auth/loginMobile";
    /**
     * 密码登录
     */
    public static final String LOGINPSW = "Auth/loginPassword";
    /**
     * 登出
     */
    public static final String LOGINOUT = "Auth/logOut";
    /**
     * A slash path and, on the next line, a separate dotted name for a related member request;
     * neither refers to the other.
     */
    public static final String GET_MEMBER_HOUSE_LIST = "Member/getHouseList";
    public static final String SERVER_MEMBER_HOUSE_LIST = "member.getMemberHouseList";
    /**
     * 会员中心
     */
    public static final String MEMBERINDEX = "Member/index";
    /**
     * 修改个人信息
     */
    public static final String UPDATEUSER = "Member/updateUserBase";
    /**
     * 身份认证
     */
    public static final String IDCARD_CERT = "auth/attestation";
    /**
     * 城市列表
     */
    public static final String GET_CITY_LIST = "Area/getCityList";
    /**
     * 城市索引
     */
    public static final String GET_CITY_INDEX = "Area/getCityIndex";
    /**
     * 根据当前城市定位获取城市列表
     */
    public static final String GETPOSITIONINGCITYLIST = "Area/getPositioningCityList";

    /**
     * 获取小区列表
     */
    public static final String GET_COMM_LIST = "Area/getCommList";
    /**
     * 小区索引
     */
    public static final String  GET_COMM_INDEX = "Area/getCommIndex";
    /**
     * Shares the getHouseList ending with GET_MEMBER_HOUSE_LIST but sits under Area/ instead of
     * Member/, so the two values differ.
     */
    public static final String GET_HOUSE_LIST = "Area/getHouseList";


    /**
     * 住宅认证
     */
    public static final String HOURSE_AUTH = "Auth/houseAuth";
    /**
     * 住宅认证 服务
     */
    public static final String SERVER_HOUSEAUTH = "auth.houseAuth";
    /**
     * 商服认证
     */
    public static final String SERVICE_PROVIDER_AUTH = "Auth/sellerAuth";
    /**
     * 我的楼宇列表
     */
    public static final String GET_BUILDING_LIST = "Area/getBuildingList";
    /**
     * 获取认证楼宇请求状态
     */
    public static final String GET_USER_STATUS = "member.getUserStatus";
    /**
     * 个人信息
     */
    public static final String GET_USER_MSG = "Member/getUserMsg";

    /**
     * 我的关系
     */
    public static final String SERVER_GETMYRELATIONLIST = "member.getMyRelationList";
    /**
     * These relation names have no Javadoc of their own and share the member. prefix with
     * SERVER_GETMYRELATIONLIST above.
     */
    public static final String SERVER_GETMEMBERRELATIONLIST= "member.getMemberRelationList";
    public static final String SETVER_SENDRELATIONCODESMS= "member.sendRelationCodeSms";
    public static final String SERVER_BUILDRELATION= "member.buildRelation";


    /**
     * 客户端统计
     */
    public static final String ANALYSIS = "util/analysis";
    /**
     * 添加报修
     */
    public static final String ADDREPAIR = "Repair/addrepair";
    /**
     * Uses the same Repair/ prefix as ADDREPAIR above.
     */
    public static final String REPAIRINFO = "Repair/repairinfo";
    /**
     * 获取分类列表
     */
    public static final String CATEGORY = "Category/index";
    public static final String HOMEPAGEINDEX = "Util/index";
    /**
     * 修改,增加,删除车辆
     */
    public static final String CARAUTH = "Auth/carAuth";
    /**
     * 获取商品车辆列表
     */
    public static final String SERVER_PAY_CAR_LIST = "carpay.carList";
    /**
     * 获取车辆支付信息
     */
    public static final String SERVER_PAY_CAR_DETAILS = "carpay.orderInfo";
    /**
     * 获取车辆缴费记录
     */
    public static final String SERVER_CAR_RECORD_LIST = "carpay.paymentRecord";
    /**
     * 获取车辆缴费记录单详细
     */
    public static final String SERVER_PAY_CAR_RECORD_DEATILS = "carpay.paymentInfo";
    /**
     * 提交缴费
     * paySubmit
     */
    public static final String SERVER_PAYSUBMIT = "carpay.paySubmit";
    /**
     * 车辆列表
     * memberCarList
     */
    public static final String SERVER_CAR_LIST = "car.memberCarList";

    /**
     * 获取订单状态
     */
    public static final String SERVER_GET_ORDERSTATUS = "carpay.orderStatus";




    /**
     * 判断是否可以兑换抵扣券 以及抵扣券的Id
     */
    public static final String SERVER_COUPONS_EXCHANGE = "coupon.couponExchange";
    /**
     * 获取可用抵扣券的数量
     */
    public static final String SERVER_GET_CAN_USE_COUPONS_NUBERS = "coupon.couponCanUse";


    /**
     * These three, and every other entry below whose value is Common/index, hold the same string,
     * so equals cannot tell them apart, and two of them used as case labels in one string switch
     * will not compile.
     */
    public static final String COMMON_INDEX = "Common/index";
    public static final String COUPONS_EXCHANGE = "Common/index";
    public static final String GET_CAR_LIST = "Common/index";
    /**
     * 获取车位详细
     */
    public static final String GET_PAY_CAR_DETAILS = "Common/index";
    /**
     * 获取可用代用券
     * Common/index
     */
    public static final String GET_COUPON_LIST = "Common/index";

    /**
     * 获取车牌列表
     */
    public static final String GET_CARS_LIST = "Car/getMyCars";

    /**
     * This dotted coupon name ends in getCarCouponList, while the next one ends in
     * getMyCouponList.
     */
    public static final String SERVER_GET_COUPON_LIST = "coupon.getCarCouponList";

    public static final String SERVER_GET_COUPON_LISTINPARTY = "coupon.getMyCouponList";


    /**
     * 获取商品车辆列表
     */
    public static final String GET_PAY_CAR_LIST = "Common/index";

    /**
     * 获取车辆缴费记录
     */
    public static final String GET_PAY_CAR_RECORD_LIST = "Common/index";
    /**
     * 获取车辆缴费记录单详细
     */
    public static final String GET_PAY_CAR_RECORD_DEATILS = "Common/index";

    /**
     * Also holds Common/index, like the coupon and car entries above.
     */
    public static final String GET_CAN_USE_COUPONS_NUBERS = "Common/index";

    /**
     * 提交物业费账单
     *
     */
    public static final String CREATE_PROPERTYPAYMENT_CREATEORDER = "Common/index";
    /**
     * This entry and SETVER_CREATE_ORDER on the next line both hold estate.createOrder, so they
     * are interchangeable as values.
     */
    public static final String SETVER_CREATE_PROPERTYPAYMENT_CREATEORDER = "estate.createOrder";
    public static final String SETVER_CREATE_ORDER = "estate.createOrder";
    public static final String SETVER_UPDATE_PROPERTYPAYMENT_CREATEORDER = "estate.updateOrder";
    /**
     * The three addressmanage entries share that prefix and differ only in the action after the
     * dot.
     */
    public static final String SETVER_GETRECEIVEADDRESSLIST = "addressmanage.getReceiveAddressList";
    public static final String SETVER_DELRECEIVEADDRESSS = "addressmanage.delReceiveAddress";
    public static final String SETVER_SAVERECEIVEADDRESS = "addressmanage.saveReceiveAddress";
    /**
     * 修改物业费账单最后的价格
     */
    public static final String UPDATE_PROPERTYPAYMENT_CREATEORDER = "Common/index";

    /**
     * 获取物业费账单详情
     * Common/index
     */
    public static final String GET_PROPERTYPAYMENT_PAYDETAIL = "Common/index";

    /**
     * The dotted counterpart of GET_PROPERTYPAYMENT_PAYDETAIL above, which holds Common/index.
     */
    public static final String SETVER_GET_PROPERTYPAYMENT_PAYDETAIL = "estate.getPayDetail";

    /**
     * 获取物业费缴费记录
     */
    public static final String SETVER_GET_PROPERTYPAYMENT_RECORD_LIST = "estate.getPayedList";


    /**
     * Another estate. name; like the others it is a plain string with no link to the slash-form
     * entries.
     */
    public static final String SETVER_GETORDERDETAIL = "estate.getOrderDetail";

    /**
     * Dotted, while CATEGORY above is the slash path Category/index; the two values are unrelated
     * strings.
     */
    public static final String SETVER_GETCATEGORY = "common.getCategory";
    /**
     *获取所有商服列表 首页的商服
     */
    public static final String GET_SERVICEPROVIDERS_LIST= "Member/getSellerList";

    /**
     * Prefix case varies across entries, as in activity here, auth/sendSms and Auth/register; each
     * value keeps the case it is written with.
     */
    public static final String GET_HOUSECHOOSE_LIST = "activity/houseChoose";


    /**
     *通过与商服建立关系获取 服务列表
     */
    public static final String GET_SERVICE_TYPE = "Service/getServiceType";

    /**
     * A slash path under Util/, like HOMEPAGEINDEX and the car brand, series and model entries.
     */
    public static final String GET_H5PAGEURL_INIT = "Util/getInit";

    /**
     * 获取车牌品牌
     */
    public static final String GETCARBAND = "Util/getCarBand";
    /**
     * 获取车牌车系
     */
    public static final String GETCARMODEL = "Util/getCarModel";
    /**
     * 获取车牌型号
     */
    public static final String GETCARCLASS = "Util/getCarClass";


    /**
     * 《服务端》提交订单
     */
    public static final String SETVER_BUYNOWREADYORDER = "order.buyNowReadyOrder";

    /**
     * 《服务端》获取商品
     * appGetProduct
     */
    public static final String SETVER_APPGETPRODUCT = "Product.appGetProduct";
    /**
     * This entry and the next two share the order. prefix with SETVER_BUYNOWREADYORDER above.
     */
    public static final String SETVER_BUYNOW= "order.buyNow";

    public static final String SETVER_CREATEORDERPAY= "order.createOrderPay";

    public static final String SETVER_CANCELORDER= "order.cancelOrder";
    /**
     * 水电费 标准列表
     */
    public static final String GET_PROPERTYPAYMENT_RULE = "Common/index";

    /**
     * 水电费 标准列表
     */
    public static final String SETVER_GET_PROPERTYPAYMENT_RULE = "estate.getPaymentRules";
    /**
     * 获取物业费 缴费 清单
     */
    public static final String GET_PROPERTYPAYMENT_LIST = "Common/index";
    /**
     * Like the rule pair just above, this dotted estate name follows a Common/index entry on the
     * same topic.
     */
    public static final String SETVER_GET_PROPERTYPAYMENT_LIST = "estate.getPayList";
    /**
     * 获取物业费 缴费 记录详情
     */
    public static final String GET_PROPERTYPAYMENT_RECORD_DETAILS= "Common/index";
    /**
     * The record-list entry after this one has no dotted partner beside it; its
     * estate.getPayedList counterpart is SETVER_GET_PROPERTYPAYMENT_RECORD_LIST, defined earlier.
     */
    public static final String SETVER_GET_PROPERTYPAYMENT_RECORD_DETAILS= "estate.getPayedDetail";
    /**
     * 获取水电费 缴费 记录 清单
     */
    public static final String GET_PROPERTYPAYMENT_RECORD_LIST= "Common/index";
    /**
     * 访客邀请
     */
    public static final String SERVER_ADDINVITE = "visitor.addInvite";
    /**
     * The visitor. names from here to the end have no Javadoc and share the prefix of
     * SERVER_ADDINVITE above.
     */
    public static final String SERVER_CANCELINVITE= "visitor.cancelInvite";
    public static final String SERVER_DELETEACC= "visitor.deleteAcc";
    public static final String SERVER_GETINVITEDEAITL= "visitor.getInviteDeaitl";
    public static final String SERVER_GETINVITELIST= "visitor.getInviteList";
    public static final String SERVER_GETTMPTYPES= "visitor.getTmpType";
    public static final String SERVER_GIVECOUPON= "visitor.giveCoupon";
    /**
     * A different value from SENDSMS, which holds the slash path auth/sendSms, although the names
     * look alike.
     */
    public static final String SERVER_SENDSMS= "visitor.sendSms";
}
