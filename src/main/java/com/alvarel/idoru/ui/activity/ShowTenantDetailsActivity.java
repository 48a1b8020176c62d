/*
 * Takes the ListBean extra, casts it to HouseListResponseFromTenant.ResultBean and passes it to
 * ShowTenantDetailsInfoFragment under 租房认证信息. Missing extras fail on getExtras(), and a mismatched
 * type makes the cast throw.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShowTenantDetailsInfoFragment;

public class ShowTenantDetailsActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        HouseListResponseFromTenant.ResultBean listBean = (HouseListResponseFromTenant.ResultBean) getIntent().getExtras().get("ListBean");
        setMainFragment(new ShowTenantDetailsInfoFragment(listBean), "租房认证信息");

    }
}
