/*
 * Lists the houses of a building and reports the one the user taps. The list comes from a sticky
 * HouseListEvent, and the building name comes from a sticky SendBuildNameEvent. A tap posts a
 * SendHourseIdEvent carrying the house model together with the stored building name.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HourseListResponse;
import com.alvarel.idoru.model.bean.SendHourseIdEvent;
import com.alvarel.idoru.ui.adapter.MyOnlyWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotHasUnitsFragment extends BaseFragment {
    @BindView(R.id.wv_hourse)
    RecyclerView wv_hourse;

    private MyOnlyWheelAdapter mOnlyAdapter;
    private List<HourseListResponse.ResultBean.HouseListBeanX> dataOnlyHouseLists;

    /**
     * Null until the building name event arrives; a tap before then posts a null name.
     */
    private String buildName;

    @Override
    protected void onInitView() {
        dataOnlyHouseLists=new ArrayList<>();
        wv_hourse.setLayoutManager(new LinearLayoutManager(getContext()));

        mOnlyAdapter = new MyOnlyWheelAdapter(getContext(), R.layout.item_text_center2,dataOnlyHouseLists);
        wv_hourse.setAdapter(mOnlyAdapter);
        // Uses the item listener interface declared in ChooseCommunityAddressBottomSheetsFragment,
        // typed to the house bean.
        mOnlyAdapter.setOnItemSelectedListener(new ChooseCommunityAddressBottomSheetsFragment.OnItemSelectedListener<HourseListResponse.ResultBean.HouseListBeanX>() {
            @Override
            public void onItemSelected(HourseListResponse.ResultBean.HouseListBeanX model, int position) {
                EventBus.getDefault().post(new SendHourseIdEvent(model,buildName));
            }
        });
        // Both sticky subscribers can fire during this call, so the list and adapter must exist
        // first.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedResponseEvent(ChooseCommunityAddressBottomSheetsFragment.HouseListEvent event){
        // Replaces the contents in place, because the adapter holds this same list.
        dataOnlyHouseLists.clear();
        dataOnlyHouseLists.addAll(event.getHouse_list());
        mOnlyAdapter.notifyDataSetChanged();
    }

    @Subscribe (sticky = true)
    public void onReceivedBuildName(ChooseCommunityAddressBottomSheetsFragment.SendBuildNameEvent event){
        buildName=event.getBuildName();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the house list sticky event is removed; the building name event stays for later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(ChooseCommunityAddressBottomSheetsFragment.HouseListEvent.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_not_has_unit;
    }
}
