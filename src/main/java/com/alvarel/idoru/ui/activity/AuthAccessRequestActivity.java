/*
 * Shows AuthAccessRequestFragment titled 授权访问 and turns the toolbar's spare icon into a help
 * button. The icon is made visible and given the menu_des drawable through Glide. A tap opens a
 * web view titled 访客邀请说明 ("visitor invitation instructions") on the invite-help URL.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.AuthAccessRequestFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class AuthAccessRequestActivity extends BaseToolBarAndSwipeBackActivity {

    @Override
    public void initMainFragment() {
        setMainFragment(new AuthAccessRequestFragment(),"授权访问");
        // The toolbar layout must contain R.id.iv, or iv is null and the next line throws.
        ImageView iv= (ImageView) toolbar.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(iv);
        iv.setOnClickListener((v) ->{
            // The help URL is read at click time from NeighbourApplication.urlResult; before it has
            // loaded a toast asks to refresh.
            if (NeighbourApplication.urlResultMissing()) return;
            IntentUtil.redirectWebView(context,"访客邀请说明", NeighbourApplication.urlResult.getInviteHelp(),false,"","");});
    }
}
