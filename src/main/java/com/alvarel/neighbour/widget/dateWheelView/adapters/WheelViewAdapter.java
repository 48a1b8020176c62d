package com.alvarel.neighbour.widget.dateWheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based wheel adapter. getItem and getEmptyItem receive a cachedView that may be reused
 * instead of building a new view. Registered DataSetObservers let the wheel react when the
 * adapter's data changes.
 */
public interface WheelViewAdapter {
	
    // item的数量
    int getItemsCount();

    /**
     * 获取一个item
     * @param index item的索引
     * @param cachedView 缓存的View
     * @param parent ViewGroup
     * @return 一个item
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取一个EmptyView
     * @param cachedView 缓存的View
     * @param parent ViewGroup
     * @return 一个EmptyView
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * 注册一个DataSetObserver
     * @param observer 被注册的DataSetObserver
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册一个DataSetObserver
     * @param observer 已注册的DataSetObserver
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
