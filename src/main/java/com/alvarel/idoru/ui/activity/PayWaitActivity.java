/*
 * Hosts PayWaitCarListFragment under the title 停车缴费 (parking payment), and turns the toolbar's iv
 * image into a button that opens PayCarRecordsActivity.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.PayWaitCarListFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class PayWaitActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new PayWaitCarListFragment(), "停车缴费");
        // The iv view is looked up only after setMainFragment has run. It is then made visible,
        // given the record drawable through Glide, and wired as the records button.
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.record).into(imageView);
        imageView.setOnClickListener(v -> IntentUtil.redirectActivity(context, PayCarRecordsActivity.class));
    }
}
