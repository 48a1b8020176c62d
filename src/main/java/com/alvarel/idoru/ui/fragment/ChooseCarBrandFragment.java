/*
 * Lets the user pick a car brand from an indexed list with sticky section headers and a side
 * letter bar. Tapping a brand posts SetBrandEvent. The first tap adds a CarClassFragment for that
 * brand; later taps hide any model list and send the new brand id to the existing class fragment
 * by event. A CarModelEvent adds a CarModelFragment on its first arrival and afterwards shows it
 * again and sends it the new class id as PostClassIdEvent. Brands load once through CarBandLogic
 * into showCarBand, which feeds the adapter, the index bar and the header decoration from the same
 * list.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarBandResponse;
import com.alvarel.idoru.model.bean.CarModelEvent;
import com.alvarel.idoru.model.bean.PostClassIdEvent;
import com.alvarel.idoru.model.bean.SetBrandEvent;
import com.alvarel.idoru.presenter.CarBandLogic;
import com.alvarel.idoru.presenter.view.ICarBandView;
import com.alvarel.idoru.ui.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.alvarel.idoru.ui.adapter.MySuspensionDecoration;
import com.alvarel.idoru.utils.FragmentUtils;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCarBrandFragment extends BaseFragment implements ICarBandView<List<CarBandResponse.ResultBean.BrandListBean>> {

    @BindView(R.id.rv_cat)
    RecyclerView rvCat;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private CommonAdapter<CarBandResponse.ResultBean.BrandListBean> mAdapter;
    /**
     * The same list object is shared by the adapter, the index bar and the header decoration.
     */
    private List<CarBandResponse.ResultBean.BrandListBean> mDatas = new ArrayList<>();
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    /**
     * Both child fragments are created on first use and then reused. Later selections reach them
     * through EventBus instead of being recreated.
     */
    CarModelFragment carModelFragment;
    CarClassFragment carClassFragment;
    /**
     * Fetched from the activity on first use inside the click and event handlers.
     */
    FragmentManager supportFragmentManager;
    FragmentUtils fragmentUtils = new FragmentUtils();
    private Stack<Fragment> fragmentStack = new Stack<>();

    @Override
    protected void onInitView() {

        init();
    }

    private void init() {
        EventBus.getDefault().register(this);
        rvCat.setLayoutManager(mManager = new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<CarBandResponse.ResultBean.BrandListBean>(getContext(), R.layout.item_text_left, mDatas) {
            @Override
            protected void convert(ViewHolder holder, CarBandResponse.ResultBean.BrandListBean bean, int i) {
                holder.setText(android.R.id.text1, bean.getBrand_name());
                // Posts the chosen brand before deciding whether the class list needs to be
                // created or only told about the new brand.
                holder.getConvertView().setOnClickListener(view -> {
                    EventBus.getDefault().post(new SetBrandEvent(bean));
                    if (supportFragmentManager == null) supportFragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    if (carClassFragment == null) {
                        // The brand id is passed through the constructor only for this first
                        // instance. Later brands travel as PostMessge2CarClassEvent.
                        carClassFragment = new CarClassFragment(bean.getBrand_id());
                        beginTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out)
                                .add(R.id.rv_car_class, carClassFragment, CarClassFragment.class.getSimpleName())
                                .show(carClassFragment);
                        beginTransaction.commit();
                    } else {
                        KLog.d("find fragment " + supportFragmentManager.findFragmentByTag(CarClassFragment.class.getSimpleName()));
                        Fragment carModel = supportFragmentManager.findFragmentByTag(CarModelFragment.class.getSimpleName());
                        // Changing brands hides the model list left over from the previous brand.
                        // The transaction is committed only when that fragment exists.
                        if (carModel != null)
                            beginTransaction.hide(carModel).commit();
                        EventBus.getDefault().post(new PostMessge2CarClassEvent(bean.getBrand_id()));

                    }


                });
            }
        };
        rvCat.setAdapter(mAdapter);
        // Draws the sticky section headers, 35dp tall with 16sp black text on a light grey
        // background. It keeps its own list reference, which showCarBand refreshes.
        rvCat.addItemDecoration(mDecoration = new MySuspensionDecoration(getContext(), mDatas)
                .setmTitleHeight((int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())))
                .setColorTitleBg(0xFFefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
        );
        // The value 1 is the vertical orientation, which draws one divider under each row.
        rvCat.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Connects the side index to the hint TextView shown while it is pressed and to the layout
        // manager it scrolls.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        initDatas();
    }

    /**
     * Runs when a car class is chosen. The first event creates the model list with that class id;
     * later events reuse it.
     */
    @Subscribe
    public void onCarModel(CarModelEvent carModelEvent) {
        if (supportFragmentManager == null) supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        if (carModelFragment == null) {
            carModelFragment = new CarModelFragment(carModelEvent.getClassId());
            KLog.e("find fragment" + supportFragmentManager.findFragmentByTag(CarModelFragment.class.getSimpleName()));
            beginTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out)
                    .add(R.id.rv_car_model, carModelFragment, CarModelFragment.class.getSimpleName())
                    .show(carModelFragment).commit();
        } else {
            Fragment carModel = supportFragmentManager.findFragmentByTag(CarModelFragment.class.getSimpleName());
            KLog.d("find fragment:" + carModel);

            if (carModel != null)
                beginTransaction.show(carModel).commit();
            // Posted even when no fragment is found under the tag. The existing CarModelFragment
            // receives it and reloads for the new class.
            EventBus.getDefault().post(new PostClassIdEvent(carModelEvent.getClassId()));

        }
    }

    private void initDatas() {
        // Held only in a local variable. The attached view receives the brands in showCarBand.
        CarBandLogic carBandLogic1 = new CarBandLogic();
        carBandLogic1.attachView(this);
        carBandLogic1.getCarBand();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(String message) {
        MyToast.showShortToast(message);
    }

    @Override
    public void showCarBand(List<CarBandResponse.ResultBean.BrandListBean> brandListBeans) {
        mDatas.clear();
        mDatas.addAll(brandListBeans);
        // The index bar takes the refreshed list and is redrawn so its letters match the new
        // brands.
        mIndexBar.setmSourceDatas(mDatas)
                .invalidate();
        mAdapter.notifyDataSetChanged();
        // Passes the same list to the header decoration so its headers line up with the new rows.
        mDecoration.setmDatas(mDatas);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_car_brand;
    }
}
