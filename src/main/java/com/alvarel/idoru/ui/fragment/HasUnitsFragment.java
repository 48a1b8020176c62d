/*
 * Shows the units of a building in one list and the houses of the chosen unit in a second list,
 * and posts the picked house on the EventBus. onInitView must run first: it creates both backing
 * lists and adapters, then registers for sticky events. A HourseListResponse posted earlier is
 * therefore delivered at once, filling the unit list and showing the first unit's houses.
 * Selecting a unit swaps in that unit's houses, and selecting a house posts a SendHourseIdEvent
 * with the house and buildName joined to unitName. onDestroy unregisters and drops the sticky
 * response.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.model.bean.SendHourseIdEvent;
import com.alvarel.idoru.ui.adapter.HouseWithAntherSituationAdapter;
import com.alvarel.idoru.ui.adapter.MyDanYuanWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 可选择户型,有单元
 */

public class HasUnitsFragment extends BaseFragment {

    @BindView(R.id.wv_danyuan)
    RecyclerView wvDanyuan;// 单元列表

    @BindView(R.id.wv_hourse_with_andther_obj)
    RecyclerView wvHourseWithAndtherObj;// 单元中的房屋列表

    /**
     * Backing list shared with the house adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same list.
     */
    List<HourseListResponse.ResultBean.UnitListBean.HouseListBean> dataHouseLists;// 数据源
    private List<HourseListResponse.ResultBean.UnitListBean> dataUnits;// 数据源
    private HouseWithAntherSituationAdapter mHourseWithAndtherObjAdapter;// 户型Adapter
    private MyDanYuanWheelAdapter mDanYuanAdapter;// 单元Adapter
    /**
     * Both start empty, so a house picked before either event arrives posts with an empty label;
     * unitName follows the first unit of each new response and then every unit selection.
     */
    private String buildName = "",unitName="";


    @Override
    protected void onInitView() {
        dataHouseLists = new ArrayList<>();
        dataUnits = new ArrayList<>();

        wvDanyuan.setLayoutManager(new LinearLayoutManager(getContext()));
        wvHourseWithAndtherObj.setLayoutManager(new LinearLayoutManager(getContext()));
        mHourseWithAndtherObjAdapter = new HouseWithAntherSituationAdapter(getContext(), R.layout.item_text_center2, dataHouseLists);
        wvHourseWithAndtherObj.setAdapter(mHourseWithAndtherObjAdapter);
        // The listener type is borrowed from ChooseCommunityAddressBottomSheetsFragment; only the
        // bean is used, pos is ignored.
        mHourseWithAndtherObjAdapter.setOnItemSelectedListener(new ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean.HouseListBean>() {
            @Override
            public void onItemSelected(HourseListResponse.ResultBean.UnitListBean.HouseListBean bean, int pos) {
                // Names are joined with no separator, e.g. buildName "B3" and unitName "U2" give
                // "B3U2".
                EventBus.getDefault().post(new SendHourseIdEvent(bean, buildName+unitName));
            }
        });
        mDanYuanAdapter = new MyDanYuanWheelAdapter(getContext(), R.layout.item_text_center2, dataUnits);
        wvDanyuan.setAdapter(mDanYuanAdapter);
        mDanYuanAdapter.setOnItemSelectedListener(new ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.UnitListBean>() {
            @Override
            public void onItemSelected(HourseListResponse.ResultBean.UnitListBean bean, int pos) {
                // The house list is refreshed before unitName changes. An empty house list clears
                // the houses on screen.
                setHouseUI(bean.getHouse_list());
                unitName = bean.getUnit_name();
            }
        });

        // Registration comes last because sticky events are delivered during register, and their
        // handlers use the lists and the house adapter created above.
        EventBus.getDefault().register(this);

    }

    @Subscribe(sticky = true)
    public void onReceivedResponseEvent(HourseListResponse event) {

        // A null unit list is skipped here and when copying into the unit data.
        if(event.getResult().getUnit_list() != null && event.getResult().getUnit_list().size() > 0){
            // The first unit is treated as selected when a response arrives, matching the houses
            // shown for it below.
            unitName = event.getResult().getUnit_list().get(0).getUnit_name();
        }

        // Cleared and refilled in place because mDanYuanAdapter was built around this same list
        // object.
        dataUnits.clear();
        if (event.getResult().getUnit_list() != null)
            dataUnits.addAll(event.getResult().getUnit_list());
        List<HourseListResponse.ResultBean.UnitListBean> unit_list = event.getResult().getUnit_list();
        if (unit_list != null && unit_list.size() > 0)
            setHouseUI(unit_list.get(0).getHouse_list());
    }

    @Subscribe(sticky = true)
    public void onReceivedBuildName(ChooseCommunityAddressBottomSheetsFragment.SendBuildNameEvent event){
        // Sticky, so a build name posted before registration still arrives; it only changes the
        // label of later house events.
        buildName  = event.getBuildName();
    }

    /**
     * 设置房屋的UI
     */
    private void setHouseUI(List<HourseListResponse.ResultBean.UnitListBean.HouseListBean> house_list) {
        // A null or empty list clears the current houses, so an empty house list is shown.
        dataHouseLists.clear();
        if (null != house_list) {
            dataHouseLists.addAll(house_list);
        }
        // Needed because the adapter's list was changed in place rather than replaced.
        mHourseWithAndtherObjAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the sticky response keeps a later subscriber from receiving this data; the
        // sticky build-name event is not removed here.
        EventBus.getDefault().removeStickyEvent(HourseListResponse.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_has_unit;
    }
}
