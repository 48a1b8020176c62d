/*
 * Lists the unit's houses by name. When a row gains focus, it reports that house and its position
 * to the listener, if one has been set.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.ui.fragment.ChooseCommunityAddressBottomSheetsFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * House list of the chosen unit, showing each house's name.
 * Like BuildingAdapter, a row is chosen when it takes focus.
 */
public class HouseWithAntherSituationAdapter extends CommonAdapter<HourseListResponse.ResultBean.UnitListBean.HouseListBean> {
    private ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean.HouseListBean> mOnItemSelectedListener;

    public HouseWithAntherSituationAdapter(Context context, int layoutId, List<HourseListResponse.ResultBean.UnitListBean.HouseListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemSelectedListener(ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean.HouseListBean> onItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void convert(ViewHolder holder, HourseListResponse.ResultBean.UnitListBean.HouseListBean t, int position) {
        // The row layout passed to the constructor must contain a view with the id
        // android.R.id.text1.
        holder.setText(android.R.id.text1, t.getHouse_name());
        // The focus listener is set again on each bind, so a reused row reports the house it is
        // currently bound to, never an earlier one.
        holder.getConvertView().setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus reports nothing. The listener is checked when focus arrives, so it may
            // be set after binding.
            if (hasFocus && mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(t, position);
            }
        });
    }
}
