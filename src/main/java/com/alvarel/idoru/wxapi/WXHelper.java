/*
 * Wraps the WeChat open SDK for the rest of the app, making a fresh IWXAPI on every call instead
 * of holding one. The two public pay overloads turn each server's pay-parameter bean into the same
 * seven values and pass them to one private method. That method registers the app id carried in
 * those values and then sends a PayReq; the payment's outcome does not come back through this
 * class. Sharing builds a web-page message and sends it either to a chat or to Moments. The
 * support checks compare the installed WeChat's reported API level with the SDK's thresholds.
 */
package com.alvarel.idoru.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.park.WechatparamsBean;
import com.alvarel.idoru.model.bean.PayResponse;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat through its open SDK: is it installed and recent enough, pay with the parameters the
 * server returned, share a web page. The app id travels in the server's pay parameters, so the
 * app registers with it when it pays.
 */
public class WXHelper {

    private static final int THUMB_SIZE = 150;

    /**
     * A new instance on each call, created with a null app id, so the only call to registerApp is
     * in the private sendPayReq.
     */
    private static IWXAPI api(Context context) {
        return WXAPIFactory.createWXAPI(context, null);
    }

    public static boolean isWXAppInstalled() {
        return api(NeighbourApplication.mContext).isWXAppInstalled();
    }

    /**
     * Whether the installed WeChat can share to Moments.
     */
    public static boolean checkWXAppSupport() {
        // getWXAppSupportAPI gives the installed WeChat's API level, and the SDK's
        // TIMELINE_SUPPORTED_SDK_INT is the lowest level that can post to Moments.
        return api(NeighbourApplication.mContext).getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    public static boolean checkWXPaySupport() {
        // Same comparison as above, against the lowest level that can handle a PayReq.
        return api(NeighbourApplication.mContext).getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * Pays a new-API order (parking, property fee, shop).
     */
    public static void sendPayReq(PayResponse.ResultBean pay) {
        sendPayReq(pay.getAppid(), pay.getPartnerid(), pay.getPrepayid(), pay.getNoncestr(),
                pay.getTimestamp(), pay.getPackageX(), pay.getSign());
    }

    /**
     * Pays a Jinlin order (parking, property fee); its package value is the standard one.
     */
    public static void sendPayReq(WechatparamsBean pay) {
        // Only this overload uses the fixed package string; the other one passes the value the
        // server sent.
        sendPayReq(pay.getAppid(), pay.getPartnerid(), pay.getPrepayid(), pay.getNoncestr(),
                pay.getTimestamp(), "Sign=WXPay", pay.getSign());
    }

    private static void sendPayReq(String appId, String partnerId, String prepayId, String nonceStr,
                                   String timeStamp, String packageValue, String sign) {
        IWXAPI api = api(NeighbourApplication.mContext);
        // Registration uses the order's own app id and comes before sendReq, so the request goes
        // out under that id.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Shares a web page to a WeChat chat (toSession) or to Moments.
     */
    public static void sendWebPageToWX(Context context, String title, String description, String url,
                                       boolean toSession) {
        sendWebPageToWX(context, title, description, url, null, toSession);
    }

    /**
     * As above, with a picture (scaled to a 150 px thumbnail); null for none.
     */
    public static void sendWebPageToWX(Context context, String title, String description, String url,
                                       Bitmap thumb, boolean toSession) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The picture is forced to 150 by 150 whatever its aspect ratio; the true flag turns
            // on filtering when it is scaled.
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adding the current time in milliseconds gives each share its own transaction string, for
        // example "webpage" followed by the 13-digit clock value.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // toSession true sends to a single chat; false posts to Moments.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api(context).sendReq(req);
    }
}
