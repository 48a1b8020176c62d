/*
 * Exposes two methods to page JavaScript: one opens the login screen, the other hands a purchase
 * to the native order screen through a sticky EventBus event. WebView calls these methods on a
 * background thread of its own, not on the UI thread.
 */
package com.alvarel.idoru.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.event.DoBuyEvent;
import com.alvarel.idoru.ui.activity.OrderInfoActivity;
import com.alvarel.idoru.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * What the app's web pages may call, added to WebViewActivity's WebView as "android"
 * (window.android.jumpInLogin(), window.android.buyNow(module, productId, productNumber, houseId)).
 */
public class JavaScriptObject {

    /**
     * The JavaScript name the object is exposed under.
     */
    public static final String NAME = "android";

    private final Context context;

    public JavaScriptObject(Context context) {
        this.context = context;
    }

    /**
     * Opens the login page.
     */
    @JavascriptInterface
    public void jumpInLogin() {
        // Uses the Context given to the constructor; if that is not an Activity, redirectActivity
        // adds NEW_TASK.
        IntentUtil.redirectActivity(context, LoginActivity.class);
    }

    /**
     * "Buy now" on a product page: the order-confirm screen prices the product for the house
     * (it reads the sticky DoBuyEvent). A user who is not logged in is sent to log in first.
     */
    @JavascriptInterface
    public void buyNow(String module, String productId, String productNumber, String houseId) {
        // clearLoginToken resets user_id to an empty string, so empty means logged out, and then
        // no event is posted.
        if (TextUtils.isEmpty(NeighbourApplication.user_id)) {
            jumpInLogin();
            return;
        }
        // Sticky, so the event is still held when OrderInfoActivity registers after starting; it
        // stays held until removed, so later subscribers to the type get it too.
        EventBus.getDefault().postSticky(new DoBuyEvent(module, productId, productNumber, houseId));
        // The event is posted before the start, so it already exists when the screen subscribes.
        IntentUtil.redirectActivity(context, OrderInfoActivity.class);
    }
}
