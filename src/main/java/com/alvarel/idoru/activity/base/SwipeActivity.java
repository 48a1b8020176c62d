/*
 * Adds swipe-to-close behaviour to every activity that extends it by wiring SwipeBackHelper into
 * the lifecycle. The page is registered in onCreate, configured right after, completed in
 * onPostCreate and released in onDestroy.
 */
package com.alvarel.idoru.activity.base;

import com.alvarel.idoru.ui.activity.base.BaseActivity;
import android.os.Bundle;
import com.jude.swipbackhelper.SwipeBackHelper;

public class SwipeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        SwipeBackHelper.onCreate(this);
        // This configuration must follow SwipeBackHelper.onCreate, since getCurrentPage looks up
        // the page that call registered for this activity.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)
                .setSwipeBackEnable(true)
                .setSwipeEdge(150)
                .setSwipeEdgePercent(0.2f)
                .setSwipeSensitivity(0.5f)
                .setClosePercent(0.8f);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        //把这个方法放到Activity的onDestroy()中使用，必须的
        SwipeBackHelper.onDestroy(this);
    }
}
