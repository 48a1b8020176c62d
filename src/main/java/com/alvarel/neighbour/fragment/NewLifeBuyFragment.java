/*
 * Shows a shopping home page: a banner carousel above a vertical list of floor sections, plus
 * order and cart shortcuts. After the view is created, initUI binds the views and sizes the
 * banner. getData then clears the floor container and sends one goods-list request tagged with
 * code 1. The shared otherCallBack receives the reply; on success it passes the banners to
 * getBanner and the floor list to JudgeFloor, which builds one section per recognised module code.
 * Pull-to-refresh reruns getData, so each refresh rebuilds the floors from scratch.
 */
package com.alvarel.neighbour.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.CartActivity;
import com.alvarel.neighbour.activity.MyOrderActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.neighbour.entity.home.FloorBean;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.entity.shopping.ShoppingMainInfo;
import com.alvarel.neighbour.fragment.model.LifeBuyHomeModel;
import com.alvarel.neighbour.fragment.model.LifeBuyRecommendModel;
import com.alvarel.neighbour.fragment.model.ThreeProductModel;
import com.alvarel.neighbour.fragment.model.TodaypriceModel;
import com.alvarel.neighbour.fragment.model.XlbRecommendModel;
import com.alvarel.neighbour.fragment.model.XlbknowledgeModel;
import com.alvarel.neighbour.http.ShoppingApi;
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

public class NewLifeBuyFragment extends BaseLoadingFragment implements View.OnClickListener {

    View top_view;
    private LinearLayout ll_life_buy;
    private ImageView my_order_iv;
    private ImageView my_cart_iv;
    BannerLayout banner_life_buy;
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Banner entries from the latest response. After getBanner this field refers to the response's
     * own list, and banner taps index into it by position, so it must stay in the same order as
     * bannerImages.
     */
    private List<Banner> banners = new ArrayList<>();
    /**
     * Thumbnail URLs handed to the carousel, one per entry in banners and in the same order.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * One callback shared by every request this fragment sends. The what argument is the request
     * code passed to ShoppingApi.getGoodsList, and only code 1 is handled on success.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int what, Object o) {
            DialogUtil.hideHubWaitDialog();
            // Stops the pull-to-refresh spinner whether or not the response carries any data.
            swipeToLoadLayout.setRefreshing(false);
            if (what == 1) {
                ShoppingMainInfo result = (ShoppingMainInfo) o;
                if (null != result) {
                    ArrayList<Banner> banners = result.getBanner();
                    // A null banner or floor list leaves that part as it was, so the previous
                    // banner stays and the floor container stays empty.
                    if (banners != null) {
                        getBanner(banners);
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

    public static NewLifeBuyFragment getInstance() {
        return new NewLifeBuyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hook, called before initUI in onViewCreated.
     */
    private void initData() {

    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_lifebuy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initUI must bind ll_life_buy and swipeToLoadLayout before getData uses
        // them.
        initData();
        initUI(view);
        getData();
    }


    @Override
    protected void getData() {
        super.getData();
        if (NetUtils.hasNetWorkConection(getActivity())) {
            // Floors are removed before the request, so the reply adds a fresh set instead of
            // duplicating sections on every refresh.
            ll_life_buy.removeAllViews();
            Call<BaseEntity<ShoppingMainInfo>> mainInfo = ShoppingApi.getGoodsList(otherCallBack, 1);
            // The pending call is kept in the inherited callList alongside any earlier calls.
            callList.add(mainInfo);
        } else {
            // No request is sent without a network, so the spinner has to be stopped here;
            // otherwise it would keep spinning.
            swipeToLoadLayout.setRefreshing(false);
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        top_view = (View) view.findViewById(R.id.top_view);
        // Sizes the top spacer to the height from HelpUtil.getStateBarHeight, at full width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(getActivity()));
        top_view.setLayoutParams(params);
        my_order_iv = (ImageView) view.findViewById(R.id.my_order_iv);
        my_cart_iv = (ImageView) view.findViewById(R.id.my_cart_iv);
        ll_life_buy = (LinearLayout) view.findViewById(R.id.ll_life_buy);
        banner_life_buy = (BannerLayout) view.findViewById(R.id.banner_life_buy);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // A pull gesture just reruns getData, which clears and reloads the floors.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        my_order_iv.setOnClickListener(this);
        my_cart_iv.setOnClickListener(this);
        setBannerHome();
    }

    private void setBannerHome() {
        ViewGroup.LayoutParams layoutParams = banner_life_buy.getLayoutParams();
        // The height is 31/75 of the screen width. Multiplying before the integer division keeps
        // precision: a width of 1080 gives 33480 / 75 = 446 px, while dividing first would give 14
        // * 31 = 434.
        int i = DeviceManager.getScreenWidth(getActivity()) * 31 / 75;
        layoutParams.height = i;
        banner_life_buy.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Both shortcut icons open their screen with the same slide-in transition; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.my_order_iv) {
            startActivity(new Intent(getActivity(), MyOrderActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out_back);
        } else if (id == R.id.my_cart_iv) {
            startActivity(new Intent(getActivity(), CartActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out_back);
        }
    }

    private void getBanner(List<Banner> banner) {
        // An empty list hides the banner. In that case loadBanner is skipped; the request
        // callback stops the refresh spinner.
        if (banner.size() == 0) {
            banner_life_buy.setVisibility(View.GONE);
        } else {
            banner_life_buy.setVisibility(View.VISIBLE);
            bannerImages.clear();
            banners.clear();
            // The previous list is emptied, and the field then points at the response's list
            // itself rather than a copy.
            banners = banner;
            for (int i = 0; i < banners.size(); i++) {
                bannerImages.add(banners.get(i).getThumb());
            }
            loadBanner();
        }
    }

    private void loadBanner() {
        // The spinner is stopped here too; the request callback also stops it when there are no banners.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // Auto-play runs only with at least two images; a single image stays still.
        if (bannerImages.size() > 1) {
            banner_life_buy.startAutoPlay();
        } else {
            banner_life_buy.stopAutoPlay();
        }
        banner_life_buy.setViewUrls(bannerImages);
        // The listener is set again on every load. Its position indexes banners, which matches the
        // order of bannerImages.
        banner_life_buy.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner homeBanner = banners.get(position);
                // A non-empty URL opens a web page titled with the banner title. Otherwise the
                // tag, the title and the null or empty URL go into a NotificationInfo, and
                // IntentUtil.JudgetoGo picks the destination using the banner's param.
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

    private void JudgeFloor(ArrayList<FloorBean> result) {
        // Floors are processed in the order the response lists them.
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
        // The module code picks the section type. T002, T004, T003, T1, T001 and T01 each map to
        // one model class built on ll_life_buy; any other code, including null, adds nothing.
        String module = result.getModule();
        ArrayList<FloorItemBean> itemBeanList = result.getList();
        String title = result.getTitle();
        if ("T002".equals(module)) {
            XlbknowledgeModel model = new XlbknowledgeModel(getActivity(), ll_life_buy);
            // setData is skipped for a null or empty item list, but setTitle still runs.
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T004".equals(module)) {
            ThreeProductModel model = new ThreeProductModel(getActivity(), ll_life_buy);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T003".equals(module)) {
            TodaypriceModel model = new TodaypriceModel(getActivity(), ll_life_buy);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T1".equals(module)) {
            LifeBuyRecommendModel model = new LifeBuyRecommendModel(getActivity(), ll_life_buy);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T001".equals(module)) {
            XlbRecommendModel model = new XlbRecommendModel(getActivity(), ll_life_buy);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        } else if ("T01".equals(module)) {
            LifeBuyHomeModel model = new LifeBuyHomeModel(getActivity(), ll_life_buy);
            if (null != itemBeanList && itemBeanList.size() != 0) {
                model.setData(itemBeanList);
            }
            model.setTitle(title);
        }
    }
}
