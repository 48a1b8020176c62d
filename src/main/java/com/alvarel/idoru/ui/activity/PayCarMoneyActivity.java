/*
 * Opens the parking payment screen by handing a new PayCarMoneyFragment to setMainFragment, with
 * the title 停车缴费.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayCarMoneyFragment;

public class PayCarMoneyActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayCarMoneyFragment(),"停车缴费");
    }
}
