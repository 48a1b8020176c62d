/*
 * Hosts UpdateAddressFragment as the screen's only content, with the toolbar title 编辑收获地址 passed
 * to setMainFragment.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.UpdateAddressFragment;

public class UpdateAddressActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new UpdateAddressFragment(),"编辑收获地址");
    }
}
