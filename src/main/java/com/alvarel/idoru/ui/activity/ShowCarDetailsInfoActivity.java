/*
 * Takes the ListBean extra from the launching intent, casts it to
 * CarsListResponse.ResultBean.ListBean and hands it to ShowCarDetailsInfoFragment. Missing extras
 * fail on getExtras(), and a value of another type makes the cast throw.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.model.bean.CarsListResponse;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ShowCarDetailsInfoFragment;

public class ShowCarDetailsInfoActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        CarsListResponse.ResultBean.ListBean listBean = (CarsListResponse.ResultBean.ListBean) getIntent().getExtras().get("ListBean");
        setMainFragment(new ShowCarDetailsInfoFragment(listBean), "车辆认证详情");
    }
}
