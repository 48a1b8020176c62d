/*
 * Hosts RealEstateCertficationFragment as the only content, with the toolbar title 房产认证 (property
 * certification).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.RealEstateCertficationFragment;

public class RealEsateCertficationActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new RealEstateCertficationFragment(), "房产认证");
    }
}
