package com.alvarel.idoru.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.app.NeighbourApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the shop, order and address tests share: the next screen, taps by text, calls to the stand-in. */
abstract class ShopBase extends AppTest {

    /** The screen this one started last, built from its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the list row that shows this text, or else the nearest clickable view around it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** A tap, then the main looper runs (butterknife's click listeners take one tap a frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    static View row(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A call of the newer API as the signed-in user (uid and token added); its result. */
    static JsonElement call(String method, String... keyValues) {
        JsonObject body = new JsonObject();
        body.addProperty("uid", NeighbourApplication.user_id);
        body.addProperty("token", NeighbourApplication.token);
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "Common/index?server=" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(reply.toString(), "200", reply.get("code").getAsString());
            return reply.get("result");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Orders goods at the stand-in for the user's first address, as the confirm-order screen does; its number. */
    static String order(String productId, int number) {
        String address = call("addressmanage.getReceiveAddressList").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        return call("order.buyNow", "product_id", productId, "product_number", String.valueOf(number), "member_receive_id", address,
                "module", "shop").getAsJsonObject().get("order_sn").getAsString();
    }

    /** An order as the stand-in holds it. */
    static JsonObject saved(String sn) {
        for (JsonElement o : server.snapshot().getAsJsonArray("orders")) {
            if (sn.equals(o.getAsJsonObject().get("sn").getAsString())) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + sn);
    }

    /** The user's addresses on the stand-in. */
    static List<JsonObject> addresses(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement a : server.snapshot().getAsJsonArray("addresses")) {
            if (uid.equals(a.getAsJsonObject().get("uid").getAsString())) {
                out.add(a.getAsJsonObject());
            }
        }
        return out;
    }
}
