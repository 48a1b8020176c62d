/*
 * Opens the add-relation screen by handing a new AddConnectUserFragment to setMainFragment, titled
 * 添加关联; it extends the NOSwipeBack base instead.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarNOSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AddConnectUserFragment;

public class AddConnectUserActivity extends BaseToolBarNOSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new AddConnectUserFragment(),"添加关联");
    }
}
