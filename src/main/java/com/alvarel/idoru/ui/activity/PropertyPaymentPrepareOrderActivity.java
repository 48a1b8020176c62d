/*
 * Builds its own toolbar-and-fragment screen on BaseActivity instead of the swipe-back base.
 * onCreate inflates the layout, binds toolbar and textTitle, then calls initMainFragment. That
 * method adds PropertyPaymentPrepareOrderFragment to frame_main only when the container is empty.
 * A re-created activity therefore keeps the fragment the FragmentManager restored instead of
 * stacking a second copy. In both branches the title is set and the toolbar's record icon opens
 * PropertyPaymentRecordListActivity.
 */
package com.alvarel.idoru.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.base.BaseActivity;
import com.alvarel.idoru.ui.fragment.PropertyPaymentPrepareOrderFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class PropertyPaymentPrepareOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar_middlefragment);
        // These fields must be assigned before initMainFragment runs, because it looks up iv
        // inside toolbar.
        toolbar = (Toolbar) findViewById(R.id.include);
        textTitle = (TextView) findViewById(R.id.text_title);
        initMainFragment();
    }

    public void initMainFragment() {
        // An empty frame_main means a first launch. A fragment already there came back with the
        // saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_main) == null) {
            setMainFragment(new PropertyPaymentPrepareOrderFragment(), "物业缴费");
        } else {
            // The fragment already exists, so only the toolbar title is set again and nothing is
            // added.
            initToolBar("物业缴费");
        }
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.record).fitCenter().into(imageView);
        imageView.setOnClickListener(v -> IntentUtil.redirectActivity(context, PropertyPaymentRecordListActivity.class));
    }

    /**
     * Sets the title, then adds the fragment to frame_main and commits. Calling it on a container
     * that already holds one would stack two fragments, which the check in initMainFragment
     * avoids.
     */
    protected void setMainFragment(Fragment fragment, String title) {
        initToolBar(title);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.frame_main, fragment).show(fragment);
        fragmentTransaction.commit();
    }
}
