/*
 * Shows four order lists in swipeable tabs, one per status filter, and jumps to a tab when a
 * sticky CurrentItemPositionEvent is received. onInitView builds the four pages and their titles
 * in matching order, hands them to a pager adapter and links the tab bar to the pager. It
 * registers on the bus only after that, so a sticky event already posted is handled once the pager
 * is ready. onDestroy unregisters and removes the sticky event, so a later instance does not jump
 * to an old position.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.event.CurrentItemPositionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServerHomePageFragment extends BaseFragment {





    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.order_home;
    }

    /**
     * Titles are kept in the same order as the pages; this is a field so that getPageTitle can
     * read it.
     */
    private final List<String> titlenames = new ArrayList<>();

    @Override
    protected void onInitView() {

        final List<Fragment> list_fragment = new ArrayList<>();

        // The order of these calls fixes the tab order: indices 0 to 3 match the titles below, and
        // the last page gets an empty status.
        list_fragment.add(new OrderTabProdcutCanclePayListFragment("wait_confirm"));
        list_fragment.add(new OrderTabProdcutCanclePayListFragment("in"));
        list_fragment.add(new OrderTabProdcutCanclePayListFragment("finish"));
        list_fragment.add(new OrderTabProdcutCanclePayListFragment(""));

        titlenames.add("待确认");
        titlenames.add("进行中");
        titlenames.add("已完成");
        titlenames.add("全部");

        // The child fragment manager is used, so the pages live inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return list_fragment.get(i);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titlenames.get(position);
            }

            @Override
            public int getCount() {
                // This fixed count must match both lists; a larger value would make getItem and
                // getPageTitle index past their ends.
                return 4;
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Must follow setAdapter, because the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        // Registered last, so a sticky event delivered during registration finds the pager already
        // set up.
        EventBus.getDefault().register(this);


    }


    /**
     * No thread mode is given, so the event runs on the posting thread; a sticky event delivered
     * on registering runs on the thread that called register.
     */
    @Subscribe(sticky = true)
    public void setCurrentItem(CurrentItemPositionEvent event) {
        mViewPager.setCurrentItem(event.getPosition());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The sticky event is cleared as well as unregistered, otherwise the next registration
        // would receive the same position again.
        EventBus.getDefault().removeStickyEvent(CurrentItemPositionEvent.class);
    }
}
