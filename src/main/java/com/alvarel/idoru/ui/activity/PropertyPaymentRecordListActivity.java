/*
 * Hosts PropertyPaymentRecordListFragment under 物业缴费, and turns the toolbar's iv image into a
 * building-switch button that shows BuildingChangeBottomFragment as a dialog.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.BuildingChangeBottomFragment;
import com.alvarel.idoru.ui.fragment.PropertyPaymentRecordListFragment;

public class PropertyPaymentRecordListActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new PropertyPaymentRecordListFragment(), "物业缴费");
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.exchangebuilding).fitCenter().into(imageView);
        // One dialog fragment is created per initMainFragment call and reused for every tap. show
        // adds it to the support fragment manager under the tag BuildingChangeBottomFragment.
        BuildingChangeBottomFragment buildingChangeBottom = new BuildingChangeBottomFragment();
        imageView.setOnClickListener(v -> buildingChangeBottom.show(getSupportFragmentManager(), "BuildingChangeBottomFragment"));
    }
}
