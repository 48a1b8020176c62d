/*
 * Stand-in for the WheelView library (com.wx.wheelview, not served by any registry): a wheel
 * adapter showing each item's text. Written from the app's call sites.
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

/**
 * Each row is a WheelItem with String.valueOf(item).
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        WheelItem item = convertView instanceof WheelItem ? (WheelItem) convertView : new WheelItem(mContext);
        item.setText(String.valueOf(mList.get(position)));
        return item;
    }
}
