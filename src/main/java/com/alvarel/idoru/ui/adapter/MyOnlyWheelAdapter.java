/*
 * Shows each house of a building without units as one text row in android.R.id.text1, and reports
 * the row the user focuses to the listener set by the picker. The house object and its adapter
 * position are passed on. Nothing is reported while no listener is set.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.ui.fragment.ChooseCommunityAddressBottomSheetsFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * House list of a building without units, showing each house's name.
 * Like BuildingAdapter, a row is chosen when it takes focus.
 */
public class MyOnlyWheelAdapter extends CommonAdapter<HourseListResponse.ResultBean.HouseListBeanX> {
    private ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.HouseListBeanX> mOnItemSelectedListener;

    public MyOnlyWheelAdapter(Context context, int layoutId, List<HourseListResponse.ResultBean.HouseListBeanX> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemSelectedListener(ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.HouseListBeanX> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void convert(ViewHolder holder, HourseListResponse.ResultBean.HouseListBeanX t, int position) {
        holder.setText(android.R.id.text1, t.getHouse_name());
        // The focus listener is set again on every bind, so a recycled row always reports the
        // house it shows now and not one it held before. The lambda captures t and position from
        // this bind.
        holder.getConvertView().setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(t, position);
            }
        });
    }
}
