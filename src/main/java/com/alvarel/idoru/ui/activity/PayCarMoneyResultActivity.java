/*
 * Shows the parking payment result and sends both the toolbar's navigation button and the back key
 * to PayWaitActivity, while posting a sticky event so the waiting list refreshes.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayResultFragment;
import com.alvarel.idoru.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;

public class PayCarMoneyResultActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayResultFragment(), "支付结果");
        toolbar.setNavigationOnClickListener(null);
        toolbar.setNavigationOnClickListener(v -> sendUpdatePayCarList());
    }


    /**
     * The event is posted sticky, so a subscriber that registers after this call still receives
     * the latest UpdateWaitCarListEvent.
     */
    private void sendUpdatePayCarList() {
        IntentUtil.redirectActivity(this, PayWaitActivity.class);
        EventBus.getDefault().postSticky(new UpdateWaitCarListEvent());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never takes the default path and always goes through the
        // redirect and the event post.
        sendUpdatePayCarList();
    }

    /**
     * Marker event with no data; as a non-static inner class, each instance is tied to the
     * activity that creates it.
     */
    public class UpdateWaitCarListEvent {


    }
}
