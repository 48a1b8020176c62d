package com.alvarel.idoru;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.server.StubServer;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server stand-in per test JVM on a free port of 127.0.0.1, named by the
 * server.url setting before the Application starts, its state loaded from the seed again for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StubServer server;

    static {
        server = StubServer.start(0);
        System.setProperty("server.url", server.url());
        // Retrofit delivers its callbacks on the main thread on Android's VM; Robolectric runs on the JVM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void resetServer() {
        server.reset();
        // The Application read server.url before this class set it (it starts before the test instance).
        com.alvarel.idoru.model.config.NewVersionConstant.BASE_URL = server.url();
    }

    /** Seed users (password abc12345): an owner with houses and cars, a community manager, a relative, one with no house. */
    protected static final String OWNER = "13800000001", MANAGER = "13800000002", RELATIVE = "13800000003", NO_HOUSE = "13800000004";

    /** Signs in at the stand-in and keeps the session as the login screen does, for tests whose job starts logged in. */
    protected static void signIn(String mobile) {
        String json = "{\"mobile\":\"" + mobile + "\",\"password\":\"abc12345\"}";
        Request request = new Request.Builder().url(server.url() + "Auth/loginPassword")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            RegisterResponse login = new Gson().fromJson(response.body().string(), RegisterResponse.class);
            SharePrefrenceUtil.saveLoginToken(login.getResult(), mobile);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the network and the main looper run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /** The text of the last toast, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the activity's window shows, in order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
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
}
