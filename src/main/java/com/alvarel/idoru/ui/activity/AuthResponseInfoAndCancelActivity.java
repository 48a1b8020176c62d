/*
 * Opens the authorization detail and cancel screen by handing a new
 * AuthResponseInfoAndCancelFragment to setMainFragment, titled 授权访问.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AuthResponseInfoAndCancelFragment;

public class AuthResponseInfoAndCancelActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AuthResponseInfoAndCancelFragment(),"授权访问");
    }
}
