/*
 * Placeholder refresh listener that loads nothing. Each pull-down or pull-up posts a delayed
 * message, and after 5000 ms it reports result 0 back to the layout.
 */
package com.alvarel.neighbour.widget.pulltorefreshview;

import android.os.Handler;
import android.os.Message;

/**
 * 这个类是对下拉或上拉的监听类
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
	 * has one, such as the UI thread.
	 */
	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件刷新完毕了哦！
				pullToRefreshLayout.refreshFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 千万别忘了告诉控件加载完毕了哦！
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}.sendEmptyMessageDelayed(0, 5000);
	}

}
