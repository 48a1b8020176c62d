/*
 * Checks the Mine tab for three cases. A certified owner's profile fields appear and the owner's
 * grid entries open their screens. An uncertified relative's entries lead to certification forms
 * or alerts. Logging out from Settings clears the session. Entries are tapped by position through
 * tapMine, so the constants must match the fragment's list order. Each test first waits for the
 * profile and for NeighbourApplication's flags, since what an entry does depends on them.
 */
package com.alvarel.idoru;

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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mine: the profile from the stand-in, the grid's entries, and logging out from its settings. */
public class MineTest extends AppTest {

    /** Grid positions (NewMineFragment's list). */
    private static final int PARK_FEE = 5, PROPERTY_FEE = 6, ID_CERT = 10, HOUSE_CERT = 11, CAR_CERT = 12, NOTICES = 19;

    /** A certified owner: name, mobile, balance, coupons, points; certified entries open their screens and pages. */
    @Test
    public void mineShowsTheProfileAndOpensItsEntries() {
        signIn(OWNER);
        MainActivity main = openMain();
        tab(main, 4);
        // The awaited texts are the name, the OWNER mobile, the balance with a yuan sign and two
        // decimals, and the coupon and point counts.
        waitFor(() -> texts(main).containsAll(Arrays.asList("张伟", OWNER, "￥ 120.00", "3", "35")));
        waitFor(() -> NeighbourApplication.isOwner && NeighbourApplication.isCert && NeighbourApplication.urlResult != null);

        NewMineFragment mine = fragment(main, NewMineFragment.class);
        tapMine(mine, ID_CERT);
        // An identity that is already certified only gets a toast, not the form.
        assertEquals("已认证", toast());
        tapMine(mine, HOUSE_CERT);
        assertEquals(RealEsateCertficationActivity.class.getName(), nextName(main));
        tapMine(mine, PARK_FEE);
        assertEquals(PayWaitActivity.class.getName(), nextName(main));
        tapMine(mine, NOTICES);
        WebViewActivity page = next(main);
        // The notices entry passes urlResult's notice link as the page's URL extra, and the page
        // shows the 小区公告 title.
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
        // Both flags must have dropped to false before tapping, or the entries would act as they
        // do for a certified owner.
        waitFor(() -> !NeighbourApplication.isCert && !NeighbourApplication.isOwner);
        settle();

        NewMineFragment mine = fragment(main, NewMineFragment.class);
        tapMine(mine, ID_CERT);
        assertEquals(IDCertificationActivity.class.getName(), nextName(main));
        tapMine(mine, CAR_CERT);
        // Car certification needs identity first, so it shows an alert instead of a form.
        assertEquals("你身份认证还未通过", alertTitle());
        tapMine(mine, PROPERTY_FEE);
        assertEquals("你还未进行房产认证,是否进行房产认证", confirmAlert());
        assertEquals(AddRealEsateActivity.class.getName(), nextName(main));
    }

    /** Settings from Mine's gear, 退出登录: the session is gone, Mine shows the guest, and its entries lead to the login screen. */
    @Test
    public void logOut() {
        signIn(OWNER);
        MainActivity main = openMain();
        tab(main, 4);
        waitFor(() -> texts(main).contains("张伟"));
        click(main.findViewById(R.id.item_mine_setting));
        SettingActivity settings = next(main);
        click(settings.findViewById(R.id.btn_logout));
        // Logout waits for this confirmation, and the toast and the finish come only after it.
        confirmAlert();
        waitForToast("已退出登录");
        assertTrue(settings.isFinishing());
        // Logout sets the global user id to an empty string and removes the stored token, so
        // nothing of the session is left.
        assertEquals("", NeighbourApplication.user_id);
        assertNull(settings.getSharedPreferences("config", 0).getString("token", null));
        waitFor(() -> texts(main).contains("登录/注册"));
        assertFalse(texts(main).contains("张伟"));

        // After logout, the house certification entry leads to the login screen instead of its own
        // screen.
        tapMine(fragment(main, NewMineFragment.class), HOUSE_CERT);
        assertEquals(LoginActivity.class.getName(), nextName(main));
    }
}
