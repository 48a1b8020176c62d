/*
 * Shows the property-order payment result and sends both the toolbar's navigation button and the
 * back key to PropertyPaymentListActivity.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayResultForPropertyOrderFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class PayResultForPropertyOrderActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayResultForPropertyOrderFragment(), "支付结果");
        toolbar.setNavigationOnClickListener(null);
        toolbar.setNavigationOnClickListener(v -> sendUpdatePayCarList());
    }


    /**
     * Despite the name, it posts no event and only redirects to PropertyPaymentListActivity.
     */
    private void sendUpdatePayCarList() {
        IntentUtil.redirectActivity(this, PropertyPaymentListActivity.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always redirects to the property payment list instead of
        // taking the default path.
        sendUpdatePayCarList();
    }
}
