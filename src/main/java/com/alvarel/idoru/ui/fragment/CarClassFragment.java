/*
 * Lists the car classes of one brand and lets the user pick one. The brand id comes in through the
 * constructor and is read back from the arguments in onCreate. onInitView builds the adapter,
 * registers with EventBus and requests the classes through CarBandLogic, whose showCarBand
 * callback refills the list. A PostMessge2CarClassEvent reloads the list for another brand.
 * Tapping a row posts the chosen class and then a CarModelEvent with its class id.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarClassResponse;
import com.alvarel.idoru.model.bean.CarModelEvent;
import com.alvarel.idoru.model.bean.SetBrandClassEvent;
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

public class CarClassFragment extends BaseFragment implements ICarBandView<CarClassResponse> {
    CarBandLogic carBandLogic;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CommonAdapter<CarClassResponse.ResultBean> mAdapter;
    /**
     * Created together with the field so the adapter can wrap it; each refill changes it in place.
     */
    private List<CarClassResponse.ResultBean> mDatas = new ArrayList<>();
    private String brandId;

    /**
     * The brand id is also kept in the arguments, so a fragment the system recreates gets it back.
     */
    public CarClassFragment(String brandId) {
        this.brandId = brandId;
        Bundle args = new Bundle();
        args.putString("brandId", brandId);
        setArguments(args);
    }

    public CarClassFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor value with the copy in the arguments, which is the copy that
        // survives recreation.
        brandId = getArguments().getString("brandId");
    }

    @Override
    protected void onInitView() {
        // Unregistered in onDestroy, so the subscription lasts from view setup until the fragment
        // is destroyed.
        EventBus.getDefault().register(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<CarClassResponse.ResultBean>(getContext(), R.layout.item_text_left, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CarClassResponse.ResultBean bean, int position) {
                holder.setText(android.R.id.text1, bean.getClass_name());
                // A new listener is set each time a row is bound, so a recycled row always posts
                // the bean it currently shows.
                holder.getConvertView().setOnClickListener(v -> {
                    // SetBrandClassEvent is posted before CarModelEvent. Subscribers in EventBus's
                    // default posting mode handle the first event before the second is sent.
                    EventBus.getDefault().post(new SetBrandClassEvent(bean));
                    EventBus.getDefault().post(new CarModelEvent(bean.getClass_id()));
                });
            }
        };
        rv.setAdapter(mAdapter);
        rv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        initDatas();

    }


    private void initDatas() {
        carBandLogic = new CarBandLogic();
        carBandLogic.attachView(this);
        carBandLogic.getCarClass(brandId);
    }

    @Subscribe
    public void onEventReceived(PostMessge2CarClassEvent event) {
        // Loads the classes of the event's brand but leaves brandId and the arguments set to the
        // first brand.
        carBandLogic.getCarClass(event.getBrandId());
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    public void showCarBand(CarClassResponse response) {
        mDatas.clear();
        // The whole list is replaced, so no class from the previous brand remains.
        mDatas.addAll(response.getResult());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview;
    }
}
