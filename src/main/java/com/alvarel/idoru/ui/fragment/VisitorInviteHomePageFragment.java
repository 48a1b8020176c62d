/*
 * Holds two child fragments, for ongoing and finished visitor records, in a ViewPager with tabs
 * titled from the adapter. The page list is built in onInitView and served by position. The child
 * fragment manager ties the pages to this fragment's lifecycle. A button opens the send page.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.VisitorSendPageActivity;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitorInviteHomePageFragment extends BaseFragment {

    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_vistor_home_page;
    }

    @Override
    protected void onInitView() {
        // New instances are created on each call. After recreation, FragmentPagerAdapter reuses
        // fragments it already finds in the child manager and calls getItem only for pages it
        // cannot find.
        List<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(new VisitorTabDuringFragment());
        list_fragment.add(new VisitorTabHasDoneFragment());
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }

            @Override
            public int getCount() {
                // The fixed count of 2 must match the size of list_fragment, or getItem would
                // index past its end.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 is the ongoing tab. Any other position gets the finished title.
                return position == 0 ? "进行中" : "已结束";
            }
        });
        // All three callbacks are empty, so this listener adds no behaviour.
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
        // This call must come after setAdapter, because the tabs are built from the adapter's page
        // count and titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        // Opens VisitorSendPageActivity from the tv_send_save button.
        IntentUtil.redirectActivity(getContext(), VisitorSendPageActivity.class);
    }
}
