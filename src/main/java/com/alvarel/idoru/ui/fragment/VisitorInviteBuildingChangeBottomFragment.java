/*
 * A bottom sheet that lists houses for the user to pick one. The list given to the constructor
 * feeds the adapter directly, and each row's text is set by HouseNameUtils. Tapping a row posts
 * that house bean on the default EventBus and then dismisses the sheet. Any subscriber to
 * HouseListResponse.ResultBean receives the choice.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitorInviteBuildingChangeBottomFragment  extends BaseBottomSheetFrag {
    @BindView(R.id.rv)
    RecyclerView mRv;

    private List<HouseListResponse.ResultBean> data;
    /**
     * Declared with a raw type. It is assigned an adapter typed to the house beans.
     */
    CommonAdapter mAdapter;

    /**
     * Used by the system when it recreates the fragment; the list then starts out empty.
     */
    public VisitorInviteBuildingChangeBottomFragment() {
        this.data = new ArrayList<>();
    }

    /**
     * The list is kept by reference and shared with the adapter. The system recreates the
     * fragment through the no-argument constructor, so this list is not restored after process death.
     */
    public VisitorInviteBuildingChangeBottomFragment(List<HouseListResponse.ResultBean> data) {
        this.data = data;
    }
    @Override
    public void initView() {
        // The annotated fields are bound here against rootView, so mRv stays null until initView
        // runs.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        // The value 1 is the vertical orientation, which draws a divider between stacked rows.
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));

        mAdapter = new CommonAdapter<HouseListResponse.ResultBean>(mContext, R.layout.item_text_center, data) {
            @Override
            protected void convert(ViewHolder holder, HouseListResponse.ResultBean item, int pos) {
                // mDatas is the adapter's list, which is the same list as data, so this gives the
                // same bean as item.
                HouseListResponse.ResultBean resultBean = mDatas.get(pos);
                // The row layout must contain a TextView with the platform id text1.
                TextView view = holder.getView(android.R.id.text1);
                HouseNameUtils.setHouseName(view, resultBean);
            }
        };
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bean itself is the event, so subscribers match on its type. It is posted
                // before dismiss, while the list is still in place.
                EventBus.getDefault().post(data.get(position));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }
}
