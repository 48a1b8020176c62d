/*
 * Bottom-sheet screen for picking a community in three steps: a left list of city index groups, a
 * two-column grid of the cities in the tapped group, and a two-column grid of that city's areas.
 * ChooseCommunityLogic fills these lists by calling back into the IChooseCommunityView methods
 * here; each callback copies the results into a shared list and notifies the matching adapter.
 * Tapping an area remembers its id and asks for community indexes, which open CommActivity.
 * Community-list requests and their results then travel over EventBus. A Baidu LocationClient
 * fills the location label, and tapping that label looks up areas for the shown city name.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CityIndexResponse;
import com.alvarel.idoru.model.bean.CityListResponse;
import com.alvarel.idoru.model.bean.CommListResponse;
import com.alvarel.idoru.model.bean.SendChooseCommDetailsEvent;
import com.alvarel.idoru.model.bean.SendCommListEvent;
import com.alvarel.idoru.model.bean.SendGetCommListEvent;
import com.alvarel.idoru.presenter.ChooseCommunityLogic;
import com.alvarel.idoru.presenter.view.IChooseCommunityView;
import com.alvarel.idoru.ui.activity.CommActivity;
import com.alvarel.idoru.ui.adapter.SpaceItemDecoration;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.ScreenUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseCommunityBottomSheetsFragment extends BaseFragment implements BDLocationListener, IChooseCommunityView<List<CityIndexResponse.ResultBean>, List<CityListResponse.ResultBean>, List<CityIndexResponse.ResultBean>, List<CommListResponse.ResultBean>> {


    Unbinder unbinder;
    private LocationClient locationClient;
    /**
     * City from the last location fix with every "市" character removed; it stays null until a fix
     * names a city.
     */
    private String locatedCity;
    /**
     * Last value passed to updateLocateState; only 666 and 888 have their own label text.
     */
    private int locateState;

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    private CommonAdapter commonLeftAdapter;
    private CommonAdapter commonRightAdapter;
    /**
     * Backing list of commonLeftAdapter; getCityIndexSuccess appends to it without clearing it
     * first.
     */
    List<CityIndexResponse.ResultBean> dataCityIndex;
    /**
     * Backing list of mRightAreaAdapter; a city tap and getCityNameListSuccess both clear and
     * refill it in place, so the adapter keeps the same list object.
     */
    List<CityListResponse.ResultBean.AreaListBean> dataRightArealist;
    /**
     * Backing list of commonRightAdapter, replaced in place by getCityListSuccess.
     */
    List<CityListResponse.ResultBean> dataRightCity;

    @BindView(R.id.rv_right_city)
    RecyclerView rvRightCity;
    @BindView(R.id.rv_right_area)
    RecyclerView rvRightArea;
    /**
     * Area id from the last area tap; receiveGetComListEvent pairs it with the event's index id,
     * so it is null until an area has been tapped.
     */
    private String clickAreaId;
    CommonAdapter<CityListResponse.ResultBean.AreaListBean> mRightAreaAdapter;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.fl_comm)
    FrameLayout flComm;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_choose_community;
    }

    @Override
    protected void onInitView() {
        initUI();

    }

    /**
     * Order matters: getLocationAndIndexData creates the left and area lists and the presenter
     * before the setup methods build adapters over those same list objects. The EventBus
     * registration here is undone in onDestroy.
     */
    private void initUI() {
        EventBus.getDefault().register(this);
        getLocationAndIndexData();
        setLeftUI();
        setRightCityUI();
        setRightAreaUI();

    }

    /**
     * Starts location, creates the left and area lists, attaches the presenter to this view and
     * fires the first request for city indexes, whose result arrives in getCityIndexSuccess.
     */
    private void getLocationAndIndexData() {

        setLocationClientConfig();
        dataCityIndex = new ArrayList<>();
        dataRightArealist = new ArrayList<>();
        mPresenter = new ChooseCommunityLogic();
        mPresenter.attachView(this);
        ((ChooseCommunityLogic) mPresenter).getCityIndex();


    }

    /**
     * The area grid holds dataRightArealist, which starts empty and is filled by a city tap or a
     * location lookup.
     */
    private void setRightAreaUI() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvRightArea.setLayoutManager(layoutManager);
        mRightAreaAdapter = new CommonAdapter<CityListResponse.ResultBean.AreaListBean>(getContext(), R.layout.item_index, dataRightArealist) {
            @Override
            protected void convert(ViewHolder holder, CityListResponse.ResultBean.AreaListBean areaListBean, int position) {
                holder.setText(R.id.text, areaListBean.getArea_name());
                holder.setBackgroundRes(R.id.text, R.drawable.shape_real_estate_cert);
            }
        };
        rvRightArea.addItemDecoration(new SpaceItemDecoration(30));

        rvRightArea.setAdapter(mRightAreaAdapter);
        mRightAreaAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CityListResponse.ResultBean.AreaListBean areaListBean = dataRightArealist.get(position);
                // The id is kept for a later SendGetCommListEvent; getCommunIndex takes no
                // argument, and its result opens CommActivity in getCommIndexSuccess.
                clickAreaId = areaListBean.getArea_id();
                ((ChooseCommunityLogic) mPresenter).getCommunIndex();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Two-column city grid over dataRightCity; tapping a city moves that city's area list into the
     * area grid.
     */
    private void setRightCityUI() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvRightCity.setLayoutManager(layoutManager);
        dataRightCity = new ArrayList<>();
        commonRightAdapter = new CommonAdapter<CityListResponse.ResultBean>(getContext(), R.layout.item_index, dataRightCity) {
            @Override
            protected void convert(ViewHolder holder, CityListResponse.ResultBean resultBean, int position) {
                holder.setText(R.id.text, resultBean.getCity_name());
                holder.setBackgroundRes(R.id.text, R.drawable.shape_real_estate_cert);
            }
        };
        commonRightAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CityListResponse.ResultBean resultBean = dataRightCity.get(position);
                // The area grid is emptied and refreshed first, so a city without areas leaves it
                // empty instead of showing the previous city's areas; only the toast appears then.
                dataRightArealist.clear();
                mRightAreaAdapter.notifyDataSetChanged();
                List<CityListResponse.ResultBean.AreaListBean> areaList = resultBean.getArea_list();
                if (areaList != null && areaList.size() > 0) {
                    dataRightArealist.addAll(resultBean.getArea_list());
                    mRightAreaAdapter.notifyDataSetChanged();
                    rvRightArea.setVisibility(View.VISIBLE);
                } else {
                    MyToast.showShortToast("服务器暂无此城市区域信息");
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvRightCity.addItemDecoration(new SpaceItemDecoration(30));

        rvRightCity.setAdapter(commonRightAdapter);
    }

    private void setLeftUI() {

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvIndex.setLayoutManager(manager);
        // 1 is the vertical orientation value of DividerItemDecoration, so dividers are drawn
        // between rows.
        rvIndex.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        commonLeftAdapter = new CommonAdapter<CityIndexResponse.ResultBean>(getContext(), R.layout.item_index, dataCityIndex) {
            @Override
            protected void convert(ViewHolder holder, CityIndexResponse.ResultBean resultBean, int position) {
                holder.setText(R.id.text, resultBean.getIndexName());
                ViewGroup.LayoutParams layoutParams = holder.getConvertView().getLayoutParams();
                // Each index row gets an equal share of the screen height, with two extra shares
                // left over; integer division on a 1920-pixel screen with 10 indexes gives 1920 /
                // 12 = 160 pixels per row.
                layoutParams.height = ScreenUtil.getScreenHeight(getContext()) / (dataCityIndex.size() + 2);
                holder.getConvertView().setLayoutParams(layoutParams);
            }
        };

        commonLeftAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an index requests its city list; the reply lands in getCityListSuccess,
                // which hides the area grid and replaces the cities.
                CityIndexResponse.ResultBean resultBean = dataCityIndex.get(position);
                ((ChooseCommunityLogic) mPresenter).getCityList(resultBean.getIndexId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rvIndex.setAdapter(commonLeftAdapter);
    }


    /**
     * Any SendGetCommListEvent combines its community index id with the area id from the last area
     * tap to request the community list. That result goes back out as SendCommListEvent.
     */
    @Subscribe
    public void receiveGetComListEvent(SendGetCommListEvent event) {
        ((ChooseCommunityLogic) mPresenter).getCommunList(clickAreaId, event.getComIndexId());
    }

    /**
     * Presenter errors are shown only as a short toast, with no retry.
     */
    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    public void getCityIndexSuccess(List<CityIndexResponse.ResultBean> resultBeanList) {
        dataCityIndex.addAll(resultBeanList);
        commonLeftAdapter.notifyDataSetChanged();
        // The first group's cities load automatically only when more than one index exists; with
        // exactly one, the city grid stays empty until the user taps the index.
        if (dataCityIndex != null && dataCityIndex.size() > 1)
            ((ChooseCommunityLogic) mPresenter).getCityList(dataCityIndex.get(0).getIndexId());
    }

    @Override
    public void getCityListSuccess(List<CityListResponse.ResultBean> resultBeanList) {
        // Hiding the area grid drops the previous city's areas until a city in the new list is
        // tapped.
        rvRightArea.setVisibility(View.GONE);
        dataRightCity.clear();
        dataRightCity.addAll(resultBeanList);
        commonRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCommIndexSuccess(List<CityIndexResponse.ResultBean> resultBeanList) {
        Intent intent = new Intent(getContext(), CommActivity.class);

        // The raw cast needs the presenter to hand over an ArrayList at runtime; any other List
        // type throws ClassCastException here.
        intent.putParcelableArrayListExtra("CityIndexResponse.ResultBean", (ArrayList) resultBeanList);

        IntentUtil.redirectActivity(getContext(), intent);

    }

    @Override
    public void getCommListSuccess(List<CommListResponse.ResultBean> resultBeanList) {
        // Results are not shown in this fragment; they are rebroadcast as SendCommListEvent for
        // EventBus subscribers.
        EventBus.getDefault().post(new SendCommListEvent(resultBeanList));
    }

    /**
     * Answer to the location-label tap: only the first matching city is used. Its areas replace
     * the grid, and an empty result or a city without areas shows the toast.
     */
    @Override
    public void getCityNameListSuccess(List<CityListResponse.ResultBean> resultBeanList) {
        dataRightArealist.clear();
        mRightAreaAdapter.notifyDataSetChanged();

        if (resultBeanList.size() > 0) {
            CityListResponse.ResultBean resultBean = resultBeanList.get(0);
            List<CityListResponse.ResultBean.AreaListBean> areaList = resultBean.getArea_list();
            if (areaList != null && areaList.size() > 0) {
                dataRightArealist.addAll(areaList);
                mRightAreaAdapter.notifyDataSetChanged();
                rvRightArea.setVisibility(View.VISIBLE);
            } else {
                MyToast.showShortToast("服务器暂无此城市区域信息");
            }

        } else {
            MyToast.showShortToast("服务器暂无此城市区域信息");
        }


    }

    @OnClick(R.id.tv_location)
    public void onViewClicked() {
        // Sends whatever the label shows, trimmed, so before a fix arrives this is the in-progress
        // or failure text rather than a city name.
        String s = tvLocation.getText().toString().trim();
        ((ChooseCommunityLogic) mPresenter).getPositioningCityList(s);
    }

    /**
     * Any SendChooseCommDetailsEvent closes the whole host activity, not just this sheet.
     */
    @Subscribe
    public void onFinishEvent(SendChooseCommDetailsEvent event) {

        getActivity().finish();
    }

    /**
     * Called once from getLocationAndIndexData; the client reports to onReceiveLocation because
     * this fragment registers as its listener before start.
     */
    protected void setLocationClientConfig() {
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setAddrType("all");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * 666 shows the failure text, 888 shows locatedCity, and every other value shows the
     * in-progress text.
     */
    private void updateLocateState(int state) {
        locateState = state;
        switch (locateState) {
            case 666:
                tvLocation.setText("定位失败");
                break;

            case 888:
                tvLocation.setText(locatedCity);
                break;

            default:
                tvLocation.setText("定位中...");
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation localLocation) {

        if (null != localLocation) {

            // 根据回调location获取地理位置相关信息
            locatedCity = localLocation.getCity();
            //去市字符
            if (locatedCity != null && locatedCity.contains("市")) {
                // replace removes every "市" in the name, not only a trailing one.
                locatedCity = locatedCity.replace("市", "");
            }
            // A failed fix leaves the client running, so later callbacks can still deliver a city;
            // the client is stopped only after a city is found.
            if (locatedCity == null) {
                updateLocateState(666);
            } else {
                updateLocateState(888);
                locationClient.stop();
            }
        } else {
            updateLocateState(666);
        }

    }


    /**
     * Balances the EventBus registration from initUI and the listener registration from
     * setLocationClientConfig.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        locationClient.unRegisterLocationListener(this);
    }
}
