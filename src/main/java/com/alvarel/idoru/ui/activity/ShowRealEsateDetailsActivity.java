/*
 * Takes the ListBean extra, casts it to HouseListResponseFromTenant.ResultBean and passes it to
 * ShowRealEsateDetailsInfoFragment under 房产详情. Missing extras fail on getExtras(), and a value of
 * another type makes the cast throw.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShowRealEsateDetailsInfoFragment;

public class ShowRealEsateDetailsActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        HouseListResponseFromTenant.ResultBean listBean = (HouseListResponseFromTenant.ResultBean) getIntent().getExtras().get("ListBean");
        setMainFragment(new ShowRealEsateDetailsInfoFragment(listBean), "房产详情");

    }
}
