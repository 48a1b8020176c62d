/*
 * Shows one product's detail page from a GoodsDetailAllInfo passed in the fragment arguments. It
 * fills in the name, prices, stock, sales, service tags, an image banner and a web view of the
 * long description. Tapping the spec row opens a GoodsSkuPopupwindow that is given this fragment's
 * handler. Messages on that handler update the selected spec, price and quantity shown here, add
 * the item to the cart through ShoppingApi, or open an order-confirmation web page. initUI must
 * run first, since most later steps read goodsDetailAllInfo and the views it binds.
 */
package com.alvarel.neighbour.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.GoodsDetailActivity;
import com.alvarel.neighbour.adapter.ItemGoodsDetailAdapter;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.AddCartRequest;
import com.alvarel.neighbour.entity.shopping.AddCartResponseEntity;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.idoru.entity.shopping.CheckSkuInfo;
import com.alvarel.neighbour.entity.shopping.GoodsDetailAllInfo;
import com.alvarel.neighbour.http.ShoppingApi;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.utils.WebviewUtil;
import com.alvarel.neighbour.widget.GoodsSkuPopupwindow;
import com.alvarel.neighbour.widget.MyGridView;
import com.alvarel.neighbour.widget.ScrollViewContainer;
import com.yyydjk.library.BannerLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class FragmentGoodsDetail extends BaseLoadingFragment implements View.OnClickListener {
    private RelativeLayout sku_rl;

    private BannerLayout bannerHome;

    private TextView mGoodsNameTv;
    private TextView mEnoughfreeTv;
    private TextView mGoodsNewPriceTv;
    private TextView mGoodsOldPriceTv;
    private TextView mRepertoryTv;
    private TextView mUnitTv;
    private TextView mSalesTv;
    private TextView skuname_tv;
    private TextView mSkuHintTv;
    private TextView center_hint_tv;
    private MyGridView activity_gridview;
    private WebView introduction_webview;
    private ScrollViewContainer expanded_menu;
    private LinearLayout mPopBgLy;
    private View view_title;

    private GoodsSkuPopupwindow goodsSkuPopupwindow;

    /**
     * Values of msg.what that the handler below acts on. Any other value is ignored.
     */
    public static final int ADD_CART = 1;
    public static final int GO_BUY = 2;
    public static final int UPDATE_SKU = 3;
    public static final int UPDATE_NUM = 4;

    private AddCartResponseEntity addCartResponseEntity = new AddCartResponseEntity();

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentgoods, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }


    @Override
    protected void initUI(View view) {
        super.initUI(view);
        bannerHome = (BannerLayout) view.findViewById(R.id.banner_home);
        sku_rl = (RelativeLayout) view.findViewById(R.id.sku_rl);
        view_title = view.findViewById(R.id.view_title);

        mGoodsNameTv = (TextView) view.findViewById(R.id.goods_name_tv);
        mEnoughfreeTv = (TextView) view.findViewById(R.id.enoughfree_tv);
        mGoodsNewPriceTv = (TextView) view.findViewById(R.id.goods_new_price_tv);
        mGoodsOldPriceTv = (TextView) view.findViewById(R.id.goods_old_price_tv);
        mGoodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线 & 抗锯齿
        mRepertoryTv = (TextView) view.findViewById(R.id.repertory_tv);
        mUnitTv = (TextView) view.findViewById(R.id.unit_tv);
        mSalesTv = (TextView) view.findViewById(R.id.sales_tv);
        skuname_tv = (TextView) view.findViewById(R.id.skuname_tv);
        mSkuHintTv = (TextView) view.findViewById(R.id.sku_hint_tv);
        center_hint_tv = (TextView) view.findViewById(R.id.center_hint_tv);

        activity_gridview = (MyGridView) view.findViewById(R.id.activity_gridview);
        introduction_webview = (WebView) view.findViewById(R.id.introduction_webview);
        mPopBgLy = (LinearLayout) view.findViewById(R.id.pop_bg_ly);
        expanded_menu = (ScrollViewContainer) view.findViewById(R.id.expanded_menu);
        // The ScrollViewContainer starts on its first page, index 0.
        expanded_menu.mCurrentViewIndex = 0;

        sku_rl.setOnClickListener(this);

        Bundle args = getArguments();
        // This replaces the empty default instance that the field is given. It must happen before
        // setViewData and loadBanner, which read it.
        goodsDetailAllInfo = (GoodsDetailAllInfo) args.getSerializable("FragmentGoodsDetail");
        //商品详情数据
        setViewData();

        //轮播图
        setBannerHome();
        loadBanner();
    }

    /**
     * Fills every static label from goodsDetailAllInfo.getGoods(). Prices, stock and flags arrive
     * as strings and are compared as text, not as numbers.
     */
    private void setViewData() {
        //商品名称
        mGoodsNameTv.setText(goodsDetailAllInfo.getGoods().getTitle());
        //商品介绍
        mEnoughfreeTv.setText(goodsDetailAllInfo.getGoods().getSubtitle());
        //划线价格

        if (goodsDetailAllInfo.getGoods().getMarketprice().equals(goodsDetailAllInfo.getGoods().getProductprice()) || "0.00".equals(goodsDetailAllInfo.getGoods().getProductprice())  || "0".equals(goodsDetailAllInfo.getGoods().getProductprice())) {
            // The struck-through price is hidden when it equals the market price or reads "0.00"
            // or "0". For example, market "9.90" and product "12.00" shows 12.00 crossed out.
            mGoodsOldPriceTv.setVisibility(View.GONE);
        } else {
            mGoodsOldPriceTv.setText( goodsDetailAllInfo.getGoods().getProductprice());
            mGoodsOldPriceTv.setVisibility(View.VISIBLE);
        }
        //现价
        if (goodsDetailAllInfo.getGoods().getMaxprice().equals(goodsDetailAllInfo.getGoods().getMinprice())) {
            // If min and max price are the same text, a single market price is shown. Otherwise
            // tvTwoPrice shows the min–max range.
            DoubleUtil.tvPrice(mGoodsNewPriceTv, goodsDetailAllInfo.getGoods().getMarketprice());
        } else {
            DoubleUtil.tvTwoPrice(mGoodsNewPriceTv, goodsDetailAllInfo.getGoods().getMinprice(), goodsDetailAllInfo.getGoods().getMaxprice());
        }
        //库存
        mRepertoryTv.setText("库存: " + goodsDetailAllInfo.getGoods().getTotal());
        //规格
        mUnitTv.setText("规格: " + goodsDetailAllInfo.getGoods().getUnit());
        //销量
        if (goodsDetailAllInfo.getGoods().getSales().isEmpty() || goodsDetailAllInfo.getGoods().getSales().equals("0")) {
            // Sales of "" or "0" hide the line instead of showing a zero count.
            mSalesTv.setVisibility(View.GONE);
        } else {
            mSalesTv.setVisibility(View.VISIBLE);
            mSalesTv.setText(goodsDetailAllInfo.getGoods().getSales() + "人已购买");
        }
        // Goods with no options get the hint and a default quantity of 1 here, since there is no
        // spec to choose.
        if (goodsDetailAllInfo.getOptions() == null || goodsDetailAllInfo.getOptions().size() <= 0) {
            mSkuHintTv.setText("已选");
            skuname_tv.setText("数量:1");

        }
        //商品标签
        ArrayList<String> list = new ArrayList<>();
        // Each flag equal to "1" adds one service label, in this fixed order.
        if (goodsDetailAllInfo.getGoods().getIsquality().equals("1")) {
            list.add("正品保证");
        }
        if (goodsDetailAllInfo.getGoods().getIscoldchain().equals("1")) {
            list.add("全程冷链");
        }
        if (goodsDetailAllInfo.getGoods().getIsseven().equals("1")) {
            list.add("7天退换货");
        }
        if (goodsDetailAllInfo.getGoods().getIsrepair().equals("1")) {
            list.add("支持保修");
        }
        if (goodsDetailAllInfo.getGoods().getIsinvoice().equals("1")) {
            list.add("提供发票");
        }
        // With no labels the grid is hidden rather than left empty.
        if (list != null && list.size() > 0) {
            ItemGoodsDetailAdapter itemGoodsDetailAdapter = new ItemGoodsDetailAdapter(getContext(), list);
            activity_gridview.setAdapter(itemGoodsDetailAdapter);
        } else {
            activity_gridview.setVisibility(View.GONE);
        }
        //商品详情
        String defaultUrl = "https://h5.shop.example/goods_detail.html";
        // The configured detail-page URL is used, with defaultUrl as the fallback passed to
        // getTrueUrl, and the goods id is appended as the only query parameter.
        String goodsUrl = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getGoodsDetailUrl(), defaultUrl);
        goodsUrl = goodsUrl + "?goodsid=" + goodsDetailAllInfo.getGoods().getId();
        WebviewUtil.urlWebView(goodsUrl, introduction_webview, getActivity());
    }

    private void setBannerHome() {
        // The banner height follows the screen width at the image ratio. Multiplying before
        // dividing keeps integer precision: a width of 1080 gives 1080*1076/1242 = 935.
        ViewGroup.LayoutParams params = bannerHome.getLayoutParams();
        //图片长宽比例为1242:1076
        params.height = DeviceManager.getScreenWidth(getActivity()) * 1076 / 1242;
        bannerHome.setLayoutParams(params);
    }

    private void loadBanner() {
        // Auto-play runs only when there is more than one picture.
        if (goodsDetailAllInfo.getPics().size() > 1) {
            bannerHome.startAutoPlay();
        } else {
            bannerHome.stopAutoPlay();
        }
        bannerHome.setViewUrls(goodsDetailAllInfo.getPics());
        bannerHome.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A total of exactly "0" blocks the popup and shows a sold-out toast.
        switch (v.getId()) {
            case R.id.sku_rl:
                //库存为0时不可点击查看skuPopWindow
                if (goodsDetailAllInfo.getGoods().getTotal().equals("0")) {
                    MyToast.showShortToast("商品已售空");
                } else {
                    showPopSkuWindow("");
                }
                break;
        }
    }

    /**
     * Only a placeholder until initUI reads the real object from the arguments.
     */
    private GoodsDetailAllInfo goodsDetailAllInfo=new GoodsDetailAllInfo();


    /**
     * The last spec chosen in the popup, set by UPDATE_SKU and created by UPDATE_NUM if still
     * null, and exposed through getCheckSkuInfo.
     */
    private CheckSkuInfo checkSkuInfo;

    public CheckSkuInfo getCheckSkuInfo() {
        return checkSkuInfo;
    }

    /**
     * Only sets text. center_hint_tv must already be bound by initUI.
     */
    public void updateHint(String hint) {
        center_hint_tv.setText(hint);
    }

    /**
     * The background layer fades in over 800 ms while the popup drops down below view_title.
     */
    public void showPopSkuWindow(String price) {
        mPopBgLy.animate().setDuration(800).start();
        // ArgbEvaluator blends each colour channel separately. Without it ofInt would step through
        // the packed integer and pass through unrelated colours.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mPopBgLy, "backgroundColor", getContext().getResources().getColor(R.color.color_translucence_all), getContext().getResources().getColor(R.color.color_translucence_60));
        objectAnimator.setDuration(800);
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.start();
        mPopBgLy.setVisibility(View.VISIBLE);
        // The popup is built once, on the first call, with the price and goodsDetailAllInfo of
        // that call. Later calls reuse it, so their price argument is not passed on.
        if (goodsSkuPopupwindow == null) {
            goodsSkuPopupwindow = new GoodsSkuPopupwindow(getActivity(), goodsDetailAllInfo, handler, price);
            goodsSkuPopupwindow.setOutsideTouchable(false);
            // 设置弹出窗体的动画效果
            goodsSkuPopupwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            goodsSkuPopupwindow.showAsDropDown(view_title);
        } else {
            goodsSkuPopupwindow.showAsDropDown(view_title);
        }
        // 添加pop窗口关闭事件
        goodsSkuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // The listener is set again on each call and replaces the previous one. It fades the
            // layer back over 500 ms and hides it.
            @Override
            public void onDismiss() {
                mPopBgLy.animate().setDuration(500).start();
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mPopBgLy, "backgroundColor", getContext().getResources().getColor(R.color.color_translucence_60), getContext().getResources().getColor(R.color.color_translucence_all));
                objectAnimator.setDuration(500);
                objectAnimator.setEvaluator(new ArgbEvaluator());
                objectAnimator.start();
                mPopBgLy.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens the confirmation page in a web view instead of calling an API. For goods without
     * options, optionId is "".
     */
    private void goBuy(String goodsId, String optionId, String total) {
        String defaultUrl = "https://h5.shop.example/cart_confirm.html";
        String cartUrl = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getCartConfirmUrl(), defaultUrl);
        // The query carries goods id, option id and quantity, for example
        // ?goodsid=5&optionid=&total=2.
        cartUrl = cartUrl + "?goodsid=" + goodsId + "&optionid=" + optionId + "&total=" + total;
        IntentUtil.redirectWebView(getContext(), "确认订单", cartUrl, false, "", "");
    }

    /**
     * With no network it only shows a toast; no dialog is shown and no request is made.
     */
    private void addCart(String goodsId, String optionId, String total) {
        if (NetUtils.hasNetWorkConection(getActivity())) {
            AddCartRequest addCartRequest=new AddCartRequest();
            addCartRequest.setGoodsid(goodsId);
            addCartRequest.setOptionid(optionId);
            addCartRequest.setTotal(total);
            DialogUtil.showHubWaitDialog(getActivity(), "加载中...");
            // Type 1 is echoed back to otherCallBack, where case 1 handles it. The call is kept in
            // callList with any other pending requests.
            Call<BaseEntity<AddCartResponseEntity>> call = ShoppingApi.addCart(otherCallBack, 1,addCartRequest );
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    /**
     * Both paths hide the wait dialog that addCart opened.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int type, Object object) {
            DialogUtil.hideHubWaitDialog();
            // On success the new cart count is written to GoodsDetailActivity's static
            // mCartCountTv, which is then made visible.
            switch (type) {
                case 1:
                    addCartResponseEntity = (AddCartResponseEntity) object;
                    //更新购物车数量
                    GoodsDetailActivity.mCartCountTv.setText(String.valueOf(addCartResponseEntity.getCartcount()));
                    GoodsDetailActivity.mCartCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onFail(int type, Object object) {
            DialogUtil.hideHubWaitDialog();
            // A failure object is cast to String and shown as the message.
            MyToast.showShortToast((String) object);
        }
    };




    /**
     * Handed to GoodsSkuPopupwindow when it is created. msg.what selects one of the four
     * constants, and msg.obj is read as a CheckSkuInfo in each case.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_CART:
                    //添加购物车
                    CheckSkuInfo checkSkuInfo1 = (CheckSkuInfo) msg.obj;
                    // Goods with options send the chosen option id. Goods without options send ""
                    // and also refresh the hint and quantity label here.
                    if (goodsDetailAllInfo.getOptions() != null && goodsDetailAllInfo.getOptions().size() > 0) {
                        addCart(goodsDetailAllInfo.getGoods().getId(), checkSkuInfo1.getOptionsId(), checkSkuInfo1.getCount());
                    } else {
                        mSkuHintTv.setText("已选");
                        skuname_tv.setText("数量:" + checkSkuInfo1.getCount());
                        addCart(goodsDetailAllInfo.getGoods().getId(), "", checkSkuInfo1.getCount());
                    }
                    break;
                case GO_BUY:
                    CheckSkuInfo checkSkuInfo2 = (CheckSkuInfo) msg.obj;
                    if (goodsDetailAllInfo.getOptions() != null && goodsDetailAllInfo.getOptions().size() > 0) {
                        goBuy(goodsDetailAllInfo.getGoods().getId(), checkSkuInfo2.getOptionsId(), checkSkuInfo2.getCount());
                    } else {
                            mSkuHintTv.setText("已选");
                            skuname_tv.setText("数量:" + checkSkuInfo2.getCount());
                            goBuy(goodsDetailAllInfo.getGoods().getId(), "", checkSkuInfo2.getCount());
                    }
                    break;
                case UPDATE_SKU:
                    mSkuHintTv.setText("已选");
                    // This stores the selection for later UPDATE_NUM messages and for
                    // getCheckSkuInfo.
                    checkSkuInfo = (CheckSkuInfo) msg.obj;
                    skuname_tv.setText(checkSkuInfo.getIntroduction() + "数量:" + checkSkuInfo.getCount());
                    // An empty or null price leaves the current price and stock text unchanged.
                    if (checkSkuInfo.getPrice() != null && !checkSkuInfo.getPrice().isEmpty()) {
                        DoubleUtil.tvPrice(mGoodsNewPriceTv, checkSkuInfo.getPrice());
                        mRepertoryTv.setText(checkSkuInfo.getTotal()); // the popup gives it as "库存:n"
                    }
                    break;
                case UPDATE_NUM:
                    CheckSkuInfo checkSkuInfo3 = (CheckSkuInfo) msg.obj;
                    // Before any spec is chosen, a CheckSkuInfo holding only the count is created.
                    // The label changes only for goods without options, where the count is all
                    // there is to show.
                    if (checkSkuInfo == null) {
                        checkSkuInfo = new CheckSkuInfo();
                        checkSkuInfo.setCount(checkSkuInfo3.getCount());
                        if (goodsDetailAllInfo.getOptions() != null && goodsDetailAllInfo.getOptions().size() > 0) {
                        } else {
                            mSkuHintTv.setText("已选");
                            skuname_tv.setText("数量:" +checkSkuInfo3.getCount());
                        }
                    } else {
                        // Once a spec exists, its introduction text is kept in front of the new
                        // count in the label.
                        if (checkSkuInfo.getIntroduction() != null && !checkSkuInfo.getIntroduction().isEmpty()) {
                            mSkuHintTv.setText("已选");
                        }
                        checkSkuInfo.setCount(checkSkuInfo3.getCount());
                        skuname_tv.setText((checkSkuInfo.getIntroduction() != null && !checkSkuInfo.getIntroduction().isEmpty() ? checkSkuInfo.getIntroduction() : "") + "数量:" + checkSkuInfo.getCount());
                    }
                    break;
            }
        }
    };

}
