/*
 * Opens the app-choice screen by handing a new ChooseWhichAppToStartFragment to setMainFragment,
 * with the title 选择app.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ChooseWhichAppToStartFragment;

public class ChooseWhichAppToStartActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ChooseWhichAppToStartFragment(),"选择app");
    }
}
