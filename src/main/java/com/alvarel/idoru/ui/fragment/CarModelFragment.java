/*
 * Shows the car models that belong to one class id in a RecyclerView. Tapping a model posts a
 * SetCarModelEvent with that row's bean and finishes the hosting activity. The first load uses the
 * class id saved in the arguments and runs through a CarBandLogic presenter, which reports back
 * through showCarBand or onFailure. Each later PostClassIdEvent from EventBus reloads the list for
 * the new id. The fragment is registered on EventBus in onInitView and unregistered in onDestroy.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarModelResponse;
import com.alvarel.idoru.model.bean.PostClassIdEvent;
import com.alvarel.idoru.model.bean.SetCarModelEvent;
import com.alvarel.idoru.presenter.CarBandLogic;
import com.alvarel.idoru.presenter.view.ICarBandView;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CarModelFragment extends BaseFragment implements ICarBandView<CarModelResponse> {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter holds a reference to mDatas, so the list is cleared and refilled in place and
     * never replaced.
     */
    private CommonAdapter<CarModelResponse.ResultBean> mAdapter;
    private List<CarModelResponse.ResultBean> mDatas = new ArrayList<>();
    /**
     * Created in initDatas, which runs at the end of onInitView. onReceivedClassId calls this
     * presenter, so it must be set before any PostClassIdEvent arrives.
     */
    CarBandLogic carBandLogic;
    private String classId;

    /**
     * The class id is also kept in the arguments, so a fragment the system recreates gets it back.
     */
    public CarModelFragment(String classId) {
        this.classId = classId;
        Bundle args = new Bundle();
        args.putString("classId", classId);
        setArguments(args);
    }

    /**
     * Leaves classId and the arguments unset. onCreate reads classId back from the arguments.
     */
    public CarModelFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the field from the arguments. An instance built with the one-argument
        // constructor gets back the same id it stored there.
        classId = getArguments().getString("classId");
    }

    @Override
    protected void onInitView() {
        // Registered here rather than in onCreate, so events are only delivered once the views and
        // the adapter exist.
        EventBus.getDefault().register(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<CarModelResponse.ResultBean>(getContext(), R.layout.item_text_left, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CarModelResponse.ResultBean bean, int i) {
                holder.setText(android.R.id.text1, bean.getModel_name());
                // Posts the chosen bean for SetCarModelEvent subscribers to pick up, then closes
                // the activity.
                holder.getConvertView().setOnClickListener(view -> {
                    EventBus.getDefault().post(new SetCarModelEvent(bean));
                    getActivity().finish();
                });
            }
        };
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(mAdapter);
        // The value 1 is the vertical orientation, which draws one divider under each row.
        rv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Runs last, so the adapter is already attached when a response reaches showCarBand.
        initDatas();
    }

    @Subscribe
    public void onReceivedClassId(PostClassIdEvent event) {
        // Reuses the presenter built in initDatas. The new result replaces the current rows in
        // showCarBand.
        carBandLogic.getCarModel(event.getClassId());
    }

    private void initDatas() {
        carBandLogic = new CarBandLogic();
        carBandLogic.attachView(this);
        carBandLogic.getCarModel(classId);
    }

    @Override
    public void onFailure(String message) {
        MyToast.showShortToast(message);
        // Announces that every current row is removed and then empties the backing list, so a
        // failed load leaves the list empty instead of showing the previous class's models.
        mAdapter.notifyItemRangeRemoved(0, mAdapter.getItemCount());
        mDatas.clear();
    }

    @Override
    public void showCarBand(CarModelResponse response) {
        // Replaces the whole list with the response and then redraws every row. An empty result
        // gives an empty list.
        mDatas.clear();
        mDatas.addAll(response.getResult());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onInitView, so a destroyed fragment no longer receives
        // PostClassIdEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview;
    }
}
