/*
 * Shows the user's profile page: a header with avatar, name, phone, wallet, coupons and points,
 * and a four-column grid of service entries grouped under section titles. getData asks a
 * GetUserMsgLogic presenter for the profile and the certification status, and the answers come
 * back through the UserMsgView callbacks. Those callbacks fill the header and store the owner,
 * identity and manager flags in NeighbourApplication and in the "config" preferences. Grid taps
 * are dispatched by list position, most of them gated first on login (a non-empty user_id) and
 * then on those flags. EventBus login and logout events refresh or reset the header.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.activity.SettingActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.model.bean.BaseRequest;
import com.alvarel.idoru.model.bean.GetUseStateRequest;
import com.alvarel.idoru.model.bean.LoginOutEvent;
import com.alvarel.idoru.model.bean.MenuModel;
import com.alvarel.idoru.model.bean.UserMsgResponse;
import com.alvarel.idoru.model.bean.UserStatusResponse;
import com.alvarel.idoru.model.bean.event.CurrentItemPositionEvent;
import com.alvarel.idoru.presenter.GetUserMsgLogic;
import com.alvarel.idoru.presenter.view.UserMsgView;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.AddressListActivity;
import com.alvarel.idoru.ui.activity.ConnectHomeActivity;
import com.alvarel.idoru.ui.activity.HasCertCarsActivity;
import com.alvarel.idoru.ui.activity.IDCertificationActivity;
import com.alvarel.idoru.ui.activity.OrderHomepageActivity;
import com.alvarel.idoru.ui.activity.PayWaitActivity;
import com.alvarel.idoru.ui.activity.PropertyPaymentListActivity;
import com.alvarel.idoru.ui.activity.RealEsateCertficationActivity;
import com.alvarel.idoru.ui.activity.ServerHomePageActivity;
import com.alvarel.idoru.ui.activity.ServerProvdersListActivity;
import com.alvarel.idoru.ui.activity.TenantsRealEsateListActivity;
import com.alvarel.idoru.ui.activity.VisitorInviteActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.CircalImageView;
import com.alvarel.idoru.widget.swipefreshlayout.DipUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the header and as the view for GetUserMsgLogic, so profile
 * and status results arrive in getUserMsgSuccess and getUseStatusSuccess below.
 */
public class NewMineFragment extends BaseFragment implements View.OnClickListener, UserMsgView<UserMsgResponse, UserStatusResponse> {

    LinearLayout itemMineSetting;
    CircalImageView image_mine_avatar;
    /**
     * Holds the last profile result passed to loadPortrait; it stays null until the first
     * successful profile response.
     */
    private UserMsgResponse.ResultBean memberBean;
    TextView text_account_name;
    TextView text_wallet_balance;
    TextView text_coupon_num;
    LinearLayout item_mine_wallet;
    LinearLayout item_my_coupon;
    View top_view;
    TextView tv_usernumber;
    TextView point_tv;
    LinearLayout point_layout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResource() {
        // Turns off options-menu contributions, so this fragment adds no items to the host's
        // action bar.
        setHasOptionsMenu(false);
        return R.layout.fragment_mine_new;
    }

    public static NewMineFragment getInstance() {
        // Builds the fragment with no arguments; all of its state comes from NeighbourApplication
        // and the network once it is shown.
        NewMineFragment sf = new NewMineFragment();
        return sf;
    }

    @Override
    protected void onInitView() {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here rather than in onInitView, which stays empty.
        initUI(view);
    }


    /**
     * The refresh entry point used by the login event, onResume, onHiddenChanged and transferMsg.
     */
    public void getData() {
        // An empty user_id is the logged-out state; the else branch then resets the header instead
        // of sending requests.
        if (!NeighbourApplication.user_id.isEmpty()) {
            // Builds a new presenter on each refresh and attaches this fragment, so that
            // presenter's results are delivered to the UserMsgView methods here.
            GetUserMsgLogic getUserMsgLogic = new GetUserMsgLogic();
            getUserMsgLogic.attachView(this);
            BaseRequest request = new BaseRequest();
            request.setToken(NeighbourApplication.token);
            request.setUid(NeighbourApplication.user_id);
            // Both requests are sent back to back: the profile uses the token and uid, and the
            // status request is built with no fields set here.
            getUserMsgLogic.getUserMsg(request);
            getUserMsgLogic.getUserStatus(new GetUseStateRequest());
        } else {
            initViewData();
        }
    }

    protected void initUI(View view) {
        // The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        itemMineSetting = view.findViewById(R.id.item_mine_setting);
        image_mine_avatar = view.findViewById(R.id.image_mine_avatar);
        text_account_name = view.findViewById(R.id.text_account_name);
        tv_usernumber = view.findViewById(R.id.tv_usernumber);
        top_view = view.findViewById(R.id.top_view);
        // Sizes the spacer view to the status bar height so the header content starts below the
        // status bar.
        top_view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, HelpUtil.getStateBarHeight(getActivity())));
        text_wallet_balance = view.findViewById(R.id.text_wallet_balance);

        point_tv = view.findViewById(R.id.point_tv);
        text_coupon_num = view.findViewById(R.id.text_coupon_num);
        item_mine_wallet = view.findViewById(R.id.item_mine_wallet);
        point_layout = view.findViewById(R.id.point_layout);
        item_my_coupon = view.findViewById(R.id.item_my_coupon);

        // Every header click goes through onClick, which checks for login before opening anything.
        itemMineSetting.setOnClickListener(this);
        image_mine_avatar.setOnClickListener(this);
        item_my_coupon.setOnClickListener(this);
        item_mine_wallet.setOnClickListener(this);
        point_layout.setOnClickListener(this);

        // Four columns: each menu entry takes one cell and each section title takes the whole row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // section titles take the full row
                if (position == 0 || position == 4 || position == 9 || position == 15) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });


        // Both margins are converted from dp to pixels once, and each entry carries them for
        // MenuDelegate to apply.
        int largeMargin = (int) DipUtils.dipToPx(getContext(), 16);
        int normalMargin = (int) DipUtils.dipToPx(getContext(), 8);
        List<MenuModel> menuModels = new ArrayList<>();
        // Title entries are built with the boolean constructor and have no icon or margins;
        // TitleDelegate renders them.
        menuModels.add(new MenuModel("我的服务单", true));
        menuModels.add(new MenuModel("待确认", R.drawable.icon_wait_confirm, normalMargin, largeMargin));
        menuModels.add(new MenuModel("进行中", R.drawable.icon_during, normalMargin, largeMargin));
        menuModels.add(new MenuModel("已完成", R.drawable.icon_hasdone, normalMargin, largeMargin));


        menuModels.add(new MenuModel("我的财务", true));
        menuModels.add(new MenuModel("停车缴费", R.drawable.icon_tingche, normalMargin, largeMargin));
        menuModels.add(new MenuModel("物业缴费", R.drawable.icon_wyjf, normalMargin, largeMargin));
        menuModels.add(new MenuModel("订单中心", R.drawable.icon_ddzx, normalMargin, largeMargin));
        menuModels.add(new MenuModel("财务报表", R.drawable.icon_cwbb, normalMargin, largeMargin));


        menuModels.add(new MenuModel("我的认证", true));
        menuModels.add(new MenuModel("身份认证", R.drawable.icon_sfrz, normalMargin, largeMargin));
        menuModels.add(new MenuModel("房产认证", R.drawable.icon_fcrz, normalMargin, largeMargin));
        menuModels.add(new MenuModel("车辆认证", R.drawable.icon_car_confirm, normalMargin, largeMargin));
        menuModels.add(new MenuModel("租房认证", R.drawable.icon_zfrz, normalMargin, largeMargin));
        menuModels.add(new MenuModel("服务商认证", R.drawable.icon_service_provider, normalMargin, largeMargin));

        // "More services" title, list index 15. The eight entries after it get a bottom margin of
        // 0, and the last three get largeMargin.
        menuModels.add(new MenuModel("更多服务",true));
        menuModels.add(new MenuModel("访客邀请", R.drawable.icon_fkyq, normalMargin, 0));
        menuModels.add(new MenuModel("物业报修", R.drawable.icon_fubx, normalMargin, 0));
        menuModels.add(new MenuModel("关联用户", R.drawable.icon_connetuser, normalMargin, 0));
        menuModels.add(new MenuModel("小区公告", R.drawable.icon_xqtz, normalMargin, 0));
        menuModels.add(new MenuModel("竞标中心", R.drawable.icon_jbzx, normalMargin, 0));
        menuModels.add(new MenuModel("投票结果", R.drawable.icon_voteresult, normalMargin, 0));
        menuModels.add(new MenuModel("地址管理", R.drawable.icon_receivedaddress, normalMargin, 0));
        menuModels.add(new MenuModel("意见反馈", R.drawable.icon_yjfk, normalMargin, 0));

        // These three are indices 24 to 26, the third row of the last section (four, four, then
        // three cells), so only that bottom row gets the larger bottom margin.
        menuModels.add(new MenuModel("服务商列表", R.drawable.icon_servicelist, normalMargin, largeMargin));
        menuModels.add(new MenuModel("我的消息", R.drawable.icon_wdxx, normalMargin, largeMargin));
        menuModels.add(new MenuModel("客服中心", R.drawable.icon_kf, normalMargin, largeMargin));


        // Two delegates share one list, and isTitle decides which of them renders each entry.
        MultiItemTypeAdapter<MenuModel> multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), menuModels);
        multiItemTypeAdapter.addItemViewDelegate(new TitleDelegate());
        multiItemTypeAdapter.addItemViewDelegate(new MenuDelegate());
        mRecyclerView.setAdapter(multiItemTypeAdapter);
        // Taps are routed by adapter position, not by the entry's label.
        multiItemTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Any menu tap while logged out opens the login screen instead.
                if(NeighbourApplication.user_id.isEmpty()){
                    IntentUtil.redirectActivity(getActivity(), LoginActivity.class);
                    return;
                }
                // The case numbers are the list positions: 服务商认证 is index 14, 访客邀请 index 16,
                // 客服中心 index 26. The titles at 0, 4, 9 and 15 have no case, so a tap on them does
                // nothing. Any change to the list order must be mirrored in the case labels.
                switch (position) {
                    // Opens the service-order page with no tab event posted.
                    case 1:
                        IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
                        break;
                    case 2:
                        IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
                        // Posted sticky so the page just started can still read the value once it
                        // subscribes, even though it is posted after the start call; positions 2
                        // and 3 send 1 and 2.
                        EventBus.getDefault().postSticky(new CurrentItemPositionEvent(1));
                        break;
                    case 3:
                        IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
                        EventBus.getDefault().postSticky(new CurrentItemPositionEvent(2));
                        break;
                    // Only login is required for this entry.
                    case 5:
                        go2ActivityWithoutCert(PayWaitActivity.class);
                        break;
                    case 6:
                        go2ActivityWithHasRealesateCert(PropertyPaymentListActivity.class);
                        break;
                    case 7:
                        IntentUtil.redirectActivity(getContext(),OrderHomepageActivity.class);
                        break;
                    case 8:
                        // Asks for the owner status afresh instead of reading
                        // NeighbourApplication.isOwner, and opens the report only when the reply
                        // confirms a house certification.
                        new GetUserMsgLogic().getUserStatusOnlyOwner(new GetUseStateRequest(), true, new Callback<UserStatusResponse>() {
                            @Override
                            public void onResponse(Call<UserStatusResponse> call, Response<UserStatusResponse> response) {
                                UserStatusResponse userStatusResponse = response.body();
                                // A null body or any code other than "200" does nothing, so the
                                // user sees no feedback.
                                if (userStatusResponse != null && "200".equals(userStatusResponse.getCode())) {
                                    UserStatusResponse.ResultBean btraBean = userStatusResponse.getResult();
                                    if(btraBean != null){
                                        // String.valueOf turns the value into text, so a numeric 1
                                        // and the string "1" both match.
                                        if ("1".equals(String.valueOf(btraBean.getIs_house_cert()))) {
                                            if (NeighbourApplication.urlResultMissing()) return;
                                            IntentUtil.redirectWebView(getActivity(), "财务报表",
                                                    NeighbourApplication.urlResult.getFinancialStatement(), false, "", "",false);
                                        } else {
                                            // Without a house certification, a dialog offers a
                                            // shortcut to AddRealEsateActivity; the negative
                                            // button has no listener and just closes the dialog.
                                            DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证",
                                                    "完成房产认证才能使用此功能", "暂不认证", null, "房产认证", (dialog, which) -> {
                                                        IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class);
                                                    });
                                        }
                                    }

                                }
                            }

                            // A network failure here is dropped with no message.
                            @Override
                            public void onFailure(Call<UserStatusResponse> call, Throwable t) {

                            }
                        });

                        break;
                    // Positions 10 to 14 are the certification section; each helper below does its
                    // own gating.
                    case 10:
                        openIdCertification();
                        break;
                    case 11:
                        openHouseCertification();
                        break;
                    case 12:
                        openCarCertification();
                        break;
                    case 13:
                        openTenantCertification();
                        break;
                    case 14:
                        openProviderCertification();
                        break;

                    case 16:
                        go2ActivityWithHasRealesateCert(VisitorInviteActivity.class);
                        break;
                    case 17:
                        // Gated on the cached isOwner flag from the last status response.
                        if (NeighbourApplication.isOwner) {
                            // Stops quietly when the URL configuration is missing, as do the other
                            // urlResultMissing checks.
                            if (NeighbourApplication.urlResultMissing()) break;
                            IntentUtil.redirectWebView(getContext(), "物业报修", NeighbourApplication.urlResult.getRepairList(), false, "", "",true);
                        } else {
                            DialogUtil.showInfoDialog(getContext(), "你房产认证还未通过", "完成房产认证才能使用此功能");
                        }
                        break;
                    // Despite the helper's name, this is gated on isOwner and offers house
                    // certification, the same as go2ActivityWithHasRealesateCert.
                    case 18:
                        go2ActivityWithHasIdCert(ConnectHomeActivity.class);
                        break;
                    case 19:
                        if (NeighbourApplication.urlResultMissing()) break;
                        // The notice list needs login only, with no certification.
                        go2h5PageWithNoCert("小区公告",NeighbourApplication.urlResult.getNoticeList());
                        break;
                    case 20:
                        if (NeighbourApplication.urlResultMissing()) break;
                        // go2h5Page requires the owner flag before opening the page.
                        go2h5Page("竞标中心",NeighbourApplication.urlResult.getServiceBid());
                        break;
                    case 21:
                        if (NeighbourApplication.urlResultMissing()) break;
                        go2h5Page("投票结果",NeighbourApplication.urlResult.getResultList());
                        break;
                    case 22:
                        go2ActivityWithHasRealesateCert(AddressListActivity.class);
                        break;
                    case 23:
                        if (NeighbourApplication.urlResultMissing()) break;
                        // This and the entries below pass six arguments, while the repair and
                        // financial report pages pass a seventh boolean.
                        IntentUtil.redirectWebView(getActivity(), "意见反馈", NeighbourApplication.urlResult.getSuggest(), false, "", "");
                        break;
                    case 24:
                        // The provider list is gated on identity certification (isCert), not on
                        // ownership.
                        if (NeighbourApplication.isCert) {
                            // Checks urlResult directly, so unlike the other entries a missing
                            // configuration shows a toast asking for a refresh.
                            if (NeighbourApplication.urlResult != null){
                                IntentUtil.redirectWebView(getActivity(), "服务商列表", NeighbourApplication.urlResult.getSellerList(), false, "", "");
                            }else {
                                MyToast.showShortToast("未获取到配置信息 请刷新后重试");
                            }

                        } else {
                            DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能使用此功能");
                        }
                        break;
                    case 25:
                        if (NeighbourApplication.urlResultMissing()) break;
                        IntentUtil.redirectWebView(getActivity(), "我的消息", NeighbourApplication.urlResult.getNewsList(), false, "", "");
                        break;
                    case 26:
                        // telphone is filled from the profile's KF field in loadPortrait; until a
                        // profile with a non-empty value arrives, the tap does nothing.
                        if (!TextUtils.isEmpty(telphone)) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + telphone));
                            getActivity().startActivity(intent);
                        }
                        break;
                }
            }

            // Opens the page for owners; others get a dialog whose positive button leads to
            // AddRealEsateActivity.
            private void go2ActivityWithHasRealesateCert(Class activityClass) {
                if (NeighbourApplication.isOwner) {
                    IntentUtil.redirectActivity(getContext(), activityClass);
                } else {
                    DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证",
                            "完成房产认证才能使用此功能", "暂不认证", null, "房产认证", (dialog, which) -> {
                                IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class);
                            });
                }
            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Checks isOwner and offers house certification, the same behaviour as the owner check inside
     * the click listener.
     */
    private void go2ActivityWithHasIdCert(Class activityClass) {
        if (NeighbourApplication.isOwner) {
            IntentUtil.redirectActivity(getContext(), activityClass);
        } else {
            DialogUtil.showActionDialog(getActivity(), "你还未进行房产认证,是否进行房产认证",
                    "完成房产认证才能使用此功能", "暂不认证", null, "房产认证", (dialog, which) -> {
                        IntentUtil.redirectActivity(getContext(), AddRealEsateActivity.class);
                    });
        }
    }

    /**
     * Used where only login matters; the login check has already run in onItemClick.
     */
    private void go2ActivityWithoutCert(Class activityClass) {
        IntentUtil.redirectActivity(getContext(), activityClass);
    }

    /**
     * Fills the header from a profile response. Fields that are empty leave the current text in
     * place instead of overwriting it.
     */
    private void loadPortrait(UserMsgResponse.ResultBean resultBean) {
        // Uses the application context so the image request is not tied to this fragment's
        // lifecycle; a failed load shows the default avatar.
        Glide.with(getContext().getApplicationContext()).load(resultBean.getAvatar()).error(R.drawable.ic_default_avatar).centerCrop().into(image_mine_avatar);
        if (!TextUtils.isEmpty(resultBean.getReal_name())) {
            text_account_name.setText(resultBean.getReal_name());
            // The real name is kept in memory and in the "config" preferences under "user_name".
            NeighbourApplication.user_name = resultBean.getReal_name();
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("user_name", resultBean.getReal_name()).apply();
        } else {
            // An empty real name shows the guest label.
            text_account_name.setText("游客");
        }

        if (!TextUtils.isEmpty(resultBean.getAccount())) {
            // For example, an account value of "12.50" is shown as "￥ 12.50".
            text_wallet_balance.setText(String.format("￥ %s", resultBean.getAccount()));
        }

        if (!TextUtils.isEmpty(resultBean.getCoupon_count())) {
            text_coupon_num.setText(resultBean.getCoupon_count());
        }

        if (!TextUtils.isEmpty(resultBean.getPoint())) {
            point_tv.setText(String.format("%s", resultBean.getPoint()));
        }

        // The mobile number is not part of this response; when it is missing in memory, it is read
        // back from "config" under "user_mobile", falling back to an empty string.
        if (TextUtils.isEmpty(NeighbourApplication.user_mobile)) {
            NeighbourApplication.user_mobile = getContext().getSharedPreferences("config", Context.MODE_PRIVATE).getString("user_mobile", "");
            tv_usernumber.setText(NeighbourApplication.user_mobile);
            // Both branches show the number view again, which initViewData hides on logout.
            tv_usernumber.setVisibility(View.VISIBLE);
        } else {
            tv_usernumber.setVisibility(View.VISIBLE);
            tv_usernumber.setText(NeighbourApplication.user_mobile);
        }

        if (!TextUtils.isEmpty(resultBean.getKF())) {
            // An empty KF value keeps the previous hotline number.
            telphone = resultBean.getKF();
        }

    }

    /**
     * Delivered on the main thread, so getData and any header reset run where views may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getData();
    }

    @Override
    public void onClick(View v) {
        // Header items other than the avatar also require login; the avatar has no case of its
        // own, so once logged in a tap on it does nothing.
        if(NeighbourApplication.user_id.isEmpty()){
            IntentUtil.redirectActivity(getActivity(), LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.item_mine_setting:
                IntentUtil.redirectActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.point_layout:
                if (NeighbourApplication.urlResultMissing()) break;
                // Like the wallet and coupon entries, this stops quietly when the URL
                // configuration is missing.
                IntentUtil.redirectWebView(getActivity(), "我的积分", NeighbourApplication.urlResult.getCredits(), false, "", "");
                break;
            case R.id.item_mine_wallet:
                if (NeighbourApplication.urlResultMissing()) break;
                // The wallet page is opened with an extra title and address for a
                // transaction-detail link, which the other pages leave empty.
                IntentUtil.redirectWebView(getActivity(), "我的钱包", NeighbourApplication.urlResult.getPackageX(), false, "交易明细", "https://h5.app.example/balance_rec.html");
                break;
            case R.id.item_my_coupon:
                if (NeighbourApplication.urlResultMissing()) break;
                IntentUtil.redirectWebView(getActivity(), "我的优惠券", NeighbourApplication.urlResult.getCoupon(), false, "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Public way for other code to request a refresh; it simply calls getData.
     */
    public void transferMsg() {
        getData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isVisible is false after the fragment is hidden, so this reloads only when it is shown
        // again and a user is logged in.
        if (isVisible() && !NeighbourApplication.user_id.isEmpty()) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same visibility and login check as onHiddenChanged, so a hidden fragment does not
        // refresh on resume.
        if (isVisible() && !NeighbourApplication.user_id.isEmpty()) {
            getData();
        }
    }


    @Override
    public void onDestroyView() {
        // Pairs with the register call in initUI, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike onLoginEvent, no thread mode is given, so EventBus runs this on the thread that
     * posted the logout event.
     */
    @Subscribe
    public void onLogoutEventReceived(LoginOutEvent logoutEvent) {
        initViewData();

    }

    /**
     * Puts the header into its logged-out state: default avatar, zero counters, a login prompt in
     * place of the name, and the phone hidden.
     */
    private void initViewData() {
        image_mine_avatar.setImageResource(R.drawable.ic_default_avatar);
        text_wallet_balance.setText(R.string.zero);
        text_coupon_num.setText("0");
        point_tv.setText("0");
        text_account_name.setText("登录/注册");
        tv_usernumber.setText("");
        tv_usernumber.setVisibility(View.GONE);
        // The name doubles as a login link while logged out; getUserMsgSuccess removes this
        // listener.
        text_account_name.setOnClickListener(v -> IntentUtil.redirectActivity(getActivity(), LoginActivity.class));
    }

    @Override
    public void onFailure(String error) {
        // Shows the presenter's error text as a toast.
        MyToast.showShortToast(error);
    }

    @Override
    public void getUserMsgSuccess(UserMsgResponse msg) {
        // Keeps the profile result, then drops the login link before filling the header.
        memberBean = msg.getResult();
        text_account_name.setOnClickListener(null);
        loadPortrait(memberBean);
    }

    @Override
    public void getUseStatusSuccess(UserStatusResponse btraBean) {
        // Keeps the last status result so openIdCertification can tell "under review" apart from "not started".
        // Each flag is set in memory and also written to "config" so it survives a restart.
        userStatusResult = btraBean.getResult();
        // String.valueOf lets a numeric 1 and the string "1" both count as a house certification.
        if ("1".equals(String.valueOf(userStatusResult.getIs_house_cert()))) {
            NeighbourApplication.isOwner = true;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isOwner", true).apply();
        } else {
            NeighbourApplication.isOwner = false;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isOwner", false).apply();
        }
        // Only "pass" sets isCert; "verify" and any other value both clear it, and
        // userStatusResult keeps the exact value for openIdCertification.
        if ("pass".equals(userStatusResult.getIs_cert())) {
            NeighbourApplication.isCert = true;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isCert", true).apply();
        } else if ("verify".equals(userStatusResult.getIs_cert())) {
            NeighbourApplication.isCert = false;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isCert", false).apply();
        } else {
            NeighbourApplication.isCert = false;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isCert", false).apply();
        }
        // The manager flag follows the same rule as the owner flag and is stored under "isManage".
        if ("1".equals(String.valueOf(userStatusResult.getIs_manage()))) {
            NeighbourApplication.isManage = true;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isManage", true).apply();
        } else {
            NeighbourApplication.isManage = false;
            mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isManage", false).apply();
        }
    }

    /**
     * Opens a web page only for owners; others get an information dialog with no shortcut to
     * certification.
     */
    private void go2h5Page(String title, String url) {
        if (NeighbourApplication.isOwner) {
            IntentUtil.redirectWebView(getActivity(), title, url, false, "", "");
        } else {
            DialogUtil.showInfoDialog(getActivity(), "你房产认证还未通过", "完成房产认证才能使用此功能");
        }

    }

    /**
     * Opens the page with no certification check.
     */
    void go2h5PageWithNoCert(String title, String url) {

        IntentUtil.redirectWebView(getActivity(), title, url, false, "", "");

    }


    /**
     * Null until the first status response, which is why openIdCertification checks it before
     * reading it.
     */
    com.alvarel.idoru.model.bean.UserStatusResponse.ResultBean userStatusResult;

    private void openProviderCertification() {

        // Provider certification needs identity certification first; otherwise an information
        // dialog explains why.
        if (NeighbourApplication.isCert) {
            IntentUtil.redirectActivity(getContext(), ServerProvdersListActivity.class);
        } else if (!NeighbourApplication.isCert) {
            DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行服务商认证");
        }
    }


    private void openTenantCertification() {
        // Opens the tenant list with no certification check.
        IntentUtil.redirectActivity(getContext(), TenantsRealEsateListActivity.class);
    }

    private void openCarCertification() {
        // Car certification also needs identity certification first.
        if (NeighbourApplication.isCert) {
            IntentUtil.redirectActivity(getContext(), HasCertCarsActivity.class);
        } else if (!NeighbourApplication.isCert) {
            DialogUtil.showInfoDialog(getActivity(), "你身份认证还未通过", "完成身份认证才能进行车辆认证");
        } else {
            MyToast.showShortToast("");
        }
    }

    private void openHouseCertification() {
        // House certification opens with no check.
        IntentUtil.redirectActivity(getContext(), RealEsateCertficationActivity.class);
    }


    private void openIdCertification() {
        // Three outcomes: certified shows a toast, a status of "verify" shows the under-review
        // toast, and anything else, including no status yet, opens the certification form.
        if (NeighbourApplication.isCert) {
            MyToast.showShortToast("已认证");
        } else if (userStatusResult != null && "verify".equals(userStatusResult.getIs_cert())) {
            MyToast.showShortToast("正在审核中");

        } else {
            IntentUtil.redirectActivity(getContext(), IDCertificationActivity.class);
        }
    }

    @Override
    public void tokenHasDeprecated(String msg) {
        // Shows the presenter's message in the dialog when the token is no longer accepted.
        DialogUtil.showUselessDialog(getContext(), msg);

    }

    /**
     * Hotline number for the last grid entry, set only from a non-empty KF value in loadPortrait.
     */
    private String telphone;

    /**
     * Renders every non-title entry as an icon with a label in one grid cell.
     */
    class MenuDelegate implements ItemViewDelegate<MenuModel> {

        @Override
        public boolean isForViewType(MenuModel item, int position) {
            // The exact inverse of TitleDelegate's test, so each entry matches one delegate only.
            return !item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, MenuModel menuModel, int position) {
            TextView textView = holder.getView(R.id.tv_menu_name);
            // Copies the label's current size into new LinearLayout params, then applies the
            // entry's own top and bottom margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textView.getLayoutParams());
            layoutParams.setMargins(0, menuModel.getMarginTop(), 0, menuModel.getMarginBottom());
            textView.setLayoutParams(layoutParams);
            // The icon is set as a background resource rather than as image content.
            holder.setBackgroundRes(R.id.iv_icon, menuModel.getIconRes());
            holder.setText(R.id.tv_menu_name, menuModel.getMenuDes());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_home_menu;
        }
    }

    /**
     * Renders section headers; they fill a whole row because of the span lookup in initUI.
     */
    class TitleDelegate implements ItemViewDelegate<MenuModel> {

        @Override
        public boolean isForViewType(MenuModel item, int position) {
            return item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, MenuModel menuModel, int position) {
            // Only the first title shows the right-side link and hides view1. Both branches set
            // visibility because recycled holders keep whatever the last item set.
            if (position == 0) {
                holder.getView(R.id.tv_right_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.view1).setVisibility(View.GONE);
                holder.getView(R.id.tv_right_title).setOnClickListener(v -> {
                    IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
                    // Opens the service-order page and sends tab value 3, after the values 1 and 2
                    // used by grid positions 2 and 3.
                    EventBus.getDefault().postSticky(new CurrentItemPositionEvent(3));
                });
            } else {
                holder.getView(R.id.tv_right_title).setVisibility(View.GONE);
                holder.getView(R.id.view1).setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_title, menuModel.getMenuDes());
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_menu_title;
        }
    }

}
