/*
 * Hosts ServiceProvidersFragment as the screen's only content, with the toolbar title 服务商 (service
 * providers).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServiceProvidersFragment;

public class ServiceProvidersCertActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ServiceProvidersFragment(),"服务商");
    }
}
