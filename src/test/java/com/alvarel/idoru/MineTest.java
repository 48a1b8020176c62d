package com.alvarel.idoru;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.activity.SettingActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.IDCertificationActivity;
import com.alvarel.idoru.ui.activity.PayWaitActivity;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.WebViewActivity;
import com.alvarel.idoru.ui.fragment.NewMineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine: the profile from the stand-in, the grid's entries, and logging out from its settings. */
public class MineTest extends JobTest {

    /** Grid positions (NewMineFragment's list). */
    private static final int PARK_FEE = 5, PROPERTY_FEE = 6, ID_CERT = 10, HOUSE_CERT = 11, CAR_CERT = 12, NOTICES = 19;

    /** A certified owner: name, mobile, balance, coupons, points; certified entries open their screens and pages. */
    @Test
    public void mineShowsTheProfileAndOpensItsEntries() {
        signIn(OWNER);
        MainActivity main = openMain();
        tab(main, 4);
        waitFor(() -> texts(main).containsAll(Arrays.asList("张伟", OWNER, "￥ 120.00", "3", "35")));
        waitFor(() -> NeighbourApplication.isOwner && NeighbourApplication.isCert && NeighbourApplication.urlResult != null);

        grid(main, ID_CERT);
        assertEquals("已认证", toast());
        grid(main, HOUSE_CERT);
        assertEquals(RealEsateCertficationActivity.class.getName(), nextName(main));
        grid(main, PARK_FEE);
        assertEquals(PayWaitActivity.class.getName(), nextName(main));
        grid(main, NOTICES);
        WebViewActivity page = next(main);
        assertEquals(NeighbourApplication.urlResult.getNoticeList(), page.getIntent().getStringExtra(WebViewActivity.EXTRA_URL));
        assertTrue(texts(page).contains("小区公告"));
    }

    /** A relative with no certification: the form for identity, notices instead of the owner-only and certified-only entries. */
    @Test
    public void entriesFollowTheCertificationState() {
        signIn(RELATIVE);
        MainActivity main = openMain();
        tab(main, 4);
        waitFor(() -> texts(main).contains("王芳"));
        waitFor(() -> !NeighbourApplication.isCert && !NeighbourApplication.isOwner);

        grid(main, ID_CERT);
        assertEquals(IDCertificationActivity.class.getName(), nextName(main));
        grid(main, CAR_CERT);
        assertEquals("你身份认证还未通过", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        grid(main, PROPERTY_FEE);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你还未进行房产认证,是否进行房产认证", shadowOf(offer).getTitle().toString());
        tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
        assertEquals(AddRealEsateActivity.class.getName(), nextName(main));
    }

    /** Settings from Mine's gear, 退出登录: the session is gone, Mine shows the guest, and its entries lead to the login screen. */
    @Test
    public void logOut() {
        signIn(OWNER);
        MainActivity main = openMain();
        tab(main, 4);
        waitFor(() -> texts(main).contains("张伟"));
        tap(main.findViewById(R.id.item_mine_setting));
        SettingActivity settings = next(main);
        tap(settings.findViewById(R.id.btn_logout));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
        waitForToast("已退出登录");
        assertTrue(settings.isFinishing());
        assertEquals("", NeighbourApplication.user_id);
        assertNull(settings.getSharedPreferences("config", 0).getString("token", null));
        waitFor(() -> texts(main).contains("登录/注册"));
        assertFalse(texts(main).contains("张伟"));

        grid(main, HOUSE_CERT);
        assertEquals(LoginActivity.class.getName(), nextName(main));
    }

    /** Scrolls Mine's grid to the entry at this position and taps it. */
    private static void grid(MainActivity main, int position) {
        RecyclerView grid = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMineFragment) {
                grid = f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Scrolled to it; a frame passes, so the grid is laid out there.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View item = grid.getLayoutManager().findViewByPosition(position);
        assertTrue("entry " + position + " not shown", item != null);
        tap(item);
    }
}
