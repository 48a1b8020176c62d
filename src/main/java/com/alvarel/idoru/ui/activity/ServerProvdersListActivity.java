/*
 * Hosts ServerProvdersListFragment as the screen's only content, with the toolbar title 服务商
 * (service providers).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServerProvdersListFragment;

public class ServerProvdersListActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ServerProvdersListFragment(),"服务商");
    }
}
