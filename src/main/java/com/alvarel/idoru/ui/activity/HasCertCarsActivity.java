/*
 * Lists certified vehicles by handing a new CarsCertficationListFragment to setMainFragment, with
 * the title 车辆认证.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.CarsCertficationListFragment;

public class HasCertCarsActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new CarsCertficationListFragment(),"车辆认证");
    }
}
