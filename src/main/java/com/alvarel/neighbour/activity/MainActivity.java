/*
 * Hosts four tab fragments in one container and switches between them with show and hide, so each
 * one keeps its state once created. Fragments the fragment manager restores after recreation are
 * found again by their tags, and only the missing ones are created. The public static handler is
 * replaced on every onCreate. It lets the home fragment report a failed request. That report only
 * raises a flag, and the next selection or reselection of tab 0 clears it by calling transferMsg
 * on the home fragment.
 */
package com.alvarel.neighbour.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.alvarel.idoru.entity.TabEntity;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.BaseActivity;
import com.alvarel.neighbour.fragment.NewHomeFragment;
import com.alvarel.neighbour.fragment.NewLifeBuyFragment;
import com.alvarel.neighbour.fragment.NewXlbFragment;
import com.alvarel.neighbour.fragment.ShoppingFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 金林住户端主界面：底部页签切换首页、喜乐邦、生活购和商城四个页面。
 * The static handler is how the home page reports back: message 5 (a home request failed) makes
 * the home page reload the next time its tab is chosen.
 */
public class MainActivity extends BaseActivity implements OnTabSelectListener {

    /** 首页请求失败 */
    public static final int MSG_HOME_FAILED = 5;

    /**
     * Static and reassigned in each onCreate, so it always points at the handler of the newest
     * instance.
     */
    public static Handler handler;

    /**
     * Titles and both icon arrays are indexed by tab position and must keep the same length and
     * order as fragments.
     */
    private final String[] mTitles = {"首页", "喜乐邦", "生活购", "商城"};
    private final int[] mIconSelectIds = {R.drawable.adltab_home_select, R.drawable.tab_xilebang_select,
            R.drawable.adltab_gushi_select, R.drawable.tab_shop_select};
    private final int[] mIconUnselectIds = {R.drawable.adltab_home_unselect, R.drawable.tab_xilebang_unselect,
            R.drawable.adltab_gushi_unselect, R.drawable.tab_shop_unselect};

    private CommonTabLayout mTabLayout;
    private FragmentManager fragmentManager;
    private NewHomeFragment newHomeFragment;
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Combined with the index, for example "main_tab_2", this is the tag that lets restored
     * fragments be found again.
     */
    private static final String TAB_TAG = "main_tab_";
    /** Set by message 5; the home page reloads once when its tab is chosen again. */
    private boolean homeNeedsReload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首页自己留出状态栏高度(top_view)，所以状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activityneighbourmain);
        // The fragments use the handler as soon as their first requests answer, so it is set
        // before they are added.
        initHandler();

        fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // After recreation the manager may already hold these fragments; reusing them avoids
            // adding a second copy to the container.
            fragments[i] = fragmentManager.findFragmentByTag(TAB_TAG + i);
        }
        if (fragments[0] == null) {
            fragments[0] = NewHomeFragment.getInstance();
        }
        if (fragments[1] == null) {
            fragments[1] = NewXlbFragment.getInstance();
        }
        if (fragments[2] == null) {
            fragments[2] = NewLifeBuyFragment.getInstance();
        }
        if (fragments[3] == null) {
            fragments[3] = ShoppingFragment.getInstance();
        }
        // The cast relies on slot 0 always holding a NewHomeFragment.
        newHomeFragment = (NewHomeFragment) fragments[0];

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabLayout = (CommonTabLayout) findViewById(R.id.layout_tab);
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        // The first tab's fragment is added here directly rather than through the listener.
        setTabSelection(0);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_HOME_FAILED) {
                    homeNeedsReload = true;
                }
            }
        };
    }

    /**
     * Fragments are added the first time their tab is chosen and only shown or hidden after that;
     * each change is committed at once so isAdded() is current for the next one.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Hides every added fragment, including the one about to be shown, in the same
            // transaction that shows or adds the chosen one.
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.frame_main, fragments[index], TAB_TAG + index);
        }
        // Allowing state loss keeps the commit from throwing after the state has been saved; the
        // cost is that such a change may not survive a restore.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onTabSelect(int position) {
        setTabSelection(position);
        reloadHomeIfFailed(position);
    }

    @Override
    public void onTabReselect(int position) {
        reloadHomeIfFailed(position);
    }

    private void reloadHomeIfFailed(int position) {
        // The flag is cleared only when the home fragment is attached; otherwise it stays set for
        // a later tap. For example: the home request fails, the user is on tab 2 and taps tab 0,
        // so the flag is cleared and the home page reloads.
        if (position == 0 && homeNeedsReload && newHomeFragment.isAdded()) {
            homeNeedsReload = false;
            newHomeFragment.transferMsg();
        }
    }
}
