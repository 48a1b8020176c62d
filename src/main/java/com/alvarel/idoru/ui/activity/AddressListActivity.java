/*
 * Opens the delivery-address list by handing a new AddressListFragment to setMainFragment, with
 * the title 收货地址 ("delivery address").
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddressListFragment;

public class AddressListActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddressListFragment(),"收货地址");
    }
}
