/*
 * Start screen with two buttons, each opening a different activity: one goes to MainActivity and
 * the other to LoginActivity.
 */
package com.alvarel.idoru.ui.fragment;

import android.view.View;
import butterknife.OnClick;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.idoru.activity.LoginActivity;

public class ChooseWhichAppToStartFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_fragment_choose_app;
    }

    /**
     * Needs no setup beyond its layout.
     */
    @Override
    protected void onInitView() {

    }


    @OnClick({R.id.bt_go_adl, R.id.bt_go_jinlin})
    public void onViewClicked(View view) {
        // The clicked view's id picks the destination; any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_go_adl:
                IntentUtil.redirectActivity(getContext(),MainActivity.class);
                break;
            case R.id.bt_go_jinlin:
                IntentUtil.redirectActivity(getContext(), LoginActivity.class);
                break;
        }
    }
}
