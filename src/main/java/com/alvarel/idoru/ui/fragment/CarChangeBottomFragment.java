/*
 * Bottom sheet that lists the user's cars by license plate and reports the chosen plate through
 * EventBus. PayCarMoneyLogic fetches the cars and hands them to showCarListSuccess, which refills
 * the list the adapter shows. Tapping a row posts a SendCarIdEvent and closes the sheet, and a
 * failure only shows a toast.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarOrderListResponse;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarChangeBottomFragment extends BaseBottomSheetFrag implements CarWaitListView<List<CarOrderListResponse.ResultBean>> {
    @BindView(R.id.rv)
    RecyclerView mRv;
    CommonAdapter mAdapter;
    /**
     * The adapter holds this list, so showCarListSuccess clears and refills it in place.
     */
    private List<CarOrderListResponse.ResultBean> data;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, rootView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(manager);
        PayCarMoneyLogic logic = new PayCarMoneyLogic();
        logic.attachView(this);
        logic.getCarList();
        mRv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        data = new ArrayList<>();
        mRv.setAdapter(mAdapter = new CommonAdapter<CarOrderListResponse.ResultBean>(mContext, R.layout.item_text_center, data) {
            @Override
            protected void convert(ViewHolder holder, CarOrderListResponse.ResultBean bean, int position) {
                // Each row shows only the plate text.
                holder.setText(android.R.id.text1, bean.getLicense_plate());
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The value sent as the event's carId is the row's license plate.
                EventBus.getDefault().post(new SendCarIdEvent(String.valueOf(data.get(position).getLicense_plate())));
                dismiss();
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
    public void showCarListSuccess(List<CarOrderListResponse.ResultBean> data) {
        this.data.clear();
        this.data.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing, so the rows from any earlier result stay on screen.
     */
    @Override
    public void showEmptyView() {

    }


    /**
     * This is an inner, non-static class, so creating one needs an instance of this fragment, as
     * the click listener has. Its value is fixed once built.
     */
    public class SendCarIdEvent {
        private final String carId;

        public String getCarId() {
            return carId;
        }

        public SendCarIdEvent(String carId) {
            this.carId = carId;
        }
    }
}
