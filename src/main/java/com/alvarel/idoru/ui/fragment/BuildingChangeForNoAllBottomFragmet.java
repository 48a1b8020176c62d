/*
 * Bottom sheet for switching the current house. It lists the user's houses with no "all" entry and
 * colors the default one blue. On a tap it closes, announces the choice and asks the server to
 * make that house the default. PropertyPaymentLogic fills the list through showHouses. HouseLogic
 * reports the default-house result through LoadView, where success posts a ChangeHouseSuccesEvent.
 * So a successful switch sends two events: CurrentHouseEvent at once, and the success event when
 * the request returns.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.presenter.HouseLogic;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.neighbour.utils.MyToast;
import com.event.ChangeHouseSuccesEvent;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BuildingChangeForNoAllBottomFragmet extends BaseBottomSheetFrag implements IPropertyPaymentView.IHouseView, LoadView {
    @BindView(R.id.rv)
    RecyclerView mRv;
    CommonAdapter mAdapter;
    /**
     * Kept as a field, while HouseLogic exists only as a local that the click listener captures.
     */
    PropertyPaymentLogic logic;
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
        logic = new PropertyPaymentLogic();
        logic.setiHouseView(this);
        logic.getHouses();
        // The click listener captures this local, which keeps it reachable for as long as the
        // adapter holds the listener.
        HouseLogic houseLogic = new HouseLogic();
        houseLogic.attachView(this);
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        data = new ArrayList<>();
        mRv.setAdapter(mAdapter = new CommonAdapter<HouseListResponse.ResultBean>(mContext, R.layout.item_home_change_building, data) {
            @Override
            protected void convert(ViewHolder holder, HouseListResponse.ResultBean bean, int position) {
                HouseListResponse.ResultBean resultBean = mDatas.get(position);
                TextView tv = holder.getView(android.R.id.text1);
                // The value is compared as a string, so only exactly "1" marks the default; null
                // or any other value gets black text.
                if ("1".equals(bean.getIs_default())) {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.blue500));
                } else {
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.txt_black));
                }
                HouseNameUtils.setHouseName((TextView) holder.getView(android.R.id.text1), resultBean);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                dismiss();
                // 发送切换小区的事件
                EventBus.getDefault().post(new CurrentHouseEvent(data.get(position)));
                // A successful request comes back through onLoadSuccessResponse below.
                houseLogic.setDefaultHouse(data.get(position).getHouse_id());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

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
        this.data.addAll(data);
        // Guards the refresh against a call made while no adapter has been set.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by LoadView; nothing happens when the request finishes, only success is handled.
     */
    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onLoadSuccessResponse(Object o) {
        // Sent only after the server accepts the new default, unlike CurrentHouseEvent, which goes
        // out on the tap.
        EventBus.getDefault().post(new ChangeHouseSuccesEvent());
    }
}
