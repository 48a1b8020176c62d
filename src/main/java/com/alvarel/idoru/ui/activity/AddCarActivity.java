/*
 * Opens the vehicle certification screen by handing a new AddCarCertFragment to setMainFragment,
 * with the title 车辆认证.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddCarCertFragment;

public class AddCarActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddCarCertFragment(),"车辆认证");
    }
}
