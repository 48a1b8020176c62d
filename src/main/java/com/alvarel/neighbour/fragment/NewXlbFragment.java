/*
 * Shows a service home page inside ll_xlb: a banner carousel, a four-column grid of service
 * categories, a star section and a list of floor sections. onViewCreated calls initUI to bind the
 * views, set up the grid adapter and size the banner, then calls getData. getData clears ll_xlb
 * and sends an index request tagged with code 1. On success the shared callback fills, in order,
 * the banner, the category grid, the star section and the floors. categoriesList is kept so a grid
 * tap at a given position can be mapped back to its category. Banner taps and category taps both
 * open a web page when a URL is present, and otherwise hand a NotificationInfo to
 * IntentUtil.JudgetoGo.
 */
package com.alvarel.neighbour.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.adapter.viewholder.XlbModelAdapter;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.base.BaseResult;
import com.alvarel.neighbour.entity.cooperation.CooperationBean;
import com.alvarel.neighbour.entity.cooperation.GeniusBean;
import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.neighbour.entity.home.FloorBean;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.neighbour.entity.home.HomeModelBean;
import com.alvarel.neighbour.fragment.model.LifeBuyHomeModel;
import com.alvarel.neighbour.fragment.model.LifeBuyRecommendModel;
import com.alvarel.neighbour.fragment.model.ThreeProductModel;
import com.alvarel.neighbour.fragment.model.TodaypriceModel;
import com.alvarel.neighbour.fragment.model.XlbRecommendModel;
import com.alvarel.neighbour.fragment.model.XlbStarModel;
import com.alvarel.neighbour.fragment.model.XlbknowledgeModel;
import com.alvarel.neighbour.http.CooperationApi;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import com.alvarel.idoru.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NewXlbFragment extends BaseLoadingFragment {

    View top_view;
    LinearLayout ll_xlb;
    BannerLayout banner_xlb;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView recycler_xlb_service;

    /**
     * Categories from the latest response; the grid shows this same list, so an adapter position
     * is also an index into it. It is null until a response arrives, and each response replaces
     * it, possibly with null.
     */
    ArrayList<HomeModelBean> categoriesList;
    /**
     * Banner entries from the latest response, in the same order as bannerImages; banner taps
     * index into this list by position.
     */
    private List<Banner> banners = new ArrayList<>();
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Adapter for the category grid. It is created once in initUI, and its data is swapped on each
     * response.
     */
    private XlbModelAdapter headerModelAdapter;

    /**
     * One callback shared by the requests this fragment sends. The what argument is the request
     * code passed to CooperationApi.indexRequest, and only code 1 is handled on success.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int what, Object o) {
            DialogUtil.hideHubWaitDialog();
            swipeToLoadLayout.setRefreshing(false);
            if (what == 1) {
                // The reply is cast to BaseResult of CooperationBean. When its inner result is
                // null, nothing on the page is updated.
                BaseResult<CooperationBean> Baseresult = (BaseResult<CooperationBean>) o;
                CooperationBean result = Baseresult.getResult();
                if (null != result) {
                    ArrayList<Banner> banners = result.getBanner();
                    if (banners != null) {
                        getBanner(banners);
                    }
                    // Stored in the field before the null check, so a response without categories
                    // makes later grid taps do nothing.
                    categoriesList = result.getCategories();
                    if (categoriesList != null) {
                        addSerViceModel(categoriesList);
                    }

                    // Star and floor sections are added to ll_xlb after the grid update, stars
                    // first.
                    ArrayList<GeniusBean> genius = result.getGenius();
                    if (genius != null) {
                        addXlbStar(genius);
                    }
                    ArrayList<FloorBean> floorlists = result.getFloor();
                    if (floorlists != null) {
                        JudgeFloor(floorlists);
                    }
                }
            }
        }

        @Override
        public void onFail(int what, Object result) {
            // On failure the refresh spinner is stopped here as well.
            DialogUtil.hideHubWaitDialog();
            swipeToLoadLayout.setRefreshing(false);
            MyToast.showShortToast("加载失败,请稍后再试");
        }
    };

    public static NewXlbFragment getInstance() {
        return new NewXlbFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_xlb, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        getData();
    }

    @Override
    protected void getData() {
        super.getData();
        if (NetUtils.hasNetWorkConection(getActivity())) {
            // ll_xlb is emptied before the request, so the star and floor sections are rebuilt
            // rather than duplicated on refresh.
            ll_xlb.removeAllViews();
            Call<BaseResult<CooperationBean>> mainInfo = CooperationApi.indexRequest(getActivity(), otherCallBack, 1);
            callList.add(mainInfo);
        } else {
            // No request is sent without a network, so the spinner is stopped here.
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        top_view = (View) view.findViewById(R.id.top_view);
        // Sizes the top spacer to the height from HelpUtil.getStateBarHeight, at full width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(getActivity()));
        top_view.setLayoutParams(params);
        ll_xlb = (LinearLayout) view.findViewById(R.id.ll_xlb);
        banner_xlb = (BannerLayout) view.findViewById(R.id.banner_xlb);
        recycler_xlb_service = (RecyclerView) view.findViewById(R.id.recycler_xlb_service);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Grid taps report the adapter position, which GotoService looks up in categoriesList.
        headerModelAdapter = new XlbModelAdapter(getActivity(), new XlbModelAdapter.OnClickListener() {
            @Override
            public void OnClicklistener(int postion) {
                GotoService(postion);
            }
        });
        // Four columns, laid out vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recycler_xlb_service.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        // Nested scrolling is switched off for the grid.
        recycler_xlb_service.setHasFixedSize(true);
        recycler_xlb_service.setNestedScrollingEnabled(false);
        recycler_xlb_service.setAdapter(headerModelAdapter);
        setBannerHome();
    }

    private void setBannerHome() {
        ViewGroup.LayoutParams layoutParams = banner_xlb.getLayoutParams();
        // The height is 31/75 of the screen width with the multiplication done first; for example,
        // a width of 720 gives 22320 / 75 = 297 px.
        int i = DeviceManager.getScreenWidth(getActivity()) * 31 / 75;
        layoutParams.height = i;
        banner_xlb.setLayoutParams(layoutParams);
    }

    private void GotoService(int position) {
        if (null != categoriesList) {
            // position must be a valid index into categoriesList. This holds while the adapter
            // shows that same list.
            HomeModelBean homeModelBean = categoriesList.get(position);
            if (null != homeModelBean) {
                onItemClick(homeModelBean);
            }
        }
    }

    private void getBanner(List<Banner> banner) {
        // An empty list hides the banner. In that case loadBanner is skipped; the refresh
        // spinner is stopped in onSuccess.
        if (banner.size() == 0) {
            banner_xlb.setVisibility(View.GONE);
        } else {
            banner_xlb.setVisibility(View.VISIBLE);
            bannerImages.clear();
            banners.clear();
            // The old list is emptied, and the field then points at the response's list itself.
            banners = banner;
            for (int i = 0; i < banners.size(); i++) {
                bannerImages.add(banners.get(i).getThumb());
            }
            loadBanner();
        }
    }

    private void loadBanner() {
        // The spinner is also stopped in onSuccess, so a refresh whose response has no banners clears it too.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Auto-play only runs with two or more images.
        if (bannerImages.size() > 1) {
            banner_xlb.startAutoPlay();
        } else {
            banner_xlb.stopAutoPlay();
        }
        banner_xlb.setViewUrls(bannerImages);
        // The listener is set again on every load; its position indexes banners, matching the
        // bannerImages order.
        banner_xlb.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner homeBanner = banners.get(position);
                // A non-empty URL opens a web page. Otherwise the tag, the title and the null or
                // empty URL go to IntentUtil.JudgetoGo together with the banner's param.
                if (homeBanner.getUrl() != null && !homeBanner.getUrl().equals("")) {
                    IntentUtil.redirectWebView(getActivity(), homeBanner.getTitle(), homeBanner.getUrl(), false, "", "");
                } else {

                    NotificationInfo info = new NotificationInfo();
                    info.setTag(homeBanner.getTag());
                    info.setTitle(homeBanner.getTitle());
                    info.setUrl(homeBanner.getUrl());
                    IntentUtil.JudgetoGo(info, homeBanner.getParam() != null ? homeBanner.getParam() : null, null, getActivity());
                }
            }
        });
    }

    /**
     * 小保姆明星
     *
     * @param genius
     */
    private void addXlbStar(ArrayList<GeniusBean> genius) {
        // The star section is built even from an empty list, unlike floors, which skip setData for
        // empty lists. Its title comes from the xlb_star string resource.
        XlbStarModel model = new XlbStarModel(getActivity(), ll_xlb);
        model.setData(genius);
        model.settitle(getResources().getString(R.string.xlb_star));
    }

    /**
     * 添加小保姆服务
     *
     * @param categoriesList
     */
    private void addSerViceModel(ArrayList<HomeModelBean> categoriesList) {
        if (headerModelAdapter != null) {
            // The grid is updated in place through its adapter rather than by adding views, and
            // notifyDataSetChanged redraws every cell.
            headerModelAdapter.setHomeModelData(categoriesList);
            headerModelAdapter.notifyDataSetChanged();
        }
    }

    private void JudgeFloor(ArrayList<FloorBean> result) {
        // Floors are processed in response order.
        for (int i = 0; i < result.size(); i++) {
            addFloor(result.get(i));
        }
    }

    /**
     * 添加楼层
     *
     * @param result
     */
    private void addFloor(FloorBean result) {
        // T002, T004, T003, T1, T001 and T01 each map to one model class built on ll_xlb; any
        // other code, including null, adds nothing.
        String module = result.getModule();
        ArrayList<FloorItemBean> itemBeanList = result.getList();
        String title = result.getTitle();
        if ("T002".equals(module)) {
            XlbknowledgeModel model = new XlbknowledgeModel(getActivity(), ll_xlb);
            // setData is skipped for a null or empty item list, but setTitle still runs.
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T004".equals(module)) {
            ThreeProductModel model = new ThreeProductModel(getActivity(), ll_xlb);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T003".equals(module)) {
            TodaypriceModel model = new TodaypriceModel(getActivity(), ll_xlb);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T1".equals(module)) {
            LifeBuyRecommendModel model = new LifeBuyRecommendModel(getActivity(), ll_xlb);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T001".equals(module)) {
            XlbRecommendModel model = new XlbRecommendModel(getActivity(), ll_xlb);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T01".equals(module)) {
            LifeBuyHomeModel model = new LifeBuyHomeModel(getActivity(), ll_xlb);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        }
    }

    /**
     * 服务类item点击事件
     *
     * @param homeModelBean
     */
    private void onItemClick(HomeModelBean homeModelBean) {
        // Same routing rule as banner taps, except that the category name serves as the page and
        // notification title.
        if (homeModelBean.getUrl() != null && !homeModelBean.getUrl().equals("")) {
            IntentUtil.redirectWebView(getActivity(), homeModelBean.getName(), homeModelBean.getUrl(), false, "", "");
        } else {
            NotificationInfo info = new NotificationInfo();
            info.setTag(homeModelBean.getTag());
            info.setTitle(homeModelBean.getName());
            info.setUrl(homeModelBean.getUrl());
            IntentUtil.JudgetoGo(info, homeModelBean.getParam() != null ? homeModelBean.getParam() : null, null, getActivity());
        }
    }
}
