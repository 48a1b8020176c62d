/*
 * Opens the order payment screen by handing a new PayOrderFragment to setMainFragment, with the
 * title 支付订单.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayOrderFragment;

public class PayOrderActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayOrderFragment(),"支付订单");
    }
}
