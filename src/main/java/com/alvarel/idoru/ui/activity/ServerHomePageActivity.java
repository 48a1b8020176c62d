/*
 * Hosts ServerHomePageFragment as the screen's only content, with the toolbar title 服务单 (service
 * orders).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServerHomePageFragment;

public class ServerHomePageActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ServerHomePageFragment(),"服务单");
    }
}
