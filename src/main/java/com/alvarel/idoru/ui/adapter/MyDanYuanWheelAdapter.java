/*
 * Lists the building's units by name. When a row gains focus, it reports that unit and its
 * position to the listener, if one has been set.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.ui.fragment.ChooseCommunityAddressBottomSheetsFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Unit list of a building that has units, showing each unit's name.
 * Like BuildingAdapter, a row is chosen when it takes focus.
 */
public class MyDanYuanWheelAdapter extends CommonAdapter<HourseListResponse.ResultBean.UnitListBean> {
    /**
     * The listener is optional; it stays null until it is set and can be set at any time.
     */
    private ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean> mOnItemSelectedListener;

    public MyDanYuanWheelAdapter(Context context, int layoutId, List<HourseListResponse.ResultBean.UnitListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemSelectedListener(ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void convert(ViewHolder holder, HourseListResponse.ResultBean.UnitListBean t, int position) {
        // The row layout given to the constructor must contain a view with the id
        // android.R.id.text1.
        holder.setText(android.R.id.text1, t.getUnit_name());
        // The focus listener is reset on every bind, so a reused row always reports the unit it is
        // bound to right now.
        holder.getConvertView().setOnFocusChangeListener((v, hasFocus) -> {
            // Only a gain of focus is reported, and only if a listener exists at that moment.
            if (hasFocus && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(t, position);
            }
        });
    }
}
