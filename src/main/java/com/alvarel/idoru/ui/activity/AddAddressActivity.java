/*
 * Opens the add-address screen by handing a new AddAddressFragment to setMainFragment, with the
 * title 添加地址 ("add address").
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddAddressFragment;

public class AddAddressActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddAddressFragment(),"添加地址");
    }
}
