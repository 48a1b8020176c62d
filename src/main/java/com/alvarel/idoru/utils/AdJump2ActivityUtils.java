/*
 * Turns a jump string into navigation. Full web links open directly. Otherwise the text before the
 * first colon chooses the target and the rest is the value. For shop targets, id() and house()
 * split the value again. The next screen's data goes into a sticky EventBus event posted before
 * that screen is started.
 */
package com.alvarel.idoru.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.event.AdEvent;
import com.alvarel.idoru.model.bean.event.DoBuyEvent;
import com.alvarel.idoru.model.bean.event.HouseIdAndModuleEvent;
import com.alvarel.idoru.model.config.NewVersionConstant;
import com.alvarel.idoru.ui.activity.OrderInfoActivity;
import com.alvarel.idoru.ui.activity.ShopingListWithNoCategoryNameActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows an ad's jump_content (util.getAd):
 * <ul>
 * <li>"http://…", "https://…" or "h5:&lt;url&gt;" — the page in the in-app web view; an h5 path
 * starting with "/" is on the API server's host;</li>
 * <li>"category:&lt;id&gt;[:&lt;house_id&gt;]" — the shop's goods of that category;</li>
 * <li>"product:&lt;id&gt;[:&lt;house_id&gt;]" — buy one of the product now (order-confirm
 * screen; login first).</li>
 * </ul>
 * Without a house in the content, the house last chosen in the shop is used. Anything else does
 * nothing.
 */
public class AdJump2ActivityUtils {

    public static void parseStr2Intent(Context context, String jumpContent) {
        if (TextUtils.isEmpty(jumpContent)) {
            return;
        }
        String content = jumpContent.trim();
        // Full web links are caught before the colon split, which would otherwise take "http" as
        // the kind.
        if (content.startsWith("http://") || content.startsWith("https://")) {
            IntentUtil.redirectWebView(context, "", content, false, "", "");
            return;
        }
        // Text with no colon names no kind and is ignored.
        int colon = content.indexOf(':');
        if (colon < 0) {
            return;
        }
        String kind = content.substring(0, colon);
        // Only the first colon splits the kind from the value, so the value keeps its own colons.
        // E.g. "product:12:7" gives kind "product", value "12:7", id "12" and house "7".
        String value = content.substring(colon + 1);
        switch (kind) {
            case "h5":
                IntentUtil.redirectWebView(context, "", pageUrl(value), false, "", "");
                break;
            case "category":
                EventBus.getDefault().postSticky(new AdEvent("goodslist", "shop", house(value), id(value), ""));
                IntentUtil.redirectActivity(context, ShopingListWithNoCategoryNameActivity.class);
                break;
            case "product":
                // An empty user_id means no one is logged in; this call then posts no buy event.
                if (TextUtils.isEmpty(NeighbourApplication.user_id)) {
                    IntentUtil.redirectActivity(context, LoginActivity.class);
                    return;
                }
                // The event is posted before the screen starts, so it is already there when
                // OrderInfoActivity opens.
                EventBus.getDefault().postSticky(new DoBuyEvent("shop", id(value), "1", house(value)));
                IntentUtil.redirectActivity(context, OrderInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /** "/h5/x.html" on the API server's host; a full URL as it is. */
    private static String pageUrl(String value) {
        // A value that does not start with "/" is used unchanged, whether or not it is a full URL.
        if (!value.startsWith("/")) {
            return value;
        }
        Uri api = Uri.parse(NewVersionConstant.BASE_URL);
        // Only the scheme and authority of BASE_URL are kept, so any path in BASE_URL is not put
        // in front of the value.
        return api.getScheme() + "://" + api.getEncodedAuthority() + value;
    }

    private static String id(String value) {
        int colon = value.indexOf(':');
        // The id is the text before the first colon, or the whole value when there is none: "12:7"
        // and "12" both give "12".
        return colon < 0 ? value : value.substring(0, colon);
    }

    private static String house(String value) {
        int colon = value.indexOf(':');
        // A house in the content wins over the chosen one, and everything after the first colon
        // counts, so "12:7:9" gives "7:9".
        if (colon >= 0) {
            return value.substring(colon + 1);
        }
        // Falls back to the house last posted as a sticky HouseIdAndModuleEvent; with none posted,
        // an empty house id is sent.
        HouseIdAndModuleEvent chosen = EventBus.getDefault().getStickyEvent(HouseIdAndModuleEvent.class);
        return chosen == null ? "" : chosen.getHouseId();
    }
}
