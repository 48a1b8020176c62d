/*
 * Hosts ServiceTypeBottomFragment as the main content, with the toolbar title 服务商类型 (service
 * provider types).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServiceTypeBottomFragment;

public class ServiceTypesActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ServiceTypeBottomFragment(),"服务商类型");
    }
}
