/*
 * Opens the property certification screen by handing a new AddRealEsateFragment to
 * setMainFragment, with the title 房产认证.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddRealEsateFragment;

public class AddRealEsateActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddRealEsateFragment(),"房产认证");
    }
}
