/*
 * Stand-in for hongyang's baseAdapter library (com.zhy base-rvadapter, not served by any registry):
 * one row type of a MultiItemTypeAdapter. Written from the app's call sites.
 */
package com.zhy.adapter.recyclerview.base;

/**
 * One kind of row: its layout, which items it shows, and how it binds them.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
