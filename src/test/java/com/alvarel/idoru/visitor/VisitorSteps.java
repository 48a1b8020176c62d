package com.alvarel.idoru.visitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.widget.dateWheelView.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the visitor tests share: screens opened and closed, taps, the date wheels, the stand-in's state. */
public abstract class VisitorSteps extends AppTest {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened, so their EventBus subscriptions and sticky events end with it. */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int k = opened.size() - 1; k >= 0; k--) {
            opened.get(k).pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Leaves a screen (Back). */
    static void close(Activity a) {
        for (ActivityController<?> c : opened) {
            if (c.get() == a) {
                c.pause().stop().destroy();
                opened.remove(c);
                return;
            }
        }
    }

    /** Builds the screen the activity started last. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Clicks row i of the list once it shows. */
    static void clickRow(RecyclerView rv, int i) {
        waitFor(() -> rv.getChildCount() > i);
        click(rv.getChildAt(i));
    }

    static String rowText(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** The view of the bottom sheet shown under tag. */
    static View sheet(FragmentActivity a, String tag) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Turns the wheels of the date dialog just shown (indexes: years from now, month, day, hour) and confirms. */
    static void pickDate(int year, int month, int day, int hour) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.year_wv)).setCurrentItem(year);
        ((WheelView) d.findViewById(R.id.month_wv)).setCurrentItem(month);
        ((WheelView) d.findViewById(R.id.date_wv)).setCurrentItem(day);
        ((WheelView) d.findViewById(R.id.hour_wv)).setCurrentItem(hour);
        click(d.findViewById(R.id.sure_btn));
    }

    /** Taps a view and lets the main looper run (butterknife's clicks wait for it before they take the next). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View parent, int id) {
        click(parent.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** One call of the newer API as the signed-in owner (the state a job starts from). */
    static JsonObject call(String method, String... kv) {
        JsonObject body = new JsonObject();
        body.addProperty("uid", NeighbourApplication.user_id);
        body.addProperty("token", NeighbourApplication.token);
        for (int k = 0; k < kv.length; k += 2) {
            body.addProperty(kv[k], kv[k + 1]);
        }
        return JsonParser.parseString(http(new Request.Builder().url(server.url() + "Common/index?server=" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build())).getAsJsonObject();
    }

    static String http(Request request) {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject invite(int k) {
        return server.snapshot().getAsJsonArray("invites").get(k).getAsJsonObject();
    }
}
