/*
 * Opens the visitor-invitation-with-car screen by handing a new
 * GenerateTempInviterCodeWithCarFragment to setMainFragment, titled 访客邀请.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.GenerateTempInviterCodeWithCarFragment;

public class GenerateInviterCodeWithCarActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new GenerateTempInviterCodeWithCarFragment(),"访客邀请");
    }
}
