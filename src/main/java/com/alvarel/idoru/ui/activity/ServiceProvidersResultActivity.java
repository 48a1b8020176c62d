/*
 * Reads the sellerId extra from the launching intent and passes it to
 * ServiceProvidersResultFragment under 服务商. The intent must carry extras, because a null
 * getExtras() is dereferenced here.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ServiceProvidersResultFragment;

public class ServiceProvidersResultActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        String sellerId = (String) getIntent().getExtras().get("sellerId");
        setMainFragment(new ServiceProvidersResultFragment(sellerId),"服务商");
    }
}
