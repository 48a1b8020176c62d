/*
 * Bottom sheet that lists the user's houses under an extra "全部" (all) entry and reports the chosen
 * house id to the payment record list. initView requests the houses through PropertyPaymentLogic
 * and sets up an adapter over the data list, and showHouses refills that same list. Tapping a row
 * posts an event carrying the house id as a string, then closes the sheet.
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
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuildingChangeBottomFragment extends BaseBottomSheetFrag implements IPropertyPaymentView.IHouseView {
    @BindView(R.id.rv)
    RecyclerView mRv;
    CommonAdapter mAdapter;
    /**
     * The adapter holds this list, so it is changed in place rather than replaced.
     */
    private List<HouseListResponse.ResultBean> data;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        PropertyPaymentLogic logic = new PropertyPaymentLogic();
        logic.setiHouseView(this);
        logic.getHouses();
        // 1 is the vertical orientation constant, matching the vertical LinearLayoutManager.
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        data = new ArrayList<>();
        mRv.setAdapter(mAdapter = new CommonAdapter<HouseListResponse.ResultBean>(mContext, R.layout.item_text_center, data) {
            @Override
            protected void convert(ViewHolder holder, HouseListResponse.ResultBean bean, int position) {
                // Reads the row by position from the adapter's list, which is the same item as
                // bean.
                HouseListResponse.ResultBean resultBean = mDatas.get(position);
                HouseNameUtils.setHouseName((TextView) holder.getView(android.R.id.text1), resultBean);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Row 0 is the placeholder added in showHouses, so the fetched houses sit one
                // position later than in the server list.
                EventBus.getDefault().post(new PropertyPaymentRecordListFragment.SendHourseId2PropertyPatmentRecordListEvent(String.valueOf(data.get(position).getHouse_id())));
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });

    }

    @Override
    public void onFailure(String msg) {
        MyToast.showLongToast(msg);
    }

    @Override
    public void showHouses(List<HouseListResponse.ResultBean> data) {
        this.data.clear();
        // The placeholder goes first and the fetched houses follow, so two fetched houses give
        // three rows.
        this.data.add(new HouseListResponse.ResultBean("全部", ""));
        this.data.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

}
