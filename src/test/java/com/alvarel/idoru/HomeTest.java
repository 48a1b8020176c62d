/*
 * Tests ADL Home end to end. It covers the banners, house title and menu loaded from the test
 * server; how menu entries treat guests, uncertified relatives and owners; switching the house and
 * setting it as the default; web pages and calls built from server-given links; reading a QR code
 * from a picked photo; and the shop tabs. Each test signs in, opens the main screen, waits for the
 * data it needs, then taps and checks the next started activity, toast or alert. Two tests replace
 * RxJava's io scheduler with a TestScheduler, so server answers arrive only when triggered, and
 * reset it in finally. The helpers at the end find lists in a view tree, tap menu entries,
 * simulate a pull-to-refresh and read back the server's stored default house.
 */
package com.alvarel.idoru;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.activity.SweepActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentListActivity;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.VisitorInviteActivity;
import com.alvarel.idoru.ui.activity.WebViewActivity;
import com.alvarel.idoru.ui.fragment.LifeShoppingFragment;
import com.alvarel.idoru.ui.fragment.MedicalShopFragment;
import com.alvarel.idoru.ui.fragment.NewMineFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** ADL Home: what it loads from the stand-in, its menu, and switching the current house. */
public class HomeTest extends AppTest {

    /**
     * The full house labels shown as Home's title: CUIYUAN is the owner's default at sign-in, and
     * JINSE is the house switched to.
     */
    static final String CUIYUAN = "翠苑一区1幢1单元101室", JINSE = "金色家园A座1单元1101室";

    @Test
    public void homeShowsBannersHouseAndMenuFromTheStandIn() {
        signIn(OWNER);
        MainActivity main = openMain();
        TextView title = main.findViewById(R.id.title_tv);
        ViewPager banners = main.findViewById(R.id.viewpager);
        // All three are awaited together because the title, the banners and the owner flag are
        // each set on their own.
        waitFor(() -> CUIYUAN.contentEquals(title.getText()) && banners.getAdapter().getCount() == 2 && NeighbourApplication.isOwner);

        String site = server.url().replace("/api/", "");
        banners.getChildAt(0).performClick();
        String ad = shadowOf((WebView) next(main).findViewById(R.id.web_view)).getLastLoadedUrl();
        // The first banner may lead to either page, so both prefixes pass. startsWith also lets
        // extra query parameters through.
        assertTrue(ad, ad.startsWith(site + "/h5/notice_list.html") || ad.startsWith(site + "/h5/cost_pay.html"));

        menu(main, "访客邀请");
        assertEquals(VisitorInviteActivity.class.getName(), nextName(main));
        menu(main, "物业缴费");
        assertEquals(PropertyPaymentListActivity.class.getName(), nextName(main));
    }

    @Test
    public void menuAsksNonOwnersToCertifyAndGuestsToLogIn() {
        // Without signIn the user is a guest, and a menu entry sends them to login with a toast
        // instead of its page.
        MainActivity guest = openMain();
        menu(guest, "小区公告");
        assertEquals(LoginActivity.class.getName(), nextName(guest));
        assertEquals("请先登录", toast());

        signIn(RELATIVE);
        MainActivity main = openMain();
        // The links and the title are awaited so that the certification checks below see loaded
        // state, not defaults.
        waitFor(() -> NeighbourApplication.urlResult != null && ((TextView) main.findViewById(R.id.title_tv)).length() > 0);
        menu(main, "停车缴费");
        // The relative has no house certification, so this entry asks first. Confirming the dialog
        // opens the add-house form.
        assertEquals("你还未进行房产认证,是否进行房产认证", confirmAlert());
        assertEquals(AddRealEsateActivity.class.getName(), nextName(main));
        menu(main, "物业报修");
        // This entry only shows an alert and starts nothing, hence no next activity.
        assertEquals("你房产认证还未通过", alertTitle());
        assertEquals(null, nextName(main));
    }

    @Test
    public void switchingTheHouseMakesItTheDefaultAndChangesTheTitles() {
        signIn(OWNER);
        MainActivity main = openMain();
        TextView title = main.findViewById(R.id.title_tv);
        waitFor(() -> CUIYUAN.contentEquals(title.getText()));

        main.findViewById(R.id.ll_message).performClick();
        // The house picker is a bottom sheet found under the name
        // BuildingChangeForNoAllBottomFragmet, and its first list holds the houses.
        RecyclerView houses = firstList(sheet(main, "BuildingChangeForNoAllBottomFragmet"));
        waitFor(() -> item(houses, JINSE) != null);
        item(houses, JINSE).performClick();
        // Picking a house makes it the default on the server: user 10001's default becomes house
        // 210101.
        waitFor(() -> "210101".equals(defaultHouse("10001")));
        assertEquals(JINSE, title.getText().toString());
        // The menu dials the number cached under wydh in the config preferences, so the test waits
        // until switching has replaced it.
        waitFor(() -> "0571-88870102".equals(main.getSharedPreferences("config", 0).getString("wydh", "")));
        menu(main, "物业电话");
        assertEquals("tel:0571-88870102", shadowOf(main).getNextStartedActivity().getDataString());
        // Tab 1 is the care shop, whose title and ads follow the current house.
        tab(main, 1);
        View care = fragment(main, MedicalShopFragment.class).getView();
        assertEquals(JINSE, text(care, R.id.tv_title));
        // 金色家园's ads
        waitFor(() -> item(firstList(care), "陪诊服务") != null && item(firstList(care), "日常保洁4次卡") == null);

        // 设为默认房产 on a house's details, then pull Home down
        tab(main, 0);
        // ll_yzrz opens the list of certified houses, and a row there opens that house's details.
        main.findViewById(R.id.ll_yzrz).performClick();
        Activity certs = next(main);
        waitFor(() -> item(firstList(certs.getWindow().getDecorView()), "翠苑一区") != null);
        item(firstList(certs.getWindow().getDecorView()), "翠苑一区").performClick();
        Activity details = next(certs);
        TextView setDefault = details.findViewById(R.id.tv_send_save);
        assertEquals("设为默认房产", setDefault.getText().toString());
        setDefault.performClick();
        // The label turns into 默认房产 only after the server accepts the change, so the stored
        // default is checked after it.
        waitFor(() -> "默认房产".contentEquals(setDefault.getText()));
        assertEquals("100101", defaultHouse("10001"));
        // A pull-to-refresh reloads the default house from the server, which brings the title back
        // to CUIYUAN.
        pull(main.findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> CUIYUAN.contentEquals(title.getText()));
    }

    @Test
    public void communityPagesOpenTheLinksTheStandInGave() {
        signIn(OWNER);
        MainActivity main = openMain();
        // The repair and voting entries depend on the links and on the owner and certified flags,
        // so all of them are awaited.
        waitFor(() -> NeighbourApplication.urlResult != null && NeighbourApplication.isOwner && NeighbourApplication.isCert);
        String site = server.url().replace("/api/", "");

        menu(main, "小区公告");
        // Notices use a site page, while repair and voting use the links held in urlResult.
        assertPage(next(main), "小区公告", site + "/h5/notice_list.html");
        menu(main, "物业报修");
        assertPage(next(main), "物业报修", NeighbourApplication.urlResult.getRepairList());
        main.findViewById(R.id.iv_toupiao).performClick();
        assertPage(next(main), "投票列表", NeighbourApplication.urlResult.getIssueList());

        // the links not loaded (yet): asked to refresh
        NeighbourApplication.urlResult = null;
        menu(main, "物业报修");
        assertEquals("未获取到数据 请刷新后重试", toast());
        main.findViewById(R.id.iv_toupiao).performClick();
        assertEquals("未获取到数据 请刷新后重试", toast());
        assertEquals(null, nextName(main));
    }

    @Test
    public void callsDialTheNumbersFromTheStandInOrAskToRefresh() {
        signIn(OWNER);
        // While TestScheduler is the io scheduler, every request waits until triggerActions, so
        // the state before any answer can be checked.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            MainActivity main = openMain();
            // the stand-in has not answered yet
            menu(main, "物业电话");
            assertEquals("未获取到数据 请刷新后重试", toast());
            assertEquals(null, nextName(main));
            menu(main, "小区公告");
            assertEquals("未获取到数据 请刷新后重试", toast());

            // The first trigger delivers the queued answers. The second runs the work queued while
            // they were handled, which the dial below needs.
            network.triggerActions();
            waitFor(() -> NeighbourApplication.urlResult != null);
            network.triggerActions();
            menu(main, "物业电话");
            Intent dial = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:0571-88870101", dial.getDataString());

            // Mine's customer service, once the profile is in
            tab(main, 4);
            TextView name = fragment(main, NewMineFragment.class).getView().findViewById(R.id.text_account_name);
            // Requests made after switching to Mine are queued too, so each poll triggers them
            // until the profile name shows.
            waitFor(() -> {
                network.triggerActions();
                return "张伟".contentEquals(name.getText());
            });
            // Position 26 in Mine's grid is the customer-service entry, which dials a fixed
            // number.
            tapMine(fragment(main, NewMineFragment.class), 26);
            assertEquals("tel:400-820-8820", shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            // Restores the normal schedulers so that later tests do not keep a network that never
            // answers.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void scanningAPhotoOfAQrCodeOpensItsLink() throws Exception {
        signIn(OWNER);
        MainActivity main = openMain();
        main.findViewById(R.id.ll_sao).performClick();
        SweepActivity sweep = next(main);
        // Storage permissions are granted before the photo button is tapped, so the gallery pick
        // is started instead of a permission request.
        shadowOf(sweep.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sweep.findViewById(R.id.btn_select_photo).performClick();
        Intent gallery = shadowOf(sweep).getNextStartedActivityForResult().intent;
        // The pick request is also recorded as a plain started activity. Popping it keeps
        // next(sweep) from returning the gallery intent.
        shadowOf(sweep).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());

        String link = "https://h5.community.example/notice_info.html?notice_id=432";
        File photo = new File(sweep.getCacheDir(), "qr.png");
        // The link is encoded as a 300 by 300 QR matrix and painted pixel by pixel, black for set
        // modules and white otherwise, then saved as a PNG.
        BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", photo);
        // The saved photo comes back as the gallery's result, and the app decodes it and opens the
        // link in a web page.
        shadowOf(sweep).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertPage(next(sweep), "扫一扫", link);
    }

    @Test
    public void shopPagesShowTheAdsOfTheHouseOrTheCertifyPanel() {
        signIn(OWNER);
        MainActivity main = openMain();
        tab(main, 1);
        View care = fragment(main, MedicalShopFragment.class).getView();
        // For a certified owner the care tab shows its ads in cl_content rather than the certify
        // panel.
        waitFor(() -> item(firstList(care), "日常保洁4次卡") != null);
        assertEquals(View.VISIBLE, care.findViewById(R.id.cl_content).getVisibility());
        tab(main, 3);
        View shop = fragment(main, LifeShoppingFragment.class).getView();
        waitFor(() -> item(firstList(shop), "今日推荐") != null && item(firstList(shop), "赣南脐橙") != null);

        // a user without a certified house, once every answer of the stand-in is in
        signIn(NO_HOUSE);
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            MainActivity none = openMain();
            network.triggerActions();
            waitFor(() -> true);
            tab(none, 1);
            // Without a certified house, both shop tabs show cl_no_build, and tapping it leads to
            // house certification.
            View panel = fragment(none, MedicalShopFragment.class).getView().findViewById(R.id.cl_no_build);
            assertEquals(View.VISIBLE, panel.getVisibility());
            panel.performClick();
            assertEquals(RealEsateCertficationActivity.class.getName(), nextName(none));
            tab(none, 3);
            assertEquals(View.VISIBLE, fragment(none, LifeShoppingFragment.class).getView().findViewById(R.id.cl_no_build).getVisibility());
            // The missing house produces the panel only, not an error toast.
            assertEquals(null, toast());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    // ---------------------------------------------------------------- steps

    static void assertPage(Activity page, String title, String url) {
        // Every link opens in WebViewActivity. The URL check uses startsWith, so parameters the
        // app appends still pass.
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals(title, text(page, R.id.text_title));
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }

    /** Taps the Home menu entry with this name. */
    static void menu(MainActivity main, String name) {
        // If no entry has this name, item returns null and the click throws, which fails the test
        // at the tap.
        item(main.findViewById(R.id.rv_menu), name).performClick();
    }

    /** The first list in the view tree. */
    static RecyclerView firstList(View v) {
        // Depth-first in child order: the first RecyclerView reached wins, so a list inside an
        // earlier sibling beats a later one. Null when there is none.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The house the stand-in holds as the user's default. */
    static String defaultHouse(String uid) {
        // Finds the member the server stores for this uid with is_default set to 1. The result is
        // null when no house is the default.
        JsonObject member = stored("members", "uid", uid, "is_default", "1");
        return member == null ? null : member.get("house_id").getAsString();
    }

    /** A finger pulls the content down from its top. */
    static void pull(View layout) {
        // The target is scrolled to its top so that the drag counts as a pull-to-refresh rather
        // than a scroll.
        layout.findViewById(R.id.swipe_target).scrollTo(0, 0);
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The finger moves from y=30 to y=790 in 40 px steps, 20 moves in all, then lifts at 800,
        // all at mid-width. The timestamps grow with y, so the drag reads as steady.
        for (int y = 30; y <= 800; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 800, 0));
        assertTrue(((android.support.v4.widget.SwipeRefreshLayout) layout).isRefreshing());
        // Robolectric does not draw, so the spinner's animation never reports its end, which
        // starts the refresh: the view reports it as drawing would.
        try {
            java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View child = ((ViewGroup) layout).getChildAt(i);
                // The spinner is matched by its simple name, because its class cannot be
                // referenced from here.
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    end.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test instead of silently leaving the refresh
            // unstarted.
            throw new AssertionError(e);
        }
    }
}
