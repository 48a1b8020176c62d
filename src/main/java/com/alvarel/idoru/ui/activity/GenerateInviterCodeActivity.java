/*
 * Opens the temporary-invitation screen by handing a new GenerateTempInviterCodeFragment to
 * setMainFragment, with the title 临时邀请.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.GenerateTempInviterCodeFragment;

public class GenerateInviterCodeActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new GenerateTempInviterCodeFragment(),"临时邀请");
    }
}
