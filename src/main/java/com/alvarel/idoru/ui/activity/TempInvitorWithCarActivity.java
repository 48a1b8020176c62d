/*
 * Hosts TempInviterwithCarFragment under 临时车辆 (temporary vehicle), and turns the toolbar's iv
 * image into a help button for the invitation help page.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.TempInviterwithCarFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class TempInvitorWithCarActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new TempInviterwithCarFragment(),"临时车辆");
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.iv);
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(imageView);
        imageView.setOnClickListener(v ->{
            // The tap does nothing while urlResultMissing() is true. Otherwise it opens the same
            // getInviteHelp() page in a web view screen.
            if (NeighbourApplication.urlResultMissing()) return;
            IntentUtil.redirectWebView(context,"访客邀请说明", NeighbourApplication.urlResult.getInviteHelp(),false,"","");
        });
    }
}
