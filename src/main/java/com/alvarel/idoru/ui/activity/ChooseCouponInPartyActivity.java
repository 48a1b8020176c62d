/*
 * Opens the party coupon list by handing a new CouponInPartyFragment to setMainFragment, with the
 * title 优惠卷.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.CouponInPartyFragment;

public class ChooseCouponInPartyActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new CouponInPartyFragment(),"优惠卷");
    }
}
