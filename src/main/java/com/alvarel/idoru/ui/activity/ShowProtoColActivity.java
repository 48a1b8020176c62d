/*
 * Opens ShowProtoColFragment as the main content, titled "用户协议" (user agreement).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.fragment.ShowProtoColFragment;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;

/**
 * Hosts the registration agreement page.
 */
public class ShowProtoColActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ShowProtoColFragment(), "用户协议");
    }
}
