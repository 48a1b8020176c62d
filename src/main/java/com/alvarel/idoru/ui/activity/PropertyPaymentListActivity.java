/*
 * Hosts PropertyPaymentListFragment under the title 物业缴费 (property fee payment), and turns the
 * toolbar's iv image into a button that opens PropertyPaymentRecordListActivity.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PropertyPaymentListFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class PropertyPaymentListActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new PropertyPaymentListFragment(), "物业缴费");
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        // fitCenter scales the record drawable to fit inside the image view and keeps its aspect
        // ratio.
        Glide.with(context).load(R.drawable.record).fitCenter().into(imageView);
        imageView.setOnClickListener(v -> IntentUtil.redirectActivity(context, PropertyPaymentRecordListActivity.class));
    }
}
