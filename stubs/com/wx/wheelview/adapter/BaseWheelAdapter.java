/*
 * Stand-in for the WheelView library (com.wx.wheelview, not served by any registry): the row
 * adapter of a WheelView. Written from the app's call sites.
 */
package com.wx.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelView;

import java.util.List;

/**
 * Rows over mList; subclasses make each row's view in bindView. Every row gets the wheel's row
 * height.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList;

    /** Called by WheelView.setWheelData. */
    public void setData(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = bindView(position, convertView, parent);
        // The list keeps its own flags in a row's params (a measured row is added, not attached),
        // so only the height is set on params the row already has.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = WheelView.itemHeight(parent.getContext());
        if (params == null) {
            params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
        return view;
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
