/*
 * Covers two paths: the settings screen's version check against the test server, and the app's
 * handling of push broadcasts. The version test first expects the up-to-date toast, then publishes
 * a newer version on the server and expects an offer dialog whose confirmation starts a view
 * intent toward the server's h5 path. The push test sends broadcasts through push() and reads the
 * next started activity from the application shadow. Each push is checked before the next one,
 * because that read consumes the started intent.
 */
package com.alvarel.idoru;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.activity.SettingActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.WebViewActivity;
import com.alvarel.neighbour.activity.GoodsDetailActivity;
import com.alvarel.neighbour.activity.PropertyPaymentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check in the settings, and push messages as the push service delivers them. */
public class VersionPushTest extends AppTest {

    /** 检查更新: the stand-in's version is this one (4.0.11, 322): up to date; a newer one is offered and opens its download. */
    @Test
    public void versionCheck() {
        signIn(OWNER);
        MainActivity main = openMain();
        // Tab 4 is the mine tab, whose settings item leads to the settings screen.
        tab(main, 4);
        click(main.findViewById(R.id.item_mine_setting));
        SettingActivity settings = next(main);
        assertTrue(texts(settings).contains("当前版本 4.0.11"));
        click(settings.findViewById(R.id.ll_check_version));
        waitForToast("当前已是最新版本");

        // Version code 323 is one above the app's 322, which is what makes the second check offer
        // an update instead of the toast.
        server.publishVersion("4.1.0", 323, "修复已知问题");
        click(settings.findViewById(R.id.ll_check_version));
        // the offer, once it has taken the place of the wait dialog (检查更新中...)
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("修复已知问题", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertEquals("发现新版本 4.1.0", confirmAlert());
        Intent download = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link must sit under the server's h5 path: the api URL with /api/ swapped
        // for /h5/.
        assertTrue(download.getDataString().startsWith(server.url().replace("/api/", "/h5/")));
    }

    /** An opened notification goes where its payload says; registration and message broadcasts are taken and logged. */
    @Test
    public void pushMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // Each payload is the JSON a notification carries; its tag picks the target screen, here
        // the payment screen.
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"tag\":\"Cost\",\"title\":\"物业缴费\"}");
        assertEquals(PropertyPaymentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"tag\":\"GoodsDetail\",\"param\":{\"id\":503}}");
        assertEquals("503", shadowOf(app).getNextStartedActivity().getStringExtra("goodsId"));

        // the residents' home, shown once, saved its page links; a new process opens goods from a push
        open(com.alvarel.neighbour.activity.MainActivity.class);
        // urlBean is a static filled once the residents' home has loaded; clearing it and
        // rerunning onCreate leaves the app without it, so the goods push below must open its
        // screen regardless.
        waitFor(() -> NeighbourApplication.urlBean != null);
        NeighbourApplication.urlBean = null;
        app.onCreate();
        // The id comes as a string here and as a number in the earlier push; the detail page
        // opened from the resulting intent must still load the oranges.
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"tag\":\"GoodsDetail\",\"param\":{\"id\":\"501\"}}");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, goods);
        waitFor(() -> texts(detail).contains("赣南脐橙"));
        String page = server.url().replace("/api/", "/h5/notice.html");
        // A payload with a url and no tag opens the web view on that url; started from the
        // application rather than an activity, the intent needs FLAG_ACTIVITY_NEW_TASK.
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"title\":\"小区公告\",\"url\":\"" + page + "\"}");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(page, web.getStringExtra(WebViewActivity.EXTRA_URL));
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "1a0018970a8c2b3d");
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "停水通知");
        // Registration and plain messages start no screen; their only checked effect is the KLog
        // output.
        assertNull(shadowOf(app).getNextStartedActivity());
        String log = ShadowLog.getLogsForTag("KLog").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(log.contains("1a0018970a8c2b3d"));
        assertTrue(log.contains("停水通知"));
    }

    /** A broadcast as the push service sends it to the app: its action, the app's category, the extras. */
    private static void push(String action, String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // The category is the app's package name and the package is set, so the broadcast is
        // delivered only to this app's receivers.
        Intent intent = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(key, value);
        app.sendBroadcast(intent);
        // waitFor is given a condition that is already true, only so queued work such as the
        // broadcast's delivery runs before the caller checks results.
        waitFor(() -> true);
    }
}
