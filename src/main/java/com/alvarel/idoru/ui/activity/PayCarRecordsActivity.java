/*
 * Shows PayCarRecordFragment under the title 停车记录 and adds a toolbar menu icon that opens a
 * CarChangeBottomFragment bottom sheet.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.CarChangeBottomFragment;
import com.alvarel.idoru.ui.fragment.PayCarRecordFragment;

public class PayCarRecordsActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new PayCarRecordFragment(),"停车记录");
        // R.id.iv must exist in the toolbar layout; otherwise iv is null and the following calls
        // throw.
        ImageView iv= (ImageView) toolbar.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.ic_menu).into(iv);
        // Created once and reused on every tap; the sheet's show() does nothing while it is added.
        CarChangeBottomFragment child = new CarChangeBottomFragment();
        iv.setOnClickListener((v) ->{
            // The sheet is shown under the tag "BuildingChangeBottomFragment", which is the name
            // to use when looking it up in the fragment manager.
            child.show(getSupportFragmentManager(), "BuildingChangeBottomFragment");
        });
    }
}
