/*
 * Checks which screen each row of the community list opens for the signed-in user: a manager gets
 * a different main screen per community, and a resident without a house is sent to
 * AddressInfoActivity. communities() is the route both tests share. It opens Home, waits for both
 * banners so Home has finished loading, taps the round button and returns the list's RecyclerView.
 * Each test then waits for all three rows before it taps one.
 */
package com.alvarel.idoru;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.ui.activity.JLCommunityListActivity;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.neighbour.activity.AddressInfoActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The community list (Home's round button): each community opens its side. */
public class CommunityTest extends AppTest {

    @Test
    public void communitiesOpenTheManagersMainScreenOrTheResidentsSide() {
        signIn(MANAGER);
        RecyclerView list = communities();
        Activity screen = (Activity) list.getContext();
        // Rows arrive after loading, so tapping before all three exist would find no matching
        // item.
        waitFor(() -> list.getChildCount() == 3);
        item(list, "翠苑一区").performClick();
        assertEquals(MainActivity.class.getName(), nextName(screen));
        item(list, "金色家园").performClick();
        assertEquals(com.alvarel.neighbour.activity.MainActivity.class.getName(), nextName(screen));
    }

    @Test
    public void aResidentWithoutAHouseBindsOneFirst() {
        // after a user with houses has been here and logged out (as Settings' 退出登录 does)
        signIn(MANAGER);
        communities();
        // Clearing the token between the two sign-ins leaves the state a previous user's logout
        // leaves, so the second user starts from it rather than from a fresh install.
        SharePrefrenceUtil.clearLoginToken();
        signIn(NO_HOUSE);
        RecyclerView list = communities();
        waitFor(() -> list.getChildCount() == 3);
        item(list, "翠苑一区").performClick();
        assertEquals(AddressInfoActivity.class.getName(), nextName((Activity) list.getContext()));
    }

    /** The launcher, "ADL", Home's houses loaded, then the round button: the community list. */
    static RecyclerView communities() {
        MainActivity main = openMain();
        android.support.v4.view.ViewPager banners = main.findViewById(R.id.viewpager);
        waitFor(() -> banners.getAdapter().getCount() == 2);
        main.findViewById(R.id.fab).performClick();
        JLCommunityListActivity screen = next(main);
        return screen.findViewById(R.id.recycler_view);
    }
}
