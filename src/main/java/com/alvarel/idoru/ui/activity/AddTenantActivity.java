/*
 * Opens the tenant certification screen by handing a new AddTenantFragment to setMainFragment,
 * with the title 添加租客认证.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddTenantFragment;

public class AddTenantActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddTenantFragment(),"添加租客认证");
    }
}
