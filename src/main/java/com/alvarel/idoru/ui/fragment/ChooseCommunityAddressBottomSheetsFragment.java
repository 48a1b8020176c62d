/*
 * Shows a community's buildings in a list and then hosts a child fragment for the chosen
 * building's houses, picking between a with-units and a without-units fragment. A sticky
 * Send2GetBuildingEvent carries the community id, and the presenter loads the buildings and calls
 * back getBuildingsListSuccess. That callback immediately requests houses for the first building,
 * and tapping a row requests houses for that row's building. getHouseListSuccess swaps the
 * matching child fragment into frame_hasunit and posts the house data as a sticky event. The
 * fragment is subscribed to EventBus from onStart until onDestroy.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.BuildingListResponse;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.model.bean.Send2GetBuildingEvent;
import com.alvarel.idoru.presenter.ChooseBuildingsLogic;
import com.alvarel.idoru.presenter.view.IChooseBuildingView;
import com.alvarel.idoru.ui.adapter.BuildingAdapter;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**选择小区--楼栋--单元--室：选择楼栋*/
public class ChooseCommunityAddressBottomSheetsFragment extends BaseFragment implements IChooseBuildingView<List<BuildingListResponse.ResultBean>, HourseListResponse> {


    @BindView(R.id.wv_building)
    RecyclerView wvBuilding;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    Unbinder unbinder;
    /**
     * Backed by dataBuildings, which is changed in place with the adapter notified afterwards.
     */
    CommonAdapter<BuildingListResponse.ResultBean> mBuildingAdapter;
    List<BuildingListResponse.ResultBean> dataBuildings;
    /**
     * Each child fragment is created once and reused across later building selections.
     */
    private HasUnitsFragment unitFragment;
    private NotHasUnitsFragment notHasUnitsFragment;
    ChooseBuildingsLogic chooseBuildingsLogic;

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run more than once while the fragment lives, and EventBus throws when an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Skipped when getBuildingList has already created the presenter.
        if (chooseBuildingsLogic == null) {
            chooseBuildingsLogic = new ChooseBuildingsLogic();
            chooseBuildingsLogic.attachView(this);
        }
    }

    private void initUI() {
        dataBuildings = new ArrayList<>();
        // A single placeholder row is shown until the first building list arrives.
        dataBuildings.add(new BuildingListResponse.ResultBean("请先选择小区"));

        wvBuilding.setLayoutManager(new LinearLayoutManager(getContext()));


        mBuildingAdapter = new BuildingAdapter(getContext(), R.layout.item_text_center2, dataBuildings);
        wvBuilding.setAdapter(mBuildingAdapter);


        ((BuildingAdapter) mBuildingAdapter).setOnItemSelectedListener(new OnItemSelectedListener<BuildingListResponse.ResultBean>() {
            @Override
            public void onItemSelected(BuildingListResponse.ResultBean o, int position) {
                // A row whose building id is null or empty requests nothing and posts no name.
                if (!TextUtils.isEmpty(o.getBuilding_id())) {
                    chooseBuildingsLogic.getHouseList(o.getBuilding_id());
                    // Sticky, so a subscriber that registers later still gets the latest name; for
                    // example, a building name of "3" is posted as "3栋".
                    EventBus.getDefault().postSticky(new SendBuildNameEvent(o.getBuilding_name()+"栋"));
                }

            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClick(View view) {
        // Both buttons just finish the host activity, and neither posts a result.
        switch (view.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.tv_sure:
                getActivity().finish();
                break;
        }
    }

    /** 传递所选楼栋名称的事件*/
    public class SendBuildNameEvent {
        private final String buildName;

        public String getBuildName() {
            return buildName;
        }

        public SendBuildNameEvent(String buildName) {

            this.buildName = buildName;
        }
    }

    /** 向下一级页面传递的房间信息*/
    public class HouseListEvent {
        private final List<HourseListResponse.ResultBean.HouseListBeanX> house_list;

        public List<HourseListResponse.ResultBean.HouseListBeanX> getHouse_list() {
            return house_list;
        }

        public HouseListEvent(List<HourseListResponse.ResultBean.HouseListBeanX> house_list) {

            this.house_list = house_list;
        }
    }

    /**
     * Feeds getLayoutResource below.
     */
    public int getLayoutResId() {
        return R.layout.fragment_choose_three_inner;
    }

    public void initView() {
        // Binding must come before initUI, which uses wvBuilding.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
    }

    @Override
    protected int getLayoutResource() {
        return getLayoutResId();
    }

    @Override
    protected void onInitView() {
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onStart.
        EventBus.getDefault().unregister(this);
    }

    //-----------------interface-----------------------------
    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    public void getBuildingsListSuccess(List<BuildingListResponse.ResultBean> t1) {
        // Replaces the placeholder or the previous buildings with the new list.
        dataBuildings.clear();
        dataBuildings.addAll(t1);
        mBuildingAdapter.notifyDataSetChanged();
        // Loads houses for the first building so a child fragment appears without a tap. An empty
        // result leaves any earlier child fragment in place.
        if (dataBuildings.size() > 0) {
            chooseBuildingsLogic.getHouseList(dataBuildings.get(0).getBuilding_id());
        }
    }

    @Override
    public void getHouseListSuccess(HourseListResponse t2) {

        // Only the string "1" selects the with-units fragment; any other value, including null,
        // takes the else branch.
        if ("1".equals(t2.getResult().getHas_unit())) {
            if (unitFragment == null)
                unitFragment = new HasUnitsFragment();
            // commitAllowingStateLoss lets the transaction proceed even when this callback arrives
            // after the state was saved, where commit would throw.
            getChildFragmentManager().beginTransaction().replace(R.id.frame_hasunit, unitFragment).show(unitFragment).commitAllowingStateLoss();
            // The with-units path posts the whole response, while the other path wraps only the
            // house list in a HouseListEvent.
            EventBus.getDefault().postSticky(t2);

        } else {
            if (notHasUnitsFragment == null)
                notHasUnitsFragment = new NotHasUnitsFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.frame_hasunit, notHasUnitsFragment).show(notHasUnitsFragment).commitAllowingStateLoss();
            EventBus.getDefault().postSticky(new HouseListEvent(t2.getResult().getHouse_list()));


        }
    }

    @Subscribe(sticky = true)
    public void getBuildingList(Send2GetBuildingEvent communityListBeanX) {
        // A sticky event can be delivered inside the register call in onStart, which runs before
        // onStart creates the presenter, so the presenter may still be null here.
        if (chooseBuildingsLogic == null) {
            chooseBuildingsLogic = new ChooseBuildingsLogic();
            chooseBuildingsLogic.attachView(this);
        }
        chooseBuildingsLogic.getBuildingList(communityListBeanX.getCommunityId());
    }

    /**列表项选中回调*/
    public interface OnItemSelectedListener<T> {
        void onItemSelected(T t, int position);
    }


}
