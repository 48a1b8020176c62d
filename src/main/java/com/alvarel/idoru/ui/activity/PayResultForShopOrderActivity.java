/*
 * Hosts PayResultForShopOrderFragmnet as the screen's only content and hands setMainFragment the
 * toolbar title 支付成功 (payment succeeded).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayResultForShopOrderFragmnet;

public class PayResultForShopOrderActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new PayResultForShopOrderFragmnet(),"支付成功");
    }
}
