/*
 * Hosts TempInviterFragment under 临时邀请 (temporary invitation), and turns the toolbar's iv image
 * into a help button.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.TempInviterFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class TempInvitorActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new TempInviterFragment(),"临时邀请");

        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(imageView);
        imageView.setOnClickListener(v ->{
            // The tap does nothing while urlResultMissing() is true. Otherwise redirectWebView
            // opens getInviteHelp() under the title 访客邀请说明.
            if (NeighbourApplication.urlResultMissing()) return;
            IntentUtil.redirectWebView(context,"访客邀请说明", NeighbourApplication.urlResult.getInviteHelp(),false,"","");
        });
    }
}
