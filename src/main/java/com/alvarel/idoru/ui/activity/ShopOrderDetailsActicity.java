/*
 * Hosts ShopOrderDetailsFragment as the screen's only content, with the toolbar title 订单详情 (order
 * details).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShopOrderDetailsFragment;

public class ShopOrderDetailsActicity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ShopOrderDetailsFragment(),"订单详情");
    }
}
