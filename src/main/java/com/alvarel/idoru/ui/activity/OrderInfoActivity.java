/*
 * Opens the order confirmation screen by handing a new OrderInfoFragment to setMainFragment, with
 * the title 确认订单.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.OrderInfoFragment;

public class OrderInfoActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new OrderInfoFragment(),"确认订单");
    }
}
