/*
 * Callback pair that a list widget calls to ask for fresh data or for more.
 */
package com.alvarel.neighbour.widget.recyclerView.listener;

/**
 * Told by PullRefreshRecycleView when the list is pulled down to refresh or scrolled to its end.
 */
public interface LoadDataListener {
    void onRefresh();

    void onLoadMore();
}
