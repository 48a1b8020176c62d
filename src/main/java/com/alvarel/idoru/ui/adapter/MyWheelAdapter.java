/*
 * Abstract wheel-view adapter base over building entries that keeps the given Context and leaves
 * item rendering to subclasses.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;

import com.alvarel.idoru.model.bean.BuildingListResponse;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public abstract class MyWheelAdapter extends BaseWheelAdapter<BuildingListResponse.ResultBean> {

    private Context mContext;

    public MyWheelAdapter(Context context){
        mContext=context;
    }
}
