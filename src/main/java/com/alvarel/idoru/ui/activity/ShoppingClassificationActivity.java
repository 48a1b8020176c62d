/*
 * Hosts ShoppingClassificationFragment as the screen's only content, with the toolbar title 分类
 * (categories).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShoppingClassificationFragment;

public class ShoppingClassificationActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ShoppingClassificationFragment(),"分类");
    }
}
