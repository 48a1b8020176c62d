/*
 * Opens the coupon list by handing a new CouponFragment to setMainFragment, with the title 优惠卷.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.CouponFragment;

public class ChooseCouponActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new CouponFragment(),"优惠卷");

    }
}
