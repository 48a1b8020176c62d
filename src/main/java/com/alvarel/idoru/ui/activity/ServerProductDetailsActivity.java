/*
 * Hosts ServerProductDetailsFragment as the only content, with the toolbar title 服务单详情 (service
 * order details).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServerProductDetailsFragment;

public class ServerProductDetailsActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ServerProductDetailsFragment(),"服务单详情");
    }
}
