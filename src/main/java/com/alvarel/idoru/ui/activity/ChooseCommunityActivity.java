/*
 * Opens the community picker by handing a new ChooseCommunityBottomSheetsFragment to
 * setMainFragment, with the title 选择小区.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ChooseCommunityBottomSheetsFragment;

public class ChooseCommunityActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ChooseCommunityBottomSheetsFragment(),"选择小区");
    }
}
