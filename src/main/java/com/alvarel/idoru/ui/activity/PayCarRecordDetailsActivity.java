/*
 * Opens PayCarRecordDetailsFragment as the main content, titled "停车记录详情" (parking record details).
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayCarRecordDetailsFragment;

/**
 * Hosts the details of one parking payment record, opened from the record list.
 */
public class PayCarRecordDetailsActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayCarRecordDetailsFragment(), "停车记录详情");
    }
}
