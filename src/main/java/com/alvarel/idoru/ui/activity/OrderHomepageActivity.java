/*
 * Opens the order centre by handing a new OrderHomepageFragment to setMainFragment, with the title
 * 订单中心.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.OrderHomepageFragment;

public class OrderHomepageActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new OrderHomepageFragment(),"订单中心");
    }
}
