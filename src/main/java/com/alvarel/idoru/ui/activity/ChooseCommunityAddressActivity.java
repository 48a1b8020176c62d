/*
 * Opens the building-number picker by handing a new ChooseCommunityAddressBottomSheetsFragment to
 * setMainFragment, with the title 选择楼栋号.
 */
package com.alvarel.idoru.ui.activity;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ChooseCommunityAddressBottomSheetsFragment;

public class ChooseCommunityAddressActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new ChooseCommunityAddressBottomSheetsFragment(),"选择楼栋号");
    }
}
