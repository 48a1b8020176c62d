/*
 * Hosts TenantsRealEsateListFragment as the screen's only content, with the toolbar title 租客房产列表
 * (tenant property list).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.TenantsRealEsateListFragment;

public class TenantsRealEsateListActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new TenantsRealEsateListFragment(),"租客房产列表");
    }
}
