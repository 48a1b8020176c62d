/*
 * Passes the community list it was started with to a new CommFragment, shown under the title 选择小区.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.CommFragment;

import java.util.ArrayList;

public class CommActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        // getParcelableArrayListExtra gives null when the starter put nothing under this key, so
        // CommFragment must cope with a null list.
        ArrayList more_list = getIntent().getParcelableArrayListExtra("CityIndexResponse.ResultBean");
        setMainFragment(new CommFragment(more_list), "选择小区");
    }
}
