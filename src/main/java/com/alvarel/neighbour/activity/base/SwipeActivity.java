/*
 * Turns on swipe-to-go-back for every activity that extends it by hooking SwipeBackHelper into
 * three lifecycle calls. onCreate sets up the page after the base activity is created,
 * onPostCreate completes that setup, and onDestroy releases it.
 */
package com.alvarel.neighbour.activity.base;

import android.os.Bundle;

import com.jude.swipbackhelper.SwipeBackHelper;

public class SwipeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SwipeBackHelper.onCreate(this);
		SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true)
	   .setSwipeBackEnable(true)//设置是否可滑动
	   .setSwipeEdge(100)//可滑动的范围
	   .setSwipeEdgePercent(0.1f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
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

		SwipeBackHelper.onDestroy(this);
	}
}
