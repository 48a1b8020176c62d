/*
 * Hosts ShopingListFragment as the screen's only content, with the toolbar title 商品列表 (product
 * list).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShopingListFragment;

public class ShopingListWithNoCategoryNameActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ShopingListFragment(), "商品列表");
    }
}
