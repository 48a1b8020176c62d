/*
 * Opens ResetPswFragment as the main content under the title "重置密码" (reset password).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.fragment.ResetPswFragment;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;

/**
 * Hosts the reset-password form ("forgot password" on the login page).
 */
public class ResetPswActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ResetPswFragment(), "重置密码");
    }
}
