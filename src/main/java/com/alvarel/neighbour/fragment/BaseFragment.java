/*
 * Base fragment that keeps the host activity from onCreate and a list of Retrofit calls, all of
 * which are cancelled in onDestroy. Subclasses add their requests to callList and override initUI.
 */
package com.alvarel.neighbour.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alvarel.neighbour.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected List<Call> callList;//请求集合
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        callList=new ArrayList<>();
    }




    /**
     *初始化界面
     */
    protected void initUI(View view) {

    }
    /**
     *初始化标题栏
     */
    protected Toolbar initToolBar(View view,int rightButton,String name) {
        // Both views must exist in the passed layout, or the calls below fail. The built-in title
        // is blanked so that only the custom text_title view shows a title, and rightButton is a
        // menu resource id.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar_comm);
        TextView titleTv = (TextView) view.findViewById(R.id.text_title);
        toolbar.setTitle("");
        toolbar.inflateMenu(rightButton);
        titleTv.setText(name);
        return  toolbar;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each call left in the list is cancelled, so its callbacks are not delivered after the
        // fragment is gone.
        if (callList != null && callList.size() > 0) {
            for (Call call : callList) {
                if (call != null) {
                    call.cancel();
                }
            }
        }
    }
}
