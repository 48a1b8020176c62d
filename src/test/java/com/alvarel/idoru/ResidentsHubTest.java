/*
 * Checks the residents' hub, MainActivity, which is reached either from the community list or
 * opened directly. One test follows a community tap into the hub and walks its tabs, waiting for
 * each tab's content to load. The other checks the home page's once-a-day behaviour: the ad
 * dialog, the daily sign-in and its points, a service module's dial intent and the button back to
 * the community list. It then reopens the hub to see that both the ad and the sign-in were
 * remembered.
 */
package com.alvarel.idoru;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.ui.activity.JLCommunityListActivity;
import com.alvarel.neighbour.activity.MainActivity;
import com.alvarel.neighbour.widget.dialog.AdDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The residents' hub (Jinlin side): its tabs, and its old home page. */
public class ResidentsHubTest extends AppTest {

    @Test
    public void aResidentCommunityOpensTheHubWhoseTabsShowTheStandInsData() {
        signIn(RELATIVE);
        RecyclerView list = CommunityTest.communities();
        // All three communities must be listed before 翠苑一区 is tapped.
        waitFor(() -> list.getChildCount() == 3);
        item(list, "翠苑一区").performClick();
        // The list's context is the activity it sits in, so that is where the hub was started
        // from.
        MainActivity hub = next((Activity) list.getContext());

        TextView location = hub.findViewById(R.id.text_location);
        RecyclerView modules = hub.findViewById(R.id.recycler_header);
        // Both the community name and all eight service modules must load before the tabs are
        // tried.
        waitFor(() -> "翠苑一区".contentEquals(location.getText()) && modules.getAdapter().getItemCount() == 8);
        assertEquals("24℃/多云", text(hub, R.id.tv_weather));
        tab(hub, 1);
        waitFor(() -> texts(hub).contains("家政保洁") && texts(hub).contains("日常保洁4次卡"));
        tab(hub, 2);
        waitFor(() -> texts(hub).contains("为你推荐"));
        tab(hub, 3);
        waitFor(() -> texts(hub).contains("赣南脐橙"));
    }

    @Test
    public void theOldHomeSignsInOnceADayAndShowsItsAdOnce() {
        signIn(OWNER);
        MainActivity hub = open(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.iv_dialog_close).performClick();
        assertTrue(!ad.isShowing());
        // Closing the ad records it on the server as seen, as one entry in popups_seen.
        waitFor(() -> server.snapshot().getAsJsonArray("popups_seen").size() == 1);

        ImageView signIn = hub.findViewById(R.id.iv_qiandao);
        // The sign-in icon starts in its not-signed state, iv_un_qiandao.
        waitFor(() -> shadowOf(signIn.getDrawable()).getCreatedFromResId() == R.drawable.iv_un_qiandao);
        signIn.performClick();
        waitFor(() -> "签到成功".equals(toast()));
        // After signing in, user 10001 holds 36 points.
        assertEquals(36, stored("users", "uid", "10001").get("point").getAsInt());

        // the service modules: the property office's phone
        RecyclerView modules = hub.findViewById(R.id.recycler_header);
        item(modules, "物业电话").performClick();
        Intent dial = shadowOf(hub).getNextStartedActivity();
        // The 物业电话 module starts an intent carrying the office's tel: number.
        assertEquals("tel:0571-88870101", dial.getDataString());

        // the round button leads back to the community list
        hub.findViewById(R.id.fab).performClick();
        assertEquals(JLCommunityListActivity.class.getName(), nextName(hub));

        // the same day again: shown as signed in, and the ad is not shown again
        MainActivity again = open(MainActivity.class);
        ImageView signedIn = again.findViewById(R.id.iv_qiandao);
        waitFor(() -> shadowOf(signedIn.getDrawable()).getCreatedFromResId() == R.drawable.iv_qiandao);
        // The latest dialog is still the closed ad, so reopening the hub showed no new one.
        assertEquals(ad, ShadowDialog.getLatestDialog());
    }
}
