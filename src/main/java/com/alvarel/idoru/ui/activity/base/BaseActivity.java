/*
 * Base screen for the app's activities. On creation it registers the instance in the application's
 * shared activity list, and on destroy it removes it. It binds views with ButterKnife whenever a
 * layout is set, and wires the toolbar on request. It hides the soft keyboard on presses outside
 * the focused field, plays a slide animation on back, and reports resume and pause to the
 * analytics agent. Subclasses must assign toolbar and textTitle before calling initToolBar, and
 * must call setContentView before onDestroy, because unbinder is only assigned there.
 */
package com.alvarel.idoru.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.utils.HideInputUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {
   /**
    * Set to this activity in onCreate for subclasses that need a Context.
    */
   public Context context;
    Unbinder unbinder;
    protected TextView textTitle;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // Adds the activity only if it is not already in the shared list, so a repeated onCreate
        // does not add a duplicate entry.
        if (!NeighbourApplication.activityList.contains(this) &&
                !this.getClass().isInstance(LoginActivity.class)) {
            NeighbourApplication.addActivity(this);
        }
        KLog.e("activityList.size:-------"+NeighbourApplication.activityList.size());
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
        // Binding runs after the layout is inflated so ButterKnife can find the views.
        // setStatusBar runs first so subclasses can style the bar before binding.
        unbinder = ButterKnife.bind(this);
    }
    // Hook for subclasses to style the status bar; does nothing by default
    protected void setStatusBar() {
    }

    /**
     * Requires toolbar and textTitle to be assigned first. The window title is blanked so that
     * only textTitle shows the text, and the navigation icon calls onBackPressed, which also plays
     * the back slide animation.
     */
    protected void initToolBar(String title) {
        setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.navigation_bar_icon_return);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        textTitle.setText(title);
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, hides the keyboard when HideInputUtils judges that the touch falls outside
        // the focused view, then dispatches the event normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        // Events the window does not consume fall through to the activity's own onTouchEvent.
        return onTouchEvent(event);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared list before teardown. The unbind call assumes
        // setContentView already ran, since unbinder is only set there.
        NeighbourApplication.finishSingleActivity(this);
        super.onDestroy();
        unbinder.unbind();
    }
}
