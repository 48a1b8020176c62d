/*
 * Builds a home screen from network responses: a header, a banner carousel, a scrolling notice
 * strip, a four-column service grid and a stack of content floors. getData and transferMsg each
 * send five requests that share one callback, otherCallBack. The callback tells the responses
 * apart by the integer fromType passed with each request: 0 URLs, 1 house, 2 home content, 3
 * module states, 4 check-in state; 5 is the check-in action itself. The home-content response
 * fills most of the screen (devices, weather, banners, a popup, service modules, news and floors),
 * and initUI must run before getData because the callback writes into views that initUI looks up.
 * Taps on banners, notices and grid items go to web pages or activities through clickBanner and
 * GotoService.
 */
package com.alvarel.neighbour.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dh.bluelock.object.LEDevice;
import com.google.gson.Gson;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.MainActivity;
import com.alvarel.neighbour.activity.OpenDoorActivity;
import com.alvarel.neighbour.activity.ParkingPaymentActivity;
import com.alvarel.neighbour.activity.PropertyPaymentActivity;
import com.alvarel.idoru.activity.SweepActivity;
import com.alvarel.neighbour.activity.VisitorInvitationActivity;
import com.alvarel.neighbour.adapter.HeaderModelAdapter;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.callback.UpdateFragListener;
import com.alvarel.idoru.db.DBManager;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.neighbour.entity.home.BannerList;
import com.alvarel.neighbour.entity.home.FloorBean;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.neighbour.entity.home.HomeModelBean;
import com.alvarel.neighbour.entity.home.MacBean;
import com.alvarel.neighbour.entity.home.ModulesStateBean;
import com.alvarel.neighbour.entity.home.PointBean;
import com.alvarel.neighbour.entity.home.PopBean;
import com.alvarel.neighbour.entity.home.UrlBean;
import com.alvarel.neighbour.entity.home.WeatherBean;
import com.alvarel.neighbour.entity.member.HouseBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.fragment.model.LifeBuyHomeModel;
import com.alvarel.neighbour.fragment.model.LifeBuyRecommendModel;
import com.alvarel.neighbour.fragment.model.ThreeProductModel;
import com.alvarel.neighbour.fragment.model.TodaypriceModel;
import com.alvarel.neighbour.fragment.model.XlbRecommendModel;
import com.alvarel.neighbour.fragment.model.XlbknowledgeModel;
import com.alvarel.neighbour.http.HomeApi;
import com.alvarel.neighbour.http.MemberApi;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.ListDataSaveUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.MyGunDong;
import com.alvarel.neighbour.widget.dialog.AdDialog;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import com.alvarel.idoru.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as the click listener for the header icons, and as an UpdateFragListener so that
 * transferMsg can trigger a reload from outside.
 */
public class NewHomeFragment extends BaseLoadingFragment implements View.OnClickListener, UpdateFragListener {


    private ImageView iv_weather;
    private ImageView iv_sao;
    private ImageView iv_qiandao;
    private TextView tv_weather;
    private TextView text_location;

    /**
     * The strip's item positions match notice_list, because setNotice builds its titles in list
     * order.
     */
    private MyGunDong notice_ly;
    private RecyclerView recycler_header;
    /**
     * Holds the grid entries from the last home-content response; GotoService indexes it by
     * adapter position, so it must stay in the order given to headerModelAdapter.
     */
    private ArrayList<HomeModelBean> service_list;
    private ArrayList<Banner> notice_list;
    ArrayList<FloorBean> floorlist;

    private LinearLayout ll_total;
    LinearLayout layout_location;
    RelativeLayout rl_banner;
    RelativeLayout head_view;
    BannerLayout banner_home;
    SwipeToLoadLayout swipeToLoadLayout;
    View top_view;
    private HeaderModelAdapter headerModelAdapter;

    /**
     * getBanner keeps this aligned index for index with bannerImages, so a click position picks
     * the matching Banner.
     */
    private List<Banner> banners = new ArrayList<>();
    /**
     * Thumbnail URLs shown by banner_home, one for each entry in banners.
     */
    private List<String> bannerImages = new ArrayList<>();

    NestedScrollView  swipe_target;

    /**
     * A plain factory; no arguments are placed in a Bundle.
     */
    public static NewHomeFragment getInstance(){

        NewHomeFragment newHomeFragment=new NewHomeFragment();
        return newHomeFragment;
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentnewhome, parent, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters here: initUI looks up the views that getData clears and that the request
        // callbacks later fill.
        initData();
        initUI(view);
        getData();
    }

    private void initData() {
        if (bannerImages == null) bannerImages = new ArrayList<>();
    }

    @Override
    protected void getData() {
        super.getData();
        // Without a connection no request is sent; the screen keeps its current content and only a
        // toast is shown.
        if (NetUtils.hasNetWorkConection(getActivity())) {
            // addFloor appends floors to ll_total on each home-content response, so clearing it
            // here keeps a pull-to-refresh from stacking duplicate floors.
            ll_total.removeAllViews();
            // The last argument is the fromType that otherCallBack.onSuccess switches on to tell
            // these responses apart.
            Call<BaseResult<UrlBean>> urlCall = HomeApi.getUrlData(getActivity(), otherCallBack,0);
            Call<BaseResult<HouseBean>> houseCall = MemberApi.getHouseInfo(getActivity(), otherCallBack, 1);
            Call<BaseResult<BannerList>> bannerCall = HomeApi.homeRequest(getActivity(), otherCallBack, 2);
            Call<BaseEntity<ModulesStateBean>> moduleCall=HomeApi.modulesState(getActivity(),otherCallBack,3);
            Call<BaseResult<PointBean>> checkinCall=HomeApi.checkin(getActivity(),otherCallBack,4);
            // The calls are kept in callList, which is inherited from BaseLoadingFragment.
            callList.add(urlCall);
            callList.add(houseCall);
            callList.add(bannerCall);
            callList.add(moduleCall);
            callList.add(checkinCall);

        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }
    @Override
    protected void initUI(View view) {
        super.initUI(view);
        top_view = view.findViewById(R.id.top_view);
        // Sizes the spacer to the status bar height, so the header below it starts just under the
        // status bar.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(getActivity()));
        top_view.setLayoutParams(mParams);

        iv_weather = (ImageView) view.findViewById(R.id.iv_weather);
        iv_sao = (ImageView) view.findViewById(R.id.iv_sao);
        iv_qiandao = (ImageView) view.findViewById(R.id.iv_qiandao);
        tv_weather = (TextView) view.findViewById(R.id.tv_weather);
        text_location = (TextView) view.findViewById(R.id.text_location);
        layout_location = (LinearLayout) view.findViewById(R.id.layout_location);
        layout_location.setOnClickListener(this);

        iv_qiandao.setOnClickListener(this);
        tv_weather.setOnClickListener(this);
        notice_ly = (MyGunDong) view.findViewById(R.id.notice_ly);
        // The listener gets the tapped item's index and looks it up in notice_list, which the
        // home-content response sets.
        notice_ly.setOnClickItemListen((position) -> {
            Banner banner = notice_list.get(position);
            clickBanner(banner);
        });
        recycler_header = (RecyclerView) view.findViewById(R.id.recycler_header);
        ll_total = (LinearLayout) view.findViewById(R.id.ll_total);
        layout_location = (LinearLayout) view.findViewById(R.id.layout_location);

        rl_banner=(RelativeLayout)view.findViewById(R.id.rl_banner);
        banner_home = (BannerLayout) view.findViewById(R.id.banner_home);
        head_view = (RelativeLayout) view.findViewById(R.id.head_view);

        iv_sao.setOnClickListener(this);
        iv_weather.setOnClickListener(this);
        // Four columns; grid positions map directly to indexes in service_list.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);

        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        recycler_header.setLayoutManager(manager);
        recycler_header.setHasFixedSize(true);
        // Nested scrolling is turned off so that the outer NestedScrollView handles all scrolling.
        recycler_header.setNestedScrollingEnabled(false);
        headerModelAdapter=new HeaderModelAdapter(getActivity(), new HeaderModelAdapter.OnClickListener() {
            @Override
            public void OnClicklistener(int pos) {
                GotoService(pos);
            }
        });
        recycler_header.setAdapter(headerModelAdapter);

        swipeToLoadLayout=(SwipeToLoadLayout)view.findViewById(R.id.swipeToLoadLayout);
        // A pull-to-refresh reruns getData; the spinner is stopped by the home-content response or
        // by onFail.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        swipe_target = (NestedScrollView) view.findViewById(R.id.swipe_target);
        swipe_target.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // setBannerHome sets this height from the screen width before any scroll can
                // happen.
                int height  = banner_home.getLayoutParams().height;

                if(scrollY >= 0 && scrollY <= height) {
                    // The product is computed in int arithmetic before it is assigned to the
                    // float, so the fraction is truncated. For example, a banner height of 504 and
                    // a scrollY of 252 give 255*252/504 = 127, a header about half opaque; scrollY
                    // 0 gives a fully transparent header.
                    float alpha = 255 * scrollY / height;
                    // 只是layout背景透明
                    head_view.setBackgroundColor(Color.argb(Math.round(alpha), 252, 220, 55));
                    top_view.setBackgroundColor(Color.argb(Math.round(alpha), 252, 220, 55));
                } else {
                    // Once the scroll passes the banner height, the header uses the solid color
                    // resource.
                    head_view.setBackgroundColor(getResources().getColor(R.color.jl_yellow));
                    top_view.setBackgroundColor(getResources().getColor(R.color.jl_yellow));
                }
            }
        });

        view.findViewById(R.id.fab).setOnClickListener(v -> {
            IntentUtil.redirectActivity(getActivity(), new Intent("JLCommunityListActivity.class"));
        });

        // Runs after banner_home and rl_banner have been found above.
        setBannerHome();
    }

    private void setBannerHome(){
        ViewGroup.LayoutParams mBanner_home = banner_home.getLayoutParams();
        // The banner height is 35/75 of the screen width, multiplied before dividing in int
        // arithmetic; for example, a width of 1080 gives 37800/75 = 504 pixels.
        mBanner_home.height = DeviceManager.getScreenWidth(getActivity()) * 35/75;
        banner_home.setLayoutParams(mBanner_home);

        ViewGroup.LayoutParams layoutParams =rl_banner.getLayoutParams();
        // The container gets the same height, so it matches the banner exactly.
        layoutParams.height=DeviceManager.getScreenWidth(getActivity()) * 35/75;

        rl_banner.setLayoutParams(layoutParams);

        rl_banner.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.layout_location:
                // The address page opens only once the house response (fromType 1) has stored a
                // house. Its URL comes from NeighbourApplication.urlBean, set by the URL response,
                // and a fixed page is used if that response has not arrived.
                if (ListDataSaveUtil.getHouseBean() != null) {
                    if (NeighbourApplication.urlBean != null){
                        String address_url = NeighbourApplication.urlBean.getAddressUrl();
                        IntentUtil.redirectWebView(getActivity(), "我的住址", address_url, false, "", "");
                    }else{
                        IntentUtil.redirectWebView(getActivity(), "我的住址", "https://h5.community.example/address.html", false, "", "");
                    }
                } else {
                    MyToast.showShortToast("个人住址获取失败");
                }

                break;
            case R.id.iv_sao:
                startActivity(new Intent(getActivity(), SweepActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out_back);
                break;
            case R.id.tv_weather:
                // The tap does nothing until the URL response has set urlBean.
                UrlBean urlBean = NeighbourApplication.urlBean;
                if (urlBean != null) {
                    IntentUtil.redirectWebView(getActivity(), "天气", urlBean.getSevenDayWeather(), false, "", "");
                }
                break;
            case R.id.iv_qiandao:
                // is_checkin stays 0 until the check-in state response says otherwise, so a tap
                // before that response also sends the check-in request; its result comes back as
                // fromType 5.
                if (is_checkin == 0) {
                    HomeApi.gocheckin(otherCallBack,5);
                }
                break;
        }
    }

    @Override
    public void transferMsg() {
        // Sends the same five requests as getData, but this path also refreshes mActivity, starts
        // a fresh callList and does not call super.getData.
        if (NetUtils.hasNetWorkConection(getActivity())) {
            mActivity = getActivity();
            callList = new ArrayList<>();
            ll_total.removeAllViews();
            Call<BaseResult<UrlBean>> urlCall = HomeApi.getUrlData(getActivity(), otherCallBack,0);
            Call<BaseResult<HouseBean>> houseCall = MemberApi.getHouseInfo(getActivity(), otherCallBack, 1);
            Call<BaseResult<BannerList>> bannerCall = HomeApi.homeRequest(getActivity(), otherCallBack, 2);
            Call<BaseEntity<ModulesStateBean>> moduleCall=HomeApi.modulesState(getActivity(),otherCallBack,3);
            Call<BaseResult<PointBean>> checkinCall=HomeApi.checkin(getActivity(),otherCallBack,4);
            callList.add(urlCall);
            callList.add(houseCall);
            callList.add(bannerCall);
            callList.add(moduleCall);
            callList.add(checkinCall);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    /**
     * The caller passes a non-null list; an empty one hides the carousel and leaves the previous
     * images in place.
     */
    private void getBanner(List<Banner> bannerList) {
        if (bannerList.size() == 0) {
            banner_home.setVisibility(View.GONE);
        } else {
            banner_home.setVisibility(View.VISIBLE);
            // Both lists are cleared before banners is replaced, so the thumbnails rebuilt below
            // line up index for index with the new banners.
            bannerImages.clear();
            banners.clear();
            banners = bannerList;
            for (int i = 0; i < banners.size(); i++) {
                bannerImages.add(banners.get(i).getThumb());
            }
            loadBanner();
        }
    }

    private void loadBanner() {
        // The banner response also ends a pull-to-refresh in otherCallBack, so a null or empty
        // banner list or a failed request does not leave the spinner running.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Auto-play runs only with at least two images; a single banner stays still.
        if (bannerImages.size() > 1) {
            banner_home.startAutoPlay();
        } else {
            banner_home.stopAutoPlay();
        }
        banner_home.setViewUrls(bannerImages);
        // The listener is set again on every load and reads banners at tap time, so it uses the
        // latest list.
        banner_home.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner banner = banners.get(position);
                clickBanner(banner);
            }
        });
    }

    AdDialog adDialog;

    /**
     * One AdDialog is created on first use and reused for later popups; only its image is
     * replaced.
     */
    private void JudgeDialog(PopBean pop) {

        if (adDialog == null) {
            adDialog = new AdDialog(getActivity(), new AdDialog.DismissListener() {
                @Override
                public void dismissdialog(int popId) {
                    // The dialog reports the popup id as an int, which is sent on as a string
                    // together with the action close or click.
                    setdialogAction("close", popId + "");
                }

                @Override
                public void clickdialog(int popId) {
                    setdialogAction("click", popId + "");
                }
            });
        }

        adDialog.setImage(pop);
        adDialog.show();

    }

    /**
     * Reports the action to the server and then closes the dialog if it is still showing, so both
     * a dismiss and a click end with the dialog hidden.
     */
    private void setdialogAction(String action, String id) {
        HomeApi.popRequest(getActivity(), action, id);
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
    }

    /**
     * A banner without a URL is handed to IntentUtil.JudgetoGo as a NotificationInfo built from
     * its tag, title and URL, so the in-app target depends on the tag. A banner with a URL opens
     * that URL in a web view titled with the banner title.
     */
    private void clickBanner(Banner banner) {
        if (banner.getUrl() == null || banner.getUrl().equals("")) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTag(banner.getTag());
            notificationInfo.setTitle(banner.getTitle());
            notificationInfo.setUrl(banner.getUrl());
            // param stays null when the banner has none; otherwise it is passed on unchanged.
            String param=null;
            if(banner.getParam()!=null){
                param=banner.getParam();
            }
            IntentUtil.JudgetoGo(notificationInfo, param, null, getActivity());
        } else {
            IntentUtil.redirectWebView(getActivity(), banner.getTitle(), banner.getUrl(), false, "", "");
        }
    }
    /**
     * Serializes the URL set to JSON with Gson and stores it in cache slot 0 of the app database;
     * a null bean or a missing DBManager stores nothing.
     */
    private void saveUrlBean(UrlBean urlBean) {
        NeighbourApplication application=NeighbourApplication.getInstance();
        if (urlBean != null) {

            DBManager dbManager =application.getDBManager();
            String data = new Gson().toJson(urlBean);
            if(dbManager!=null){
                dbManager.saveCashData(0, data);
            }
        }
    }

    private void saveDevices(BannerList bannerList) {
        // Runs off the main thread; each entry is converted here and the finished list is saved
        // through ListDataSaveUtil.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LEDevice> macList = new ArrayList<LEDevice>();

                // The app key is stored first, before any device entry is converted.
                ListDataSaveUtil.setKey(bannerList.getApp_key());
                ArrayList<MacBean> read_macs = bannerList.getRead_head_macs();
                for (int i = 0; i < read_macs.size(); i++) {
                    LEDevice device = new LEDevice();
                    // Each MAC yields one LEDevice whose id comes from HelpUtil.getDeviceID
                    // applied to the MAC, with the MAC as address and a fixed password.
                    device.setDeviceId(HelpUtil.getDeviceID( read_macs.get(i).getMac()));
                    device.setDeviceAddr(read_macs.get(i).getMac());
                    device.setDevicePsw("12345678");
                    // rssi arrives as a string; a non-numeric value throws NumberFormatException
                    // on this thread, and the list is then not saved.
                    device.setRssi(Integer.parseInt( read_macs.get(i).getRssi()));
                    macList.add(device);
                }
                // The whole list is handed over in a single call after the loop.
                ListDataSaveUtil.setDataList(macList);
            }
        }).start();
    }

    private void setWeather(WeatherBean weatherBean) {
        // Glide loads the icon into iv_weather with center crop; for a temp of 25 and weather
        // Sunny, the text reads 25℃/Sunny.
        Glide.with(getActivity()).load(weatherBean.getWeather_img()).centerCrop().into(iv_weather);
        tv_weather.setText(weatherBean.getTemp() + "℃" + "/" + weatherBean.getWeather());
    }

    /**
     * Set by the fromType 4 response: 1 shows the checked-in icon and any other value the
     * unchecked one. While it is 0, tapping iv_qiandao sends a check-in.
     */
    int is_checkin;
    /**
     * A single callback shared by all home requests; the fromType given when a request is made
     * selects the branch here.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int fromType, Object data) {
            // Every response hides the wait dialog, whichever request it belongs to.
            DialogUtil.hideHubWaitDialog();
            switch (fromType) {
                case 0:
                    // Types 0 to 2 arrive wrapped in BaseResult; types 3 and 4 below are cast
                    // straight to their beans.
                    BaseResult<UrlBean> mResult = (BaseResult<UrlBean>) data;
                    if (mResult != null && mResult.getResult() != null) {
                        // The URL set is kept on NeighbourApplication for later taps and is also
                        // cached through saveUrlBean.
                        NeighbourApplication.urlBean=mResult.getResult();
                        saveUrlBean(mResult.getResult());
                    } else {
                        MyToast.showShortToast("加载失败,请稍后再试");
                    }
                    break;
                case 1:
                    BaseResult<HouseBean> houseResult = (BaseResult<HouseBean>) data;
                    if (houseResult != null) {
                        if (houseResult.getResult() != null) {
                            ListDataSaveUtil.setHouseBean(houseResult.getResult());
                            // The community name replaces the location text; a missing result
                            // leaves the old text.
                            text_location.setText(houseResult.getResult().getCommunity_name());
                        }
                    }
                    break;
                case 2:
                    // Ends a pull-to-refresh as soon as the home-content response arrives, even if
                    // its body is null.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    BaseResult<BannerList> bannerResult = (BaseResult<BannerList>) data;
                    if (bannerResult != null) {
                        if (bannerResult.getResult() != null) {
                            BannerList bannerLists = bannerResult.getResult();
                            if (bannerLists != null) {
                                //蓝牙设备列表
                                if (bannerLists.getRead_head_ids() != null && bannerLists.getRead_head_ids().size() > 0) {
                                    saveDevices(bannerLists);
                                }
                                //天气
                                WeatherBean weatherBean = bannerLists.getWeather_data();
                                if (weatherBean != null)
                                {
                                    setWeather(weatherBean);
                                }
                                // A null banner list leaves the carousel as it was; an empty one
                                // is hidden by getBanner.
                                List<Banner> bannerList = bannerLists.getBanner();
                                if (bannerList != null)
                                {
                                    getBanner(bannerList);
                                }
                                ArrayList<PopBean> pop = bannerLists.getPopup();
                                if (pop != null &&pop.size()!=0) {
                                    // Only the first popup is shown, even when several are
                                    // returned.
                                    PopBean popbean = pop.get(0);
                                    JudgeDialog(popbean);
                                }

                                //各模块数据
                                service_list = bannerLists.getService_modules_main();
                                if (service_list != null) {
                                    // The adapter gets the same list object that GotoService
                                    // indexes, so grid positions and service_list stay aligned.
                                    headerModelAdapter.setHomeModelData(service_list);
                                    headerModelAdapter.notifyDataSetChanged();
                                }

                                notice_list=bannerLists.getNews();
                                if(notice_list!=null){
                                    setNotice();
                                }

                                // Floors are added in response order to ll_total, which was
                                // emptied before the requests were sent.
                                floorlist=bannerLists.getFloor();
                                if(floorlist!=null){
                                    JudgeFloor(floorlist);
                                }

                            }
                        }
                    }
                    break;
                case 3:

                    ModulesStateBean state=(ModulesStateBean)data;
                    ListDataSaveUtil.setModulesStateBean(state);

                    break;
                case 4:
                    PointBean bean=(PointBean)data;
                    if(bean!=null){
                        is_checkin=bean.getIs_checkin();
                        if(is_checkin==1)
                            iv_qiandao.setImageResource(R.drawable.iv_qiandao);
                        else
                            iv_qiandao.setImageResource(R.drawable.iv_un_qiandao);
                    }
                    break;
                case 5:
                    // The check-in action succeeded, so the icon switches to the checked-in image.
                    Toast.makeText(getActivity(),"签到成功",Toast.LENGTH_SHORT).show();
                    iv_qiandao.setImageResource(R.drawable.iv_qiandao);
                    break;
            }
        }

        @Override
        public void onFail(int fromType, Object data) {
            // Any failed request, whatever its fromType, hides the wait dialog, posts message 5 to
            // MainActivity.handler, stops a running refresh and shows a generic failure toast.
            DialogUtil.hideHubWaitDialog();
            MainActivity.handler.obtainMessage(5).sendToTarget();
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            MyToast.showShortToast("加载失败,请稍后再试");
        }
    };

    /**
     * Does nothing until a home-content response has set service_list; the item's tag picks the
     * target, and an unknown tag does nothing.
     */
    private void GotoService(int adapterPosition) {
        if(service_list==null)
            return;
        HomeModelBean bean = service_list.get(adapterPosition);
        String tag = bean.getTag();
        // For most tags, status 1 enables the entry; otherwise a fixed page opens or a toast is
        // shown.
        if ("Repair".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {
                IntentUtil.redirectWebView(getActivity(), "在线报修", bean.getUrl(), false, "", "");
            }
            else
            {
                // When Repair is disabled, a fixed repair page opens instead.
                IntentUtil.redirectWebView(getActivity(), "在线报修", "https://h5.community.example/repair.html", false, "", "");
            }
        }
        else if ("Cost".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {
                Intent intent = new Intent(getActivity(),
                        PropertyPaymentActivity.class);
                getActivity().startActivity(intent);
            }
            else
            {
                MyToast.showShortToast("敬请期待");
            }

        }
        else if ("ServiceCall".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {   //打开拨号界面
                // ACTION_DIAL only opens the dialer with the service number of the stored house
                // filled in; no call is placed. That house is stored by the fromType 1 response.
                Intent intent = new Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:"
                                + ListDataSaveUtil.getHouseBean()
                                .getService_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity()
                        .startActivity(intent);
            }
            else
                MyToast.showShortToast("敬请期待");

        } else if ("Notice".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {
                // When the entry is enabled but has no URL, the tap does nothing.
                if (bean.getUrl() != null) {
                    IntentUtil.redirectWebView(getActivity(), "小区通知", bean.getUrl(), false, "", "");
                }
            }
            else{
                IntentUtil.redirectWebView(getActivity(), "小区通知", "https://h5.community.example/notice.html", false, "", "");
            }

        }
        else if("ParkingPayment".equals(tag))
        {
            if(bean.getStatus()==1)
            {
                Intent intent = new Intent(getActivity(),
                        ParkingPaymentActivity.class);
                getActivity().startActivity(intent);
            }
            else{
                MyToast.showShortToast("敬请期待");
            }
        }

        else if ("Feedback".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {
                // An enabled entry without a URL falls back to the fixed feedback page, unlike
                // Notice.
                if (bean.getUrl() != null) {
                    IntentUtil.redirectWebView(getActivity(), "意见反馈", bean.getUrl(), false, "", "");
                } else {
                    IntentUtil.redirectWebView(getActivity(), "意见反馈", "https://h5.community.example/suggest.html", false, "", "");
                }
            }
            else
            {
                MyToast.showShortToast("敬请期待");
            }
        }
        else if ("Invite".equals(tag))
        {
            if (bean != null && bean.getStatus() == 1)
            {
                Intent to_visitor = new Intent(getActivity(),
                        VisitorInvitationActivity.class);
                getActivity().startActivity(to_visitor);
            }
            else
            {
                MyToast.showShortToast("敬请期待");
            }

        }
        else if ("OpenDoor".equals(tag))
        {
            // Opening the door screen does not depend on status.
            Intent intent = new Intent(getActivity(),
                    OpenDoorActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Maps each news item to its title in order, so a tap position in the strip indexes
     * notice_list directly.
     */
    private void setNotice(){
        ArrayList<String> notice_data=new ArrayList<>();
        for(int i=0;i<notice_list.size();i++){
            notice_data.add(notice_list.get(i).getTitle());
        }

        notice_ly.setData(notice_data);
    }

    /**
     * Adds the floors one by one in list order; an empty list adds nothing.
     */
    private void JudgeFloor(ArrayList<FloorBean> list) {
        for(int i=0;i<list.size();i++){
            FloorBean floorbean=list.get(i);
            addFloor(floorbean);
        }

    }

    /**
     * The module code picks which floor model is built on ll_total; unknown codes add nothing.
     * Items are set only when the list is non-empty, while the title is always set.
     */
    private void addFloor(FloorBean floor) {
        String module=floor.getModule();
        ArrayList<FloorItemBean> list=floor.getList();
        String title=floor.getTitle();
        if("T002".equals(module)){
            XlbknowledgeModel xlb=new XlbknowledgeModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        } else if("T004".equals(module)){
            ThreeProductModel xlb=new ThreeProductModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        } else if("T003".equals(module)){
            TodaypriceModel xlb=new TodaypriceModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        }else if("T1".equals(module)){
            LifeBuyRecommendModel xlb=new LifeBuyRecommendModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        }else if("T001".equals(module)){
            XlbRecommendModel xlb=new XlbRecommendModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        }else if("T01".equals(module)){
            LifeBuyHomeModel xlb=new LifeBuyHomeModel(getActivity(),ll_total);
            if(list!=null&&list.size()!=0){
                xlb.setData(list);
            }
            xlb.setTitle(title);
        }
    }
}
