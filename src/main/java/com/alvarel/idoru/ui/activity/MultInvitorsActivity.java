/*
 * Shows MultInvitersFragment titled 聚会邀请 ("party invitation") and turns the toolbar's spare icon
 * into a help button. The icon is made visible and given the menu_des drawable through Glide. A
 * tap opens a web view titled 访客邀请说明 on the same invite-help URL used for visitor invitations.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.MultInvitersFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class MultInvitorsActivity extends BaseToolBarAndSwipeBackActivity {
    @Override
    public void initMainFragment() {
        setMainFragment(new MultInvitersFragment(),"聚会邀请");
        // R.id.iv must exist in the toolbar layout, or the following setVisibility call throws on
        // null.
        ImageView iv= (ImageView) toolbar.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(iv);
        iv.setOnClickListener((v) ->{
            // Reads urlResult at click time; before it has loaded a toast asks to refresh.
            if (NeighbourApplication.urlResultMissing()) return;
            IntentUtil.redirectWebView(context,"访客邀请说明", NeighbourApplication.urlResult.getInviteHelp(),false,"","");});
    }
}
