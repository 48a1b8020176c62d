/*
 * Opens the identity certification screen by handing a new IDCertificationFragment to
 * setMainFragment, with the title 身份认证.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.IDCertificationFragment;

public class IDCertificationActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new IDCertificationFragment(),"身份认证");
    }
}
