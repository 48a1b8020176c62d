/*
 * Hosts ChooseCarBrandFragment under the title 选择品牌 and tells the rest of the app when the user
 * backs out of choosing a brand.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.model.bean.CancelChooseCarBrandEvent;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ChooseCarBrandFragment;

import org.greenrobot.eventbus.EventBus;

public class ChooseCarBrandActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new ChooseCarBrandFragment(),"选择品牌");
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then a CancelChooseCarBrandEvent is posted on the
        // default EventBus so subscribers learn that no brand was chosen.
        super.onBackPressed();
        EventBus.getDefault().post(new CancelChooseCarBrandEvent());
    }
}
