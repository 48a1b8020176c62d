/*
 * Shows ConnectHomeFragment titled 关联用户 ("linked users") and turns the toolbar's spare icon into a
 * help button. The icon is made visible and given the menu_des drawable through Glide. A tap opens
 * a web view titled 关联用户说明 on the relevance-help URL.
 */
package com.alvarel.idoru.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.ui.activity.base.BaseToolBarAndSwipeBackActivity;
import com.alvarel.idoru.ui.fragment.ConnectHomeFragment;
import com.alvarel.idoru.utils.IntentUtil;

public class ConnectHomeActivity extends BaseToolBarAndSwipeBackActivity {
 
  
    @Override
    public void initMainFragment() {
        setMainFragment(new ConnectHomeFragment(),"关联用户");
               // The toolbar layout must contain R.id.iv; otherwise iv is null and setVisibility
               // below throws.
               ImageView iv= (ImageView) toolbar.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        Glide.with(context).load(R.drawable.menu_des).fitCenter().into(iv);
        iv.setOnClickListener((v) ->{
            // The relevance help URL comes from NeighbourApplication.urlResult at click time;
            // before it has loaded a toast asks to refresh.
            if (NeighbourApplication.urlResultMissing()) return;
            IntentUtil.redirectWebView(context,"关联用户说明", NeighbourApplication.urlResult.getRelevanceHelp(),false,"","");});
    }

}
