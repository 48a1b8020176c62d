/*
 * Hosts the pension product home fragment in the shared toolbar-and-swipe-back base screen, titled
 * 产品.
 */
package com.alvarel.idoru.ui.activity.PensionProduct;

import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PensionproductHomeFramgnet;

public class PensionproductHomeActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PensionproductHomeFramgnet(),"产品");
    }
}
