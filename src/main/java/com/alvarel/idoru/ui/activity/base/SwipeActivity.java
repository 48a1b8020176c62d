/*
 * Turns on edge swipe-to-close on top of BaseActivity. It forwards the create, post-create and
 * destroy lifecycle calls to SwipeBackHelper and configures the current page's swipe edge,
 * sensitivity and close threshold.
 */
package com.alvarel.idoru.ui.activity.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;

public class SwipeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // The page must be registered by SwipeBackHelper.onCreate before getCurrentPage can
        // configure it.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动
                .setSwipeBackEnable(true)
                .setSwipeEdge(150)//可滑动的范围。px。200表示为左边200px的屏幕
                .setSwipeEdgePercent(0.2f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
                .setSwipeSensitivity(0.5f)//对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setClosePercent(0.8f);//触发关闭Activity百分比
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the base teardown, which has already removed the activity
        // from the shared list.
        SwipeBackHelper.onDestroy(this);
    }
}
