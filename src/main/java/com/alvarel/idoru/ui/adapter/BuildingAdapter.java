/*
 * Lists buildings in a RecyclerView. A building is reported to the chooser's item-selected
 * listener when its row gains focus, not when it is clicked.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.view.View;

import com.alvarel.idoru.model.bean.BuildingListResponse;
import com.alvarel.idoru.ui.fragment.ChooseCommunityAddressBottomSheetsFragment;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public  class BuildingAdapter extends CommonAdapter<BuildingListResponse.ResultBean> {
    public BuildingAdapter(Context context, int layoutId, List<BuildingListResponse.ResultBean> datas) {
        super(context, layoutId, datas);
    }
    /**
     * Optional; while it is null, focus changes are only logged.
     */
    ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener mOnItemSelectedListener;
    public void setOnItemSelectedListener(ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener onItemSelectedListener){
        mOnItemSelectedListener=onItemSelectedListener;
    }
    @Override
    protected void convert(ViewHolder holder, BuildingListResponse.ResultBean t, final int position) {
        // Test entries show the raw name, while other buildings get 栋 appended, so a name of 12
        // displays as 12栋.
        if (t.isTest()) {
            holder.setText(android.R.id.text1,t.getBuilding_name());
        }else {
            holder.setText(android.R.id.text1,t.getBuilding_name()+"栋");
        }

        // A fresh listener replaces the previous one on each bind, so a recycled row reports the
        // item and position it currently shows.
        holder.getConvertView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                KLog.d("RecyclerAdapter", "onFocusChange hasFocus:" + hasFocus + ",position:" + position);
                // Losing focus is ignored; only gaining focus notifies the listener.
                if (hasFocus) {
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(t,position);
                    }
                }
            }
        });
    }
}
