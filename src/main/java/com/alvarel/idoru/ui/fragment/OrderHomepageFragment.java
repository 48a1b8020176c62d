/*
 * Shows orders in four tabs, each an OrderTabProdcutAllListFragment filtered by status. A
 * FragmentPagerAdapter over the child fragment manager supplies the pages and their titles, and
 * the TabLayout builds its tabs from that adapter.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alvarel.idoru.R;

import java.util.ArrayList;
import java.util.List;

public class OrderHomepageFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.layout_tab)
    TabLayout mTabLayout;


    /**
     * Kept in the same order as the page list, since both are read by the same position.
     */
    private final List<String> titlenames = new ArrayList<>();

    @Override
    protected void onInitView() {
        final List<Fragment> list_fragment = new ArrayList<>();
        // The status filter is a comma-separated list; the first tab asks for all three statuses
        // the other tabs use one at a time.
        list_fragment.add(new OrderTabProdcutAllListFragment("wait_pay,success,cancel"));
        list_fragment.add(new OrderTabProdcutAllListFragment("wait_pay"));
        list_fragment.add(new OrderTabProdcutAllListFragment("success"));
        list_fragment.add(new OrderTabProdcutAllListFragment("cancel"));

        titlenames.add("全部");
        titlenames.add("待付款");
        titlenames.add("已支付");
        titlenames.add("已取消");


        // The child fragment manager is used because the pages are nested inside this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return list_fragment.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 4, which must match the sizes of both lists indexed by getItem and
                // getPageTitle.
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titlenames.get(position);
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
        // Called after the adapter is set, so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.order_home;
    }
}
