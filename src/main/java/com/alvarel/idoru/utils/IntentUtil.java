/*
 * Starts the app's screens from any Context. Every path ends in redirectActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. All web pages go through webIntent,
 * which fills WebViewActivity's title, URL, title bar and right button extras; the overloads each
 * add one more extra to that intent. Both JudgetoGo overloads reduce their bean to a tag, a title,
 * a URL and an optional id string and hand them to goByTag, where a non-empty URL always wins over
 * the tag. redirectMain and redirectMember bring back an existing MainActivity instead of stacking
 * a new one.
 */
package com.alvarel.idoru.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.entity.PushBean;
import com.alvarel.idoru.entity.home.ParamBean;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.ResetPswActivity;
import com.alvarel.idoru.ui.activity.ShowProtoColActivity;
import com.alvarel.idoru.ui.activity.WebViewActivity;
import com.alvarel.neighbour.activity.GoodsDetailActivity;
import com.alvarel.neighbour.activity.OpenDoorActivity;
import com.alvarel.neighbour.activity.ParkingPaymentActivity;
import com.alvarel.neighbour.activity.PropertyPaymentActivity;
import com.alvarel.neighbour.activity.VisitorInvitationActivity;
import com.alvarel.neighbour.entity.NotificationInfo;

import org.json.JSONException;

/**
 * Navigation used by both sides: plain screens, the in-app web page, the main hub and its tabs,
 * and the jump targets of banners, floors, pop-ups and push notifications (JudgetoGo).
 * A Context that is not an Activity (a receiver's, a view's application) starts a new task.
 */
public class IntentUtil {

    /**
     * Shorthand for an explicit intent to cls with no extras.
     */
    public static void redirectActivity(Context context, Class<?> cls) {
        redirectActivity(context, new Intent(context, cls));
    }

    public static void redirectActivity(Context context, Intent intent) {
        // Android rejects an activity start from a non-Activity Context without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added there; the caller's intent object is
        // changed in place.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens url in WebViewActivity under title. hideTitleBar drops the title bar; a non-empty
     * rightText puts a button on the right of the title bar that opens rightUrl.
     */
    public static void redirectWebView(Context context, String title, String url, boolean hideTitleBar,
                                       String rightText, String rightUrl) {
        // Only the five extras from webIntent are set here, so neither the reload flag nor the
        // seller id is present.
        redirectActivity(context, webIntent(context, title, url, hideTitleBar, rightText, rightUrl));
    }

    /**
     * As above; reloadOnResume reloads the page each time the screen comes back (lists the user
     * adds to from the page, such as repairs and votes).
     */
    public static void redirectWebView(Context context, String title, String url, boolean hideTitleBar,
                                       String rightText, String rightUrl, boolean reloadOnResume) {
        Intent intent = webIntent(context, title, url, hideTitleBar, rightText, rightUrl);
        // The flag travels as a boolean extra beside the same five extras, so the two overloads
        // differ only by this key.
        intent.putExtra(WebViewActivity.EXTRA_RELOAD_ON_RESUME, reloadOnResume);
        redirectActivity(context, intent);
    }

    /**
     * As above, for a service provider's page: sellId is added to the URL as seller_id.
     */
    public static void redirectWebView(Context context, String title, String url, boolean hideTitleBar,
                                       String rightText, String rightUrl, String sellId) {
        Intent intent = webIntent(context, title, url, hideTitleBar, rightText, rightUrl);
        // The id travels as a String extra; the url argument is passed on unchanged.
        intent.putExtra(WebViewActivity.EXTRA_SELLER_ID, sellId);
        redirectActivity(context, intent);
    }

    /** A shop order's page (Jinlin). */
    public static void redirectOrderDetailWebView(Context context, String title, String url, boolean hideTitleBar,
                                                  String rightText, String rightUrl) {
        // Builds exactly the same intent as redirectWebView with these arguments; no
        // order-specific extra is added.
        redirectWebView(context, title, url, hideTitleBar, rightText, rightUrl);
    }

    /** The order-confirm page that lets the user pick an address (Jinlin). */
    public static void redirectAddressWebView(Context context, String title, String url, boolean hideTitleBar,
                                              String rightText, String rightUrl) {
        // Same intent as redirectWebView; no address-specific extra is added.
        redirectWebView(context, title, url, hideTitleBar, rightText, rightUrl);
    }

    /**
     * Builds the intent shared by every web page; rightText and rightUrl are put even when empty,
     * and null arguments are stored as null extras.
     */
    private static Intent webIntent(Context context, String title, String url, boolean hideTitleBar,
                                    String rightText, String rightUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        intent.putExtra(WebViewActivity.EXTRA_HIDE_TITLE_BAR, hideTitleBar);
        intent.putExtra(WebViewActivity.EXTRA_RIGHT_TEXT, rightText);
        intent.putExtra(WebViewActivity.EXTRA_RIGHT_URL, rightUrl);
        return intent;
    }

    /**
     * Back to the main hub, closing the screens above it; the hub keeps its current tab.
     */
    public static void redirectMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, and
        // SINGLE_TOP delivers this intent to that instance's onNewIntent instead of recreating it,
        // which is why the current tab survives. If the task holds no MainActivity, a new one is
        // created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        redirectActivity(context, intent);
    }

    /**
     * The main hub on its "Mine" tab (the hub switches when it gets the CHECK_MEMBER broadcast).
     */
    public static void redirectMember(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        redirectActivity(context, intent);
        // The tab switch is done by whoever receives this broadcast, not by the intent; setPackage
        // restricts delivery to receivers in this app.
        context.sendBroadcast(new Intent(MainActivity.CHECK_MEMBER).setPackage(context.getPackageName()));
    }

    public static void redirectResetPsw(Context context) {
        redirectActivity(context, ResetPswActivity.class);
    }

    /**
     * The registration agreement.
     */
    public static void redirectAgreement(Context context) {
        redirectActivity(context, ShowProtoColActivity.class);
    }

    /**
     * On to binding a house (property certification), closing the current screen.
     */
    public static void redirectBindWithFinish(Activity activity, Bundle extras) {
        // A null bundle is allowed and adds no extras.
        Intent intent = new Intent(activity, AddRealEsateActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // An Activity is passed, so no NEW_TASK flag is needed; finishing right after the start
        // removes the current screen, so going back from the bind screen skips it.
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A tapped push notification; the receiver has parsed its param into paramBean, whose id is used.
     */
    public static void JudgetoGo(PushBean pushBean, ParamBean paramBean, Object extra, Context context)
            throws JSONException {
        // Only the push's tag, title and URL and the id of paramBean are used; a null paramBean
        // passes a null id, so a GoodsDetail push then opens nothing, while an id of 42 is passed
        // as "42".
        goByTag(context, pushBean.getTag(), pushBean.getTitle(), pushBean.getUrl(),
                paramBean == null ? null : String.valueOf(paramBean.getId()));
    }

    /**
     * A tapped banner, floor item or pop-up of the Jinlin side; param is the item's id where the
     * target needs one (a goods id).
     */
    public static void JudgetoGo(NotificationInfo info, Object param, Object extra, Context context) {
        // Any param object is turned into text with toString, e.g. an Integer 1057 becomes "1057";
        // a null param stays null.
        goByTag(context, info.getTag(), info.getTitle(), info.getUrl(), param == null ? null : param.toString());
    }

    /**
     * A URL opens as a web page; otherwise the tag names the screen: Cost (property fee),
     * ParkingPayment, Invite (visitors), OpenDoor, GoodsDetail (param = goods id). Other tags
     * lead nowhere.
     */
    private static void goByTag(Context context, String tag, String title, String url, String param) {
        // Checked before the tag, so an item with both a URL and a tag always opens the web page,
        // with the title bar shown and no right button.
        if (!TextUtils.isEmpty(url)) {
            redirectWebView(context, title, url, false, "", "");
            return;
        }
        // Switching on a null String throws NullPointerException, so a missing tag returns first.
        if (tag == null) {
            return;
        }
        // The String switch is case-sensitive: "cost" matches no case and falls to default.
        switch (tag) {
            case "Cost":
                redirectActivity(context, PropertyPaymentActivity.class);
                break;
            case "ParkingPayment":
                redirectActivity(context, ParkingPaymentActivity.class);
                break;
            case "Invite":
                redirectActivity(context, VisitorInvitationActivity.class);
                break;
            case "OpenDoor":
                redirectActivity(context, OpenDoorActivity.class);
                break;
            case "GoodsDetail":
                // Without a goods id the tap does nothing, rather than opening the detail screen
                // with no goods.
                if (!TextUtils.isEmpty(param)) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    // The id goes as a String extra under "goodsId"; GoodsDetailActivity must read
                    // it with that key and type.
                    intent.putExtra("goodsId", param);
                    redirectActivity(context, intent);
                }
                break;
            default:
                break;
        }
    }
}
