/*
 * Builds the app's home screen. The screen has a banner ViewPager that advances every three
 * seconds, a scrolling notice strip, a fixed four-column grid of eight service shortcuts, a
 * two-column grid of four fixed article cards, and a header that turns yellow once the page
 * scrolls past 72dp. For a logged-out user, reloadData asks ShopLogic for banners with an empty
 * house id. For a logged-in user it requests page configuration, the user status when the user is
 * not both manager and owner, and the house list. showHouses then picks a house, sets the title
 * and requests that house's banners, which arrive in getHomeAddSuccess. Every click is gated on
 * static fields of NeighbourApplication (user_id, isCert, isOwner, urlResult), and EventBus events
 * re-run parts of this loading.
 */
package com.alvarel.idoru.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.event.ChangeHouseSuccesEvent;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.SweepActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.home.Banner;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.BottomModel;
import com.alvarel.idoru.model.bean.GetUseStateRequest;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.MenuModel;
import com.alvarel.idoru.model.bean.UserMsgResponse;
import com.alvarel.idoru.model.bean.UserStatusResponse;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.presenter.GetH5PageLogic;
import com.alvarel.idoru.presenter.GetUserMsgLogic;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.core.control.BaseView;
import com.alvarel.idoru.presenter.view.IAddViewForHomeIndex;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.presenter.view.UserMsgView;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.JLCommunityListActivity;
import com.alvarel.idoru.ui.activity.PayWaitActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentListActivity;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.ServerProvdersListActivity;
import com.alvarel.idoru.ui.activity.VisitorInviteActivity;
import com.alvarel.idoru.ui.fragment.BuildingChangeForNoAllBottomFragmet;
import com.alvarel.idoru.ui.utils.UserStatusSaveUtils;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.MyGunDong;
import com.alvarel.idoru.widget.dialog.HomeWaitingDialog;
import com.alvarel.idoru.widget.dialog.WuyefeiDialog;
import com.alvarel.idoru.widget.swipefreshlayout.DipUtils;
import com.alvarel.idoru.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.alvarel.neighbour.activity.OpenDoorActivity;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment implements the presenters' callback interfaces itself, so ShopLogic,
 * GetUserMsgLogic, GetH5PageLogic and PropertyPaymentLogic all report straight back to this
 * instance; the package-private view fields are only valid after initUI has run.
 */
public class NewHomeFragment extends BaseLoadingFragment implements View.OnClickListener , BaseView , IAddViewForHomeIndex , IPropertyPaymentView.IHouseView , UserMsgView<UserMsgResponse, UserStatusResponse> {
    /**
     * Creates a fresh fragment with no arguments bundle; all state is loaded later from
     * NeighbourApplication and the presenters.
     */
    public static NewHomeFragment getInstance(){
        return new NewHomeFragment();
    }
    LinearLayout ll_message;
    ImageView ivMessage;
    LinearLayout llYzrz;
    LinearLayout llFqht;
    MyGunDong noticeLy;
    TextView tv_message;
    LinearLayout ll_sao;
    ImageView ivSao;
    ImageView ivJiao;
    ImageView ivToupiao;
    TextView tvSao;
    View topView;
    TextView title_tv;
    RelativeLayout rl_newhome_top;
    RelativeLayout head_view;
    private ViewPager mViewPager;
    /**
     * This is the one list shared by MypageAdapter, which gets this same reference, and by the
     * auto-play timer; it is only changed in place with clear and addAll, so the adapter sees new
     * banners after notifyDataSetChanged without being rebuilt.
     */
    private List<AddResponse.ResultBean.AdListBean> data_banner;
    private RecyclerView rv_bottom;

    private MypageAdapter mPageAdapter;
    /**
     * Set to false while the user drags the pager or while the fragment is hidden; the timer keeps
     * ticking but skips page changes while it is false.
     */
    private boolean isAutoPlay = true;
    private int with;
    NestedScrollView swipe_target;
    SwipeToLoadLayout swipeToLoadLayout;

    HomeWaitingDialog homeWaitingDialog;
    WuyefeiDialog wuyefeiDialog;
    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initUI must run before reloadData, because reloadData uses homePageLogic and the views
        // that initUI creates.
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        getData();
        reloadData();
        // Registration comes last, so the @Subscribe handlers, which use title_tv and
        // homePageLogic, cannot run before initUI has set them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        rv_bottom = (RecyclerView) view.findViewById(R.id.rv_bottom);
        homePageLogic = new ShopLogic();
        homePageLogic.setAddViewForHomeIndex(this);
        data_banner = new ArrayList<>();
        RecyclerView rvMenu = (RecyclerView) view.findViewById(R.id.rv_menu);
        topView = view.findViewById(R.id.top_view);
        // Sizes the spacer to the height returned by HelpUtil.getStateBarHeight; the scroll
        // listener recolours it together with head_view so the two read as one header.
        topView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(getActivity())));
        // post defers the call until after layout, so the logged height is the measured value
        // rather than zero; it only logs.
        topView.post(new Runnable() {
            @Override
            public void run() {
                KLog.d("topView" ,topView.getMeasuredHeight() );
            }
        });
        ll_message = (LinearLayout) view.findViewById(R.id.ll_message);
        ivMessage = (ImageView) view.findViewById(R.id.iv_message);
        tv_message = (TextView) view.findViewById(R.id.tv_message);
        ivJiao = (ImageView) view.findViewById(R.id.iv_jiao);
        ivSao = (ImageView) view.findViewById(R.id.iv_sao);
        tvSao = (TextView) view.findViewById(R.id.tv_sao);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        ivToupiao = (ImageView) view.findViewById(R.id.iv_toupiao);
        llYzrz = (LinearLayout) view.findViewById(R.id.ll_yzrz);
        llFqht = (LinearLayout) view.findViewById(R.id.ll_fqht);
        LinearLayout llRealstate = (LinearLayout) view.findViewById(R.id.ll_realstate);

        llYzrz.setOnClickListener(this);
        llRealstate.setOnClickListener(this);
        llFqht.setOnClickListener(this);
        ivToupiao.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        noticeLy = (MyGunDong) view.findViewById(R.id.notice_ly);
        // Each notice item is cast to Banner and its URL opens in a web view with a blank title.
        noticeLy.setOnClickItemListen((position)->{
            if (noticeLy.getData() != null && noticeLy.getData().size() > 0 && noticeLy.getItemDatas() != null && noticeLy.getItemDatas().size() >= position) {
                Banner banner = (Banner) noticeLy.getItemDatas().get(position);
                IntentUtil.redirectWebView(getActivity(), "", banner.getUrl(), false, "", "");
            }
        });
        swipe_target = (NestedScrollView) view.findViewById(R.id.swipe_target);
        // The scroll threshold is 72dp in pixels; for example, on a density-3 screen it is 216px,
        // so the header stays transparent for the first 216px of scroll.
        float targetR = DipUtils.dipToPx(getContext(), 72);
        // head_view is assigned further down in initUI, but this listener only fires on a real
        // scroll, which happens after initUI has returned, so head_view is set by then.
        swipe_target.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Within the threshold the title is hidden and both header views are fully
                // transparent (alpha 0); past it they turn jl_yellow and the title shows in black.
                // Both branches set the same scan icon.
                if (scrollY >= 0 && scrollY <= targetR) {
                    title_tv.setVisibility(View.GONE);
                    topView.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    head_view.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    ivSao.setImageResource(R.drawable.iv_sao_2);

                } else {
                    title_tv.setVisibility(View.VISIBLE);
                    topView.setBackgroundColor(getResources().getColor(R.color.jl_yellow));
                    head_view.setBackgroundColor(getResources().getColor(R.color.jl_yellow));
                    title_tv.setTextColor(getResources().getColor(R.color.txt_black_1));
                    ivSao.setImageResource(R.drawable.iv_sao_2);

                }
            }
        });
        rl_newhome_top = (RelativeLayout) view.findViewById(R.id.rl_newhome_top);
        head_view = (RelativeLayout) view.findViewById(R.id.head_view);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh re-runs the whole load; the spinner is stopped by onLoadCompile,
        // onFailure, getUserMsgSuccess or getUseStatusSuccess, whichever arrives.
        swipeToLoadLayout.setOnRefreshListener(() -> {
            reloadData();
        });
        ll_sao = (LinearLayout) view.findViewById(R.id.ll_sao);
        ll_sao.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SweepActivity.class));
        });
        // Tapping the title opens the building-change bottom sheet; the message area at the next
        // listener opens the same sheet.
        title_tv.setOnClickListener(v->{
            new BuildingChangeForNoAllBottomFragmet().show(getFragmentManager(), "BuildingChangeForNoAllBottomFragmet") ;
        });

        ll_message.setOnClickListener(v->{
            new BuildingChangeForNoAllBottomFragmet().show(getFragmentManager(), "BuildingChangeForNoAllBottomFragmet") ;
        });
        homeWaitingDialog = new HomeWaitingDialog(getActivity());
        wuyefeiDialog = new WuyefeiDialog(getActivity());


        // Four columns with eight entries give two rows of four; the click switch below depends on
        // this exact order of entries.
        rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<MenuModel> menuModels = new ArrayList<>();
        menuModels.add(new MenuModel("访客邀请", R.drawable.icon_fkyq_home));
        menuModels.add(new MenuModel("手机开门", R.drawable.icon_sjkm_home));
        menuModels.add(new MenuModel("停车缴费", R.drawable.icon_tingche_home));
        menuModels.add(new MenuModel("物业电话", R.drawable.icon_wydh_home));
        menuModels.add(new MenuModel("小区公告", R.drawable.icon_xqtz_home));
        menuModels.add(new MenuModel("物业报修", R.drawable.icon_fubx_home));
        menuModels.add(new MenuModel("物业缴费", R.drawable.icon_wyjf_home));
        menuModels.add(new MenuModel("意见反馈", R.drawable.icon_yjfk_home));


        // Every label gets an 8dp top margin, and the second row also gets a 16dp bottom margin;
        // for example, position 5 ends with margins (0, 8dp, 0, 16dp) in pixels.
        CommonAdapter<MenuModel> menuModelCommonAdapter = new CommonAdapter<MenuModel>(getContext(), R.layout.item_home_menu, menuModels) {
            @Override
            protected void convert(ViewHolder holder, MenuModel menuModel, int position) {
                TextView textView = holder.getView(R.id.tv_menu_name);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textView.getLayoutParams());
                int margin = (int) DipUtils.dipToPx(getContext(), 8);
                int margin1 = (int) DipUtils.dipToPx(getContext(), 16);

                layoutParams.setMargins(0, margin, 0, 0);
                // position > 3 selects the second row (indices 4 to 7) because the grid has four
                // columns.
                if (position > 3) {
                    layoutParams.setMargins(0, margin, 0, margin1);
                }
                textView.setLayoutParams(layoutParams);
                holder.setText(R.id.tv_menu_name, menuModel.getMenuDes());
                holder.setBackgroundRes(R.id.iv_icon, menuModel.getIconRes());
            }
        };
        rvMenu.setAdapter(menuModelCommonAdapter);

        // Positions map one-to-one to the list built above, so reordering or inserting menu
        // entries means updating these case numbers too.
        menuModelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        // isEmpty is called directly on user_id here, so user_id must be non-null;
                        // logged-out users get a toast and are sent to LoginActivity.
                        if (NeighbourApplication.user_id.isEmpty()) {
                            MyToast.showShortToast(getString(R.string.notlogin));
                            IntentUtil.redirectActivity(getActivity(), LoginActivity.class);
                        } else {
                            switch (position) {
                                case 0:
                                    // Cases 0, 2 and 6 share one gate: owners go straight to the
                                    // feature, and non-owners get a dialog whose confirm button
                                    // opens AddRealEsateActivity; no listener is passed for the
                                    // other button.
                                    if (NeighbourApplication.isOwner) {
                                        IntentUtil.redirectActivity(getContext(), VisitorInviteActivity.class);
                                    } else {
                                        DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证", "完成房产认证才能使用此功能", "暂不认证", null, "房产认证", (dialog, which) -> IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class));

                                    }
                                    break;
                                case 1:
                                    IntentUtil.redirectActivity(getContext(), OpenDoorActivity.class);

                                    break;
                                case 2:
                                    if (NeighbourApplication.isOwner) {
                                        IntentUtil.redirectActivity(getContext(), PayWaitActivity.class);
                                    } else {
                                        DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证", "完成房产认证才能使用此功能", "暂不认证", null, "房产认证", (dialog, which) -> IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class));

                                    }
                                    break;
                                case 3:
                                    // The phone number is read from the "config" preferences under
                                    // key "wydh", defaulting to an empty string, and an empty
                                    // value shows the refresh toast instead of dialling.
                                    String phone = getActivity().getSharedPreferences("config", Context.MODE_PRIVATE).getString("wydh", "");

                                    if (!TextUtils.isEmpty(phone)) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed and the user still
                                        // confirms the call.
                                        Intent phoneintent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                                        getActivity().startActivity(phoneintent);
                                    } else {
                                        MyToast.showShortToast("未获取到数据 请刷新后重试");

                                    }

                                    break;
                                case 4:
                                    // Opens the notice list page only when urlResult is present;
                                    // otherwise it shows the refresh toast, and a refresh
                                    // re-requests the page configuration for logged-in users.
                                    if (NeighbourApplication.urlResult != null) {
                                        IntentUtil.redirectWebView(getContext(), "小区公告", NeighbourApplication.urlResult.getNoticeList(), false, "", "");

                                    } else {
                                        MyToast.showShortToast("未获取到数据 请刷新后重试");

                                    }
                                    break;
                                case 5:
                                    if (NeighbourApplication.isOwner) {
                                        // This case checks ownership, then urlResult with the
                                        // same null check used in cases 4 and 7.
                                        if (NeighbourApplication.urlResult != null) {
                                            IntentUtil.redirectWebView(getContext(), "物业报修", NeighbourApplication.urlResult.getRepairList(), false, "", "", true);
                                        } else {
                                            MyToast.showShortToast("未获取到数据 请刷新后重试");
                                        }
                                    } else {
                                        // Unlike cases 0, 2 and 6, a non-owner here only gets an
                                        // information dialog, with no button leading to
                                        // certification.
                                        DialogUtil.showInfoDialog(getActivity(), "你房产认证还未通过", "完成房产认证才能使用此功能");


                                    }

                                    break;
                                case 6:
                                    if (NeighbourApplication.isOwner) {
                                        IntentUtil.redirectActivity(getContext(), PropertyPaymentListActivity.class);

                                    } else {
                                        DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证", "完成房产认证才能进行物业缴费", "暂不认证", null, "房产认证", (dialog, which) -> IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class));

                                    }
                                    break;
                                case 7:
                                    if (NeighbourApplication.urlResult != null) {
                                        IntentUtil.redirectWebView(getContext(), "意见反馈", NeighbourApplication.urlResult.getSuggest(), false, "", "");

                                    } else {
                                        MyToast.showShortToast("未获取到数据 请刷新后重试");

                                    }
                                    break;
                            }
                        }


                    }




            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // The four bottom cards are fixed in code, each holding a title, subtitle, image URL and
        // page URL, and are not loaded from the server.
        List<BottomModel> bottomModels = new ArrayList<>();
        bottomModels.add(new BottomModel("多肉欣赏", "多肉欣赏-活着 真好", "http://img.community.example/attachment/images/8/2018/04/uHlC3lc4cRr9HU3Gt9ou913hlgoWtL.jpg","https://h5.community.example/notice_info.html?notice_id=432"));
        bottomModels.add(new BottomModel("春季养生", "春季养生多吃什么", "http://img.community.example/attachment/images/8/2018/04/jyPu5YybNbfkkBu1FKuk5fVzPbJZkF.jpg","https://h5.community.example/notice_info.html?notice_id=435"));
        bottomModels.add(new BottomModel("感冒不要吃这些 否则将会更严重", "感冒时什么不能吃", "http://img.community.example/attachment/images/8/2018/01/e6BORuA4LLN8488zRaMaMJ486kIrR0.png","https://h5.community.example/notice_info.html?notice_id=382"));
        bottomModels.add(new BottomModel("去哪儿旅游", "常州城不可不去的旅游景点", "http://img.community.example/attachment/images/8/2018/04/5EX7yZGh9eXZHyWCgX22ehGrRYeCcA.jpeg","https://h5.community.example/notice_info.html?notice_id=436"));
        setBottomRecyclerView(bottomModels);

        ((ImageView)view.findViewById(R.id.fab)).setOnClickListener(view1 -> {
            IntentUtil.redirectActivity(getActivity(), JLCommunityListActivity.class);

        });

        // Only the scroll state is used; it drives isAutoPlay so a user's drag is not fought by
        // the timer.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-play stops only while a finger drags the pager; settling and idle turn it
                // back on, so a tick that falls during a drag is skipped.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // viewpager滚动结束时调用

                        isAutoPlay = true;
                        break;

                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // viewpager开始滚动时调用
                        isAutoPlay = false;
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING:
                        // viewpager开始滑动
                        isAutoPlay = true;
                        break;
                }
            }
        });

        // The adapter keeps the data_banner reference, which is why getHomeAddSuccess must mutate
        // that list rather than replace it.
        mViewPager.setAdapter(mPageAdapter = new MypageAdapter(data_banner));


    }

    /**
     * Uses two columns, so the four cards form two rows; the click handler reads from data_bottom,
     * the same list given to the adapter, so positions match.
     */
    private void setBottomRecyclerView(List<BottomModel> data_bottom) {
        rv_bottom.setLayoutManager(new GridLayoutManager(getContext(),2));
        CommonAdapter<BottomModel> mAdapter = new CommonAdapter<BottomModel>(getContext(), R.layout.item_new_home, data_bottom) {
            @Override
            protected void convert(ViewHolder holder, BottomModel bottomModel, int position) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
                // The layout listener removes itself on its first call and only logs widths; a new
                // one is added on every bind.
                iv_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        iv_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Log.e("parent measuredWidth", "" + holder.getConvertView().getMeasuredWidth());
                        Log.e("measuredWidth", "" + iv_image.getMeasuredWidth());
                    }
                });
                holder.setText(R.id.tv_title,bottomModel.getTitle());
                holder.setText(R.id.tv_see_num,bottomModel.getSubTitle());
                Context context = holder.getConvertView().getContext();
                // Glide is started from the item view's context and loads the image URL straight
                // into the ImageView, which FIT_XY stretches to its bounds.
                Glide.with(context).load(bottomModel.getImageurl()).into(iv_image);

            }
        };
        rv_bottom.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the card's page URL in a web view titled with the card's title.
                BottomModel bottomModel = data_bottom.get(position);
                IntentUtil.redirectWebView(getContext(),bottomModel.getTitle(),bottomModel.getUrl(),false,"","");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Guards against a missing dialog and against calling show on a dialog that is already
     * visible.
     */
    private void showWaitDialog(){
        if (homeWaitingDialog != null&&!homeWaitingDialog.isShowing()) {
            homeWaitingDialog.show();
        }
    }

    /**
     * With no banners it reports a single blank page, so the pager always has content; otherwise
     * it has one page per banner, built fresh on each instantiateItem.
     */
    class MypageAdapter extends PagerAdapter {
        private List<AddResponse.ResultBean.AdListBean> data;

        MypageAdapter(List<AddResponse.ResultBean.AdListBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // For example, 0 banners give a count of 1 and 3 banners give 3.
            int size = data.size() == 0 ? 1 : data.size();
            return size;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 根据不同的的 position 生成不同的 view
            if(data.size() == 0){
                ImageView imageView1 = new ImageView(getContext());
                container.addView(imageView1);
                return imageView1;
            }
            // The modulo maps the position into the range 0 to size−1 before indexing.
            AddResponse.ResultBean.AdListBean model = data.get(position % data.size());
            ImageView imageView = new ImageView(getContext());
            // The loaded drawable is set as the background rather than the image source, so it is
            // scaled to fill the full-size view.
            Glide.with(getContext()).load(model.getImage()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setBackground(resource);
                }
            });
            // Each banner's jump_content string is handed to AdJump2ActivityUtils, which decides
            // where the tap leads.
            imageView.setOnClickListener((v)->{
                AdJump2ActivityUtils.parseStr2Intent(getContext(),model.getJump_content());
            });
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with the addView in instantiateItem, so each page view is in the container
            // only while the pager keeps it.
            container.removeView((View) object);
        }

        /**
         * Together with the blank-page case, this lets an emptied data_banner swap the real pages
         * for the single placeholder.
         */
        @Override
        public int getItemPosition(Object object) {
            // 返回 POSITION_NONE，notifyDataSetChanged() 时重新创建页面
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Holds the running auto-play subscription; it is replaced on each non-empty banner load and
     * disposed in onDestroy.
     */
    Disposable disposable;
    /**
     * Created in initUI and used by reloadData, showHouses and the current-house event to request
     * banners for a house id.
     */
    ShopLogic homePageLogic;

    public void transferMsg() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Subscribe
    public void onGetCurrentHouseEvent(CurrentHouseEvent currentHouseEvent){
        title_tv.setText(currentHouseEvent.getCurrenthouseInfo().getAddress());
        if (!TextUtils.isEmpty(currentHouseEvent.getCurrenthouseInfo().getHouse_id())) {
            homePageLogic.getAddDataForHomeIndex(currentHouseEvent.getCurrenthouseInfo().getHouse_id(),"index");
        }
    }

    /**
     * Logged-out users get banners for an empty house id right away; logged-in users get theirs
     * later through showHouses. updateStatus repeats the login check, so it does nothing when
     * logged out.
     */
    private void reloadData() {
      if(TextUtils.isEmpty(NeighbourApplication.user_id)){
          homePageLogic.getAddDataForHomeIndex("" ,"index");
      }
      updateStatus();
    }

    /**
     * The three requests are sent independently, and their results arrive in separate callbacks in
     * no fixed order.
     */
    public void updateStatus(){
        if(!TextUtils.isEmpty(NeighbourApplication.user_id)){
           getConfigForBuildingMacAndH5PageUrls();
           updateStatusIFNotAllow();
           getDefaultAddress();
        }

    }

    // 如果用户 还没审核通过 要获取一下状态
    private void updateStatusIFNotAllow(){
        // The status is fetched unless the user is both manager and owner, so it is requested if
        // either flag is false.
        if(!NeighbourApplication.isManage||!NeighbourApplication.isOwner){
            // A new presenter is built on each call and attached to this fragment, and its result
            // arrives in getUseStatusSuccess.
            GetUserMsgLogic logic = new GetUserMsgLogic();
            logic.attachView(this);
            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setToken(NeighbourApplication.token);
            baseRequest.setUid(NeighbourApplication.user_id);
            GetUseStateRequest getUseStateRequest = new GetUseStateRequest();
            logic.getUserStatus(getUseStateRequest);
        }
    }

    // 获取配置文件
    private void getConfigForBuildingMacAndH5PageUrls(){
        // Builds a new presenter on each call; the house-change event below also uses it to reload
        // the configuration.
        GetH5PageLogic getH5PageLogic = new GetH5PageLogic();
        getH5PageLogic.attachView(this);
        getH5PageLogic.getH5PageUrlsAndBleInfos(getContext());
    }
    @Subscribe
    public void onReceivedChangeHouseSuccesEvent(ChangeHouseSuccesEvent changeHouseSuccesEvent){
        getConfigForBuildingMacAndH5PageUrls();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in onViewCreated; disposing stops the three-second
        // timer, which would otherwise keep calling setCurrentItem after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if(disposable!=null){
            disposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // Same login gate as the menu grid, but without a toast, and it also calls isEmpty
        // directly on user_id.
        if (NeighbourApplication.user_id.isEmpty()) {
            IntentUtil.redirectActivity(getActivity(), LoginActivity.class);
        }
        else{
            switch (v.getId()){
                // Requires identity certification first; after that, non-owners go to
                // AddRealEsateActivity and owners go to RealEsateCertficationActivity.
                case R.id.ll_yzrz:
                    if (!NeighbourApplication.isCert) {
                        DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行房产认证");

                        return;
                    }
                    if (!NeighbourApplication.isOwner) {
                        IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class);
                    } else {
                        if (NeighbourApplication.isOwner) {
                            IntentUtil.redirectActivity(getContext(), RealEsateCertficationActivity.class);
                        }
                    }

                    break;
                // Checks only identity certification; ownership is not required to open the
                // provider list.
                case R.id.ll_realstate:
                    if (!NeighbourApplication.isCert) {
                        DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行服务商认证");

                        return;
                    }
                    IntentUtil.redirectActivity(getActivity(), ServerProvdersListActivity.class);

                    break;
                case R.id.ll_fqht:

                    // Checks run in order: identity certification, then ownership with the
                    // certification prompt, then the presence of urlResult, and each failure
                    // returns early.
                    if (!NeighbourApplication.isCert) {
                        DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行发起话题");

                        return;
                    }
                    if (!NeighbourApplication.isOwner) {
                        DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证", "完成房产认证才能进行发起话题", "暂不认证", null, "房产认证", (dialog, which) -> IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class));
                        return;
                    }
                    if (NeighbourApplication.isOwner) {
                        // This is reached only for owners, and it checks urlResult before use.
                        if (NeighbourApplication.urlResult != null) {
                            IntentUtil.redirectWebView(getActivity(), "发起话题", NeighbourApplication.urlResult.getOffeIssue(), false, "", "");
                        } else {
                            MyToast.showShortToast("未获取到数据 请刷新后重试");
                        }
                    }
                    break;
                case R.id.iv_toupiao:
                    // The same three-step chain as the topic button, ending at the vote list page.
                    if (!NeighbourApplication.isCert) {
                        DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行投票");

                        return;
                    }

                    if (!NeighbourApplication.isOwner) {
                        DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证", "完成房产认证才能进行投票", "暂不认证", null, "房产认证", (dialog, which) -> IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class));
                        return;
                    } else if (NeighbourApplication.urlResult != null) {
                        IntentUtil.redirectWebView(getActivity(), "投票列表", NeighbourApplication.urlResult.getIssueList(), false, "", "", true);
                    } else {
                        MyToast.showShortToast("未获取到数据 请刷新后重试");
                    }
                    break;
            }
        }
    }

    @Override
    public void getHomeAddSuccess(List<AddResponse.ResultBean.AdListBean> data) {
        // Scrolls the page back to the top before the banners change.
        swipe_target.scrollTo(0,0);
        // An empty result clears the pager down to the blank page and returns without touching the
        // timer; any earlier timer keeps running, but its count check of zero skips every tick.
        if(data.size() == 0){
            data_banner.clear();
            mPageAdapter.notifyDataSetChanged();
            return;
        }else{
            data_banner.clear();
            data_banner.addAll(data);
            mPageAdapter.notifyDataSetChanged();
        }
        if(disposable!=null){
            disposable.dispose();
        }
        // intervalRange emits 1, 2, 3, … every 3 seconds after a 3-second delay, and the page
        // index is the tick modulo the banner count; for example, with 3 banners the pages go 1,
        // 2, 0, 1, … Ticks the main thread cannot take are dropped.
        disposable  = Flowable.intervalRange(1,Integer.MAX_VALUE,3,3,TimeUnit.SECONDS)
                .onBackpressureDrop() // 背压支持 ，丢弃
                .observeOn(AndroidSchedulers.mainThread()) // 指定下游操作线程为主线程调度器
                .doOnNext(aLong -> {
                    // Skipped ticks still advance the counter, so after a pause the pager jumps to
                    // tick modulo count rather than to the next page.
                    if(isAutoPlay){
                        int count = data_banner.size();
                        if(count>0){
                            Log.e("thread ", Thread.currentThread().toString() + "aLong" +(aLong%count));
                            mViewPager.setCurrentItem((int) (aLong%count));
                        }
                    }

                } ).doOnError(Throwable::printStackTrace).subscribe();
    }

    @Override
    public void onLoadCompile() {
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(String msg) {
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        MyToast.showShortToast(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isAutoPlay = false;
        } else {
            isAutoPlay = true;
        }
    }

    /**
     * Holds the house id chosen by the last showHouses call.
     */
    private String house_id;
    @Override
    public void showHouses(List<HouseListResponse.ResultBean> data) {
        if(data.size() == 0){
            homePageLogic.getAddDataForHomeIndex("","index");
        }else{
            HouseListResponse.ResultBean resultBean = new HouseListResponse.ResultBean("","");
            house_id = null;
            for (HouseListResponse.ResultBean item:data) {
                if("1".equals(item.getIs_default())){
                    house_id = item.getHouse_id();
                    resultBean = item;
                }
            }
            // house_id is cleared above, so when no default house is found the first house is
            // used instead of the blank placeholder entry.
            if(TextUtils.isEmpty(house_id)&&data.size()>0){
                house_id = data.get(0).getHouse_id();
                resultBean = data.get(0);
            }
            title_tv.setText(resultBean.getAddress());
            homePageLogic.getAddDataForHomeIndex(house_id,"index");
        }

    }

    @Override
    public void hasNoData() {

    }

    @Override
    public void getUserMsgSuccess(UserMsgResponse userMsgResponse) {
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void getUseStatusSuccess(UserStatusResponse userStatusResponse) {
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        UserStatusResponse.ResultBean resultBean = userStatusResponse.getResult();
        UserStatusSaveUtils.saveUserStatus(getActivity(), resultBean);
        getDefaultAddress();

    }

    @Override
    public void tokenHasDeprecated(String msg) {

    }

    /**
     * Builds a new presenter on each call; the house list comes back through showHouses, which
     * picks the house and requests its banners.
     */
    private void getDefaultAddress(){
        PropertyPaymentLogic propertyPaymentLogic = new PropertyPaymentLogic();
        propertyPaymentLogic.setiHouseView(this);
        propertyPaymentLogic.getHouses();
    }
}
