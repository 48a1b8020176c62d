/*
 * Base screen without swipe-back that inflates the shared toolbar-plus-frame layout, paints the
 * status bar black, finds the toolbar, title and frame views, and then asks the subclass for its
 * main fragment. The views are looked up before initMainFragment so that initToolBar, reached
 * through setMainFragment, has a toolbar to work on.
 */
package com.alvarel.idoru.ui.activity.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.alvarel.idoru.R;

public abstract class BaseToolBarNOSwipeBackActivity extends BaseActivity {

    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_toolbar_middlefragment);
        StatusBarCompat.setStatusBarColor(this, Color.BLACK);
        toolbar = (Toolbar) findViewById(R.id.include);
        textTitle = (TextView) findViewById(R.id.text_title);
        frameLayout= (FrameLayout) findViewById(R.id.frame_main);
        initMainFragment();
    }

    /**
     * Each call adds another fragment to frame_main unless one was restored there; it is meant
     * to be called once from initMainFragment.
     */
    protected void setMainFragment(Fragment fragment,String title) {
        // The toolbar is configured before the early-return check, so a recreated screen still
        // gets its title.
        initToolBar(title);
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // A fragment the FragmentManager restored after recreation makes this return, so the
        // passed-in instance is dropped and the restored one kept.
        if (fm.findFragmentById(R.id.frame_main) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.frame_main, fragment).show(fragment);

        transaction.commit();
    }



    public abstract void initMainFragment();
}
