/*
 * Opens the invitation-letter screen by handing a new MultInvitersGenerateFragment to
 * setMainFragment, with the title 邀请函.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.MultInvitersGenerateFragment;

public class MultInvitersGenerateActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new MultInvitersGenerateFragment(),"邀请函");

    }
}
