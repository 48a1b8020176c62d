/*
 * Shows one product's page. onCreate reads the "goodsId" extra, binds the views and requests the
 * full product info. The reply goes through handlerData, which builds three pager pages (product,
 * web detail, evaluations) and sets the cart badge. onResume re-binds the static view fields used
 * by the static handler and refreshes the cart count. Add-to-cart and buy-now read the selected
 * sku from the first page and either act at once or ask that page to open its sku picker. Sharing
 * loads a thumbnail on a worker thread and posts it back to handlerData, which passes it to
 * WXHelper.
 */
package com.alvarel.neighbour.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.adapter.GoodsPagerAdapter;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.AddCartRequest;
import com.alvarel.neighbour.entity.shopping.AddCartResponseEntity;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.idoru.entity.shopping.CheckSkuInfo;
import com.alvarel.neighbour.entity.shopping.GoodsDetailAllInfo;
import com.alvarel.neighbour.fragment.FragmentGoodsDetail;
import com.alvarel.neighbour.fragment.FragmentGoodsEvaluate;
import com.alvarel.neighbour.fragment.FragmentGoodsWebView;
import com.alvarel.neighbour.http.ShoppingApi;
import com.alvarel.idoru.utils.Bimp;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.GoodsMenuPopupWindow;
import com.alvarel.neighbour.widget.GoodsSharePopupwindow;
import com.alvarel.neighbour.widget.viewpager.NoScrollViewPager;
import com.alvarel.idoru.wxapi.WXHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 描述:商品详情页面
 */
public class GoodsDetailActivity extends SwipeActivity implements View.OnClickListener {
    private ImageView mBackIv;              //返回按钮
    private View mPopLine;                  //弹出 window 的基点view
    private ImageView mMenuIv;              //弹出menu 的按钮
    private LinearLayout mProductLine;      //商品下面的线
    private LinearLayout mDetailLine;       //详情下面的线
    private LinearLayout mEvaluateLine;     //评价下面的线
    private TextView mProductTv;            //商品
    private TextView mDetailTv;             //详情
    private TextView mEvaluateTv;           //评价
    private RelativeLayout mProductRl;      //商品点击按钮
    private RelativeLayout mDetailRl;       //详情点击按钮
    private RelativeLayout mEvaluateRl;     //评价点击按钮

    private RelativeLayout mCartRl;         //购物车
    private RelativeLayout mShareRl;        //分享
    private RelativeLayout mServiceRl;      //客服
    private TextView mAddCartTv;            //添加购物车
    private TextView mGoBuyTv;              //立即购买
    /**
     * Static so the static handler can reach it; it holds the view of the most recently resumed
     * instance of this page.
     */
    private static TextView mDetailTopTv;   //详情状态时候显示的title
    private static LinearLayout mProductTopLy;  //拉起详情层
    private LinearLayout mPopBgLy;          //弹起分享对话框背景色

    private FragmentManager fm;
    /**
     * Pager pages in position order: 0 product, 1 web detail, 2 evaluations. It stays empty until
     * the product info reply reaches initVieData, so readers such as onResume must handle the
     * empty case.
     */
    private List<Fragment> views = new ArrayList<Fragment>();
    /**
     * Static so the static handler can toggle swiping. initUi and onResume rebind it to the
     * current instance's pager.
     */
    private static NoScrollViewPager viewpager;
    /**
     * Static for the same reason; onResume reads it from views and initVieData replaces it with
     * the freshly built page, so it can be null before the first reply.
     */
    private static FragmentGoodsDetail fragmentGoodsDetail;
    private FragmentGoodsWebView fragmentGoodsWebView;
    private FragmentGoodsEvaluate fragmentGoodsEvaluate;

    /**
     * Shared by both handlers with different meanings: in handlerData it means the product info
     * arrived, and in the static handler it carries a display state in arg1.
     */
    private static final int INIT_DATA_SUCCESS = 1;
    /**
     * Public and static so code outside this activity can update the cart badge; it always points
     * at the badge of the last resumed page.
     */
    public static TextView mCartCountTv;
    /**
     * Filled from the launching intent in onCreate. It is the only product key sent with the info
     * request.
     */
    private String goodsId = "";
    /**
     * Replaced by the mark-1 reply; every click handler and the share path read the product from
     * here.
     */
    private GoodsDetailAllInfo goodsDetailAllInfo = new GoodsDetailAllInfo();
    private AddCartResponseEntity addCartResponseEntity = new AddCartResponseEntity();

    /**
     * One callback serves all three requests, told apart by the mark given to ShoppingApi: 1 from
     * initData, 2 from addCart, 3 from cartCount.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int mark, Object object) {//1 得到商品详情 2 添加购物车 3 获取购物车数量
            // Runs for every mark, including mark 3, whose request never showed a dialog.
            DialogUtil.hideHubWaitDialog();
            switch (mark) {
                case 1:
                    goodsDetailAllInfo = (GoodsDetailAllInfo) object;
                    // Building the pages is posted to handlerData rather than called inline, so
                    // initVieData runs from that handler's looper, the one the activity was
                    // created on.
                    handlerData.obtainMessage(INIT_DATA_SUCCESS).sendToTarget();
                    break;
                case 2:
                    addCartResponseEntity = (AddCartResponseEntity) object;
                    // Badge rule: the count string is shown only when it is neither empty nor "0".
                    // For example "3" shows "3", while "0" or "" hides the badge. Case 3 repeats
                    // this rule, so keep the two in step.
                    if (!addCartResponseEntity.getCartcount().isEmpty() && !addCartResponseEntity.getCartcount().equals("0")) {
                        mCartCountTv.setText(addCartResponseEntity.getCartcount());
                        mCartCountTv.setVisibility(View.VISIBLE);
                    } else {
                        mCartCountTv.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    addCartResponseEntity = (AddCartResponseEntity) object;
                    if (!addCartResponseEntity.getCartcount().isEmpty() && !addCartResponseEntity.getCartcount().equals("0")) {
                        mCartCountTv.setText(addCartResponseEntity.getCartcount());
                        mCartCountTv.setVisibility(View.VISIBLE);
                    } else {
                        mCartCountTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onFail(int mark, Object object) {
            DialogUtil.hideHubWaitDialog();
            // The failure payload is cast straight to String and shown as a toast.
            String error = (String) object;
            MyToast.showShortToast(error);
        }
    };

    /**
     * Static handler that switches the page between product and detail modes. arg1 == 1 shows the
     * detail title, hides the tab row, locks pager swiping and sets the pull-down hint. arg1 == 2
     * reverses all four. Any other arg1 or what value does nothing. It acts only on the views of
     * the most recently resumed instance.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DATA_SUCCESS:
                    int state = msg.arg1;
                    if (state == 1) {
                        mDetailTopTv.setVisibility(View.VISIBLE);
                        mProductTopLy.setVisibility(View.GONE);
                        // Swiping is locked while in detail mode so a horizontal drag cannot
                        // change tabs. Mode 2 unlocks it again.
                        viewpager.setNoScroll(true);
                        fragmentGoodsDetail.updateHint("下拉查看商品");
                    } else if (state == 2) {
                        mProductTopLy.setVisibility(View.VISIBLE);
                        mDetailTopTv.setVisibility(View.GONE);
                        viewpager.setNoScroll(false);
                        fragmentGoodsDetail.updateHint("上拉加载图文详情");
                    }
                    break;
            }
        }
    };
    /**
     * Instance handler that receives three kinds of messages: the product info result, share
     * choices posted by GoodsSharePopupwindow (it is handed this handler), and the loaded share
     * bitmap posted by sendReq.
     */
    private Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DATA_SUCCESS:
                    initVieData();
                    break;
                // First share step: msg.obj is a boolean flag that is passed through unchanged.
                // The image is the goods thumbnail when goods is present, otherwise the first
                // picture. sendReq loads it off the main thread and posts SHARE_WEIXIN back with
                // the bitmap.
                case SHARE_WEIXIN_IMG://获取分享图片
                    boolean isWeiXinImg = (boolean) msg.obj;
                    sendReq(GoodsDetailActivity.SHARE_WEIXIN, goodsDetailAllInfo.getGoods() != null?goodsDetailAllInfo.getGoods().getThumb():(String) goodsDetailAllInfo.getPics().get(0),
                            isWeiXinImg);
                    break;
                // Second share step: the bitmap arrives in the message data under "bitmap" and the
                // flag in msg.obj. Sharing proceeds only if WXHelper reports the app installed and
                // supported; each failed check shows its own info dialog instead.
                case SHARE_WEIXIN://分享到微信
                    boolean isWeiXin = (boolean) msg.obj;
                    Bundle b=new Bundle();
                    Bitmap bitmapissue=msg.getData().getParcelable("bitmap");
                    if (WXHelper.isWXAppInstalled()) {
                        if (WXHelper.checkWXAppSupport()) {
                            // The shared link appends the goods id as the goodsid query parameter.
                            // The flag goes as the last argument to sendWebPageToWX.
                            WXHelper.sendWebPageToWX(GoodsDetailActivity.this.context,"劲邻生活购",
                                    goodsDetailAllInfo.getGoods().getTitle(),
                                    "https://api.shop.example/goods_detail.html?goodsid=" + goodsDetailAllInfo.getGoods().getId(),
                                    bitmapissue, isWeiXin);
                        } else {
                            DialogUtil.showInfoDialog((Context) GoodsDetailActivity.this.context, "提示", "抱歉，您的微信不支持分享功能，请先升级");
                        }
                    } else {
                        DialogUtil.showInfoDialog((Context) GoodsDetailActivity.this.context, "提示", "您尚未安装微信,请先安装微信");
                    }
                    break;
            }
        }
    };


    /**
     * Message codes for handlerData, kept distinct from INIT_DATA_SUCCESS (1) so one switch can
     * route all three. They are public so the share popup can send them.
     */
    public static final int SHARE_WEIXIN_IMG = 2;
    public static final int SHARE_WEIXIN = 3;

    //入口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitygoodsdetail);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        goodsId = bundle.getString("goodsId");
        // Views are bound before the request starts, so the callback and handlers find their
        // fields set.
        initUi();
        initData();
    }


    @Override
    public void onResume(){
        super.onResume();
        // The static fields are shared by every instance of this page, so each resume points them
        // back at this instance's views.
        mCartCountTv = (TextView) findViewById(R.id.cart_count_tv);
        mDetailTopTv = (TextView) findViewById(R.id.detail_top_tv);
        mProductTopLy = (LinearLayout) findViewById(R.id.product_top_ly);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // On the first resume the info reply has normally not arrived yet, so this is null until
        // initVieData assigns the new page.
        fragmentGoodsDetail = views.isEmpty() ? null : (FragmentGoodsDetail) views.get(0);
        // Runs on every resume, so the badge picks up changes made elsewhere, for example on the
        // cart page.
        cartCount();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The request is sent only when NetUtils reports a connection; otherwise a toast is shown
        // and the page stays empty.
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<GoodsDetailAllInfo>> callback = ShoppingApi.getGoodsInfo(otherCallBack, 1, goodsId);
            // The call is kept in callList from the base activity.
            callList.add(callback);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private Thread thread; //分享类型 获取图片

    /**
     * Loads imgUrl into a Bitmap on a new thread and posts it to handlerData. The caller's i
     * becomes msg.what, which picks the handler case (here SHARE_WEIXIN). isWeixin rides along in
     * msg.obj and the bitmap in the data Bundle under "bitmap". Each call replaces the thread
     * field with a new thread.
     */
    public void sendReq(final int i, final String imgUrl,final boolean isWeixin) {
         thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bimp.returnBitMap(imgUrl);
                Bundle bundle=new Bundle();
                Message msg=new Message();
                bundle.putParcelable("bitmap", bitmap);
                msg.what=i;
                msg.obj=isWeixin;
                msg.setData(bundle);
                handlerData.sendMessage(msg);
            }
        });
        thread.start();
    }

    /**
     * 设置Ui 初始化控件
     */
    private void initUi() {
        // The static fields are first bound here and rebound in onResume.
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mBackIv = (ImageView) findViewById(R.id.iv_back);
        mPopLine = findViewById(R.id.pop_line);
        mMenuIv = (ImageView) findViewById(R.id.menu_iv);
        mProductRl = (RelativeLayout) findViewById(R.id.product_rl);
        mDetailRl = (RelativeLayout) findViewById(R.id.detail_rl);
        mEvaluateRl = (RelativeLayout) findViewById(R.id.evaluate_rl);
        mProductLine = (LinearLayout) findViewById(R.id.product_line);
        mDetailLine = (LinearLayout) findViewById(R.id.detail_line);
        mEvaluateLine = (LinearLayout) findViewById(R.id.evaluate_line);
        mProductTv = (TextView) findViewById(R.id.product_tv);
        mDetailTv = (TextView) findViewById(R.id.detail_tv);
        mEvaluateTv = (TextView) findViewById(R.id.evaluate_tv);
        mCartRl = (RelativeLayout) findViewById(R.id.cart_rl);
        mShareRl = (RelativeLayout) findViewById(R.id.share_rl);
        mServiceRl = (RelativeLayout) findViewById(R.id.service_rl);
        mAddCartTv = (TextView) findViewById(R.id.add_cart_tv);
        mGoBuyTv = (TextView) findViewById(R.id.go_buy_tv);
        mDetailTopTv = (TextView) findViewById(R.id.detail_top_tv);
        mCartCountTv = (TextView) findViewById(R.id.cart_count_tv);
        mProductTopLy = (LinearLayout) findViewById(R.id.product_top_ly);
        mPopBgLy = (LinearLayout) findViewById(R.id.pop_bg_ly);
        mBackIv.setOnClickListener(this);
        mProductRl.setOnClickListener(this);
        mDetailRl.setOnClickListener(this);
        mEvaluateRl.setOnClickListener(this);
        mMenuIv.setOnClickListener(this);
        mCartRl.setOnClickListener(this);
        mShareRl.setOnClickListener(this);
        mServiceRl.setOnClickListener(this);
        mAddCartTv.setOnClickListener(this);
        mGoBuyTv.setOnClickListener(this);
    }

    /**
     * 赋值数据
     */
    private void initVieData() {

        // Here the cart count is a number and 0 hides the badge. The add/count replies instead
        // carry it as a string.
        if (goodsDetailAllInfo.getCartcount() == 0) {
            mCartCountTv.setVisibility(View.GONE);
        } else {
            mCartCountTv.setText(String.valueOf(goodsDetailAllInfo.getCartcount()));
            mCartCountTv.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        // The whole product info goes to the first page serialized under the key
        // "FragmentGoodsDetail".
        bundle.putSerializable("FragmentGoodsDetail", goodsDetailAllInfo);
        fragmentGoodsDetail = new FragmentGoodsDetail();
        fragmentGoodsDetail.setArguments(bundle);

        //图文数据
        fragmentGoodsWebView = new FragmentGoodsWebView();
        Bundle b2 = new Bundle();
        // The page URL comes from HelpUtil.getTrueUrl, given the configured detail URL and a
        // literal default, followed by "?goodsid=" and the goods id. For id 42 that is the base
        // plus "?goodsid=42". The evaluation URL below is built the same way.
        b2.putString("url", HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getGoodsDetailUrl(), "https://h5.shop.example/goods_detail.html")
                + "?goodsid=" + goodsDetailAllInfo.getGoods().getId());
        fragmentGoodsWebView.setArguments(b2);

        //评价
        fragmentGoodsEvaluate = new FragmentGoodsEvaluate();
        Bundle bundleEvaluate = new Bundle();
        bundleEvaluate.putString("url", HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getGoodsEvaluationUrl(), "https://h5.shop.example/goods_evaluation.html")
                + "?goodsid=" + goodsDetailAllInfo.getGoods().getId());
        fragmentGoodsEvaluate.setArguments(bundleEvaluate);

        // Insertion order fixes the pager positions that onPageSelected and the tab clicks rely on
        // (0, 1, 2). The list is only ever added to, so each mark-1 reply that reaches initVieData
        // adds three more pages.
        views.add(fragmentGoodsDetail);
        views.add(fragmentGoodsWebView);
        views.add(fragmentGoodsEvaluate);
        // Keeps one page on each side of the current one alive; from position 0 the evaluation
        // page may be released.
        viewpager.setOffscreenPageLimit(1);
        fm = getSupportFragmentManager();
        viewpager.setAdapter(new GoodsPagerAdapter(fm, views));
        // Pages start swipeable; the static handler's mode 1 locks them.
        viewpager.setNoScroll(false);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab gets the activity_cart color and its underline. The other two
                // get activity_cart_freight and no underline. Positions outside 0..2 change
                // nothing.
                if (i == 0) {
                    mProductTv.setTextColor(getResources().getColor(R.color.activity_cart));
                    mDetailTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mEvaluateTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mProductLine.setVisibility(View.VISIBLE);
                    mDetailLine.setVisibility(View.GONE);
                    mEvaluateLine.setVisibility(View.GONE);
                } else if (i == 1) {
                    mProductTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mDetailTv.setTextColor(getResources().getColor(R.color.activity_cart));
                    mEvaluateTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mProductLine.setVisibility(View.GONE);
                    mDetailLine.setVisibility(View.VISIBLE);
                    mEvaluateLine.setVisibility(View.GONE);
                } else if (i == 2) {
                    mProductTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mDetailTv.setTextColor(getResources().getColor(R.color.activity_cart_freight));
                    mEvaluateTv.setTextColor(getResources().getColor(R.color.activity_cart));
                    mProductLine.setVisibility(View.GONE);
                    mDetailLine.setVisibility(View.GONE);
                    mEvaluateLine.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back://返回
                finish();
                break;
            case R.id.menu_iv://弹框
                // The menu popup gets a fresh Handler, so any messages it sends never reach this
                // activity's handlers.
                GoodsMenuPopupWindow popupWindow = new GoodsMenuPopupWindow(context, new Handler());
                popupWindow.setOutsideTouchable(false);
                popupWindow.showAsDropDown(mPopLine);
                break;
            case R.id.product_rl://商品
                viewpager.setCurrentItem(0);


                break;
            case R.id.detail_rl://详情
                viewpager.setCurrentItem(1);
                break;
            case R.id.evaluate_rl://评价
                viewpager.setCurrentItem(2);

                break;
            case R.id.cart_rl://购物车
                startActivity(new Intent(context, CartActivity.class));

                break;
            case R.id.share_rl://分享
                // Dims the page behind the share popup by animating mPopBgLy's backgroundColor
                // from color_translucence_all to color_translucence_60 over 800 ms.
                mPopBgLy.animate()
                        .setDuration(800)
                        .start();
                ObjectAnimator anim = ObjectAnimator.ofInt(mPopBgLy, "backgroundColor",
                        new int[]{
                                getResources().getColor(R.color.color_translucence_all),
                                getResources().getColor(R.color.color_translucence_60)
                        });
                anim.setDuration(800);
                // ArgbEvaluator blends the colors per channel. Plain int interpolation would pass
                // through unrelated colors.
                anim.setEvaluator(new ArgbEvaluator());
                anim.start();
                mPopBgLy.setVisibility(View.VISIBLE);
                // The popup receives handlerData, so its share choices arrive there as
                // SHARE_WEIXIN_IMG messages.
                GoodsSharePopupwindow popupwindowShare = new GoodsSharePopupwindow(context, handlerData);
                popupwindowShare.setOutsideTouchable(false);
                popupwindowShare.setAnimationStyle(R.style.mypopwindow_anim_style);
                popupwindowShare.showAsDropDown(mPopLine);
                // On dismiss the dim runs backwards over 500 ms, then the background layer is set
                // to GONE.
                popupwindowShare.setOnDismissListener(
                      new PopupWindow.OnDismissListener() {
                          @Override
                          public void onDismiss() {
                              mPopBgLy.animate()
                                      .setDuration(500)
                                      .start();
                              ObjectAnimator anim = ObjectAnimator.ofInt(mPopBgLy, "backgroundColor",
                                      new int[]{
                                              getResources().getColor(R.color.color_translucence_60),
                                              getResources().getColor(R.color.color_translucence_all)
                                      });
                              anim.setDuration(500);
                              anim.setEvaluator(new ArgbEvaluator());
                              anim.start();
                              mPopBgLy.setVisibility(View.GONE);
                          }
                      }
              );

                break;

            case R.id.service_rl://客服
                MyToast.showShortToast("客服");
                break;
            case R.id.add_cart_tv://添加购物车
                // A stock string of "0" blocks the action with a sold-out toast; any other value
                // proceeds.
                if (goodsDetailAllInfo.getGoods().getTotal().equals("0")){
                    MyToast.showShortToast("商品已售空");
                }else {
                    String total = "1";
                    // The current selection comes from the first page and may be null if the user
                    // has not picked anything.
                    CheckSkuInfo checkSkuInfo = fragmentGoodsDetail.getCheckSkuInfo();
                    // If the product has options, a complete selection goes straight to addCart
                    // with its option id and count; otherwise the first page opens its sku picker
                    // tagged "addCart". Without options, the option id is "" and the count is the
                    // selected count, or "1" when nothing was selected.
                    if (goodsDetailAllInfo.getOptions() != null && goodsDetailAllInfo.getOptions().size() > 0) {
                        if (checkSkuInfo !=null && checkSkuInfo.isCheckAll()) {
                            //直接 加入购物车
                            addCart(goodsDetailAllInfo.getGoods().getId(),checkSkuInfo.getOptionsId(),checkSkuInfo.getCount());
                        } else {//弹出规则存在 弹出 让用户选择商品规格
                            fragmentGoodsDetail.showPopSkuWindow("addCart");

                        }
                    } else {
                        //商品不存在规格，已选过数量则用所选数量，否则默认 1
                        if (checkSkuInfo == null) {
                            addCart(goodsDetailAllInfo.getGoods().getId(),"",total);
                        } else {
                            total = checkSkuInfo.getCount();
                            addCart(goodsDetailAllInfo.getGoods().getId(),"",total);
                        }


                    }
                }

                break;
            case R.id.go_buy_tv://立即购买
                // Same sold-out check as add-to-cart.
                if (goodsDetailAllInfo.getGoods().getTotal().equals("0")){
                    MyToast.showShortToast("商品已售空");
                }else{
                    String total = "1";
                    CheckSkuInfo checkSkuInfo = fragmentGoodsDetail.getCheckSkuInfo();
                    // Same decision as add-to-cart, but a complete selection calls goBuy and an
                    // incomplete one opens the picker tagged "goBuy". For example, no options and
                    // a selected count of "2" calls goBuy(id, "", "2").
                    if (goodsDetailAllInfo.getOptions() != null && goodsDetailAllInfo.getOptions().size() > 0) {
                        if (checkSkuInfo !=null && checkSkuInfo.isCheckAll()) {
                            //直接 购买
                            goBuy(goodsDetailAllInfo.getGoods().getId(),checkSkuInfo.getOptionsId(),checkSkuInfo.getCount());
                        } else {//弹出规则存在 弹出 让用户选择商品规格
                            fragmentGoodsDetail.showPopSkuWindow("goBuy");

                        }
                    } else {
                        //商品不存在规格，已选过数量则用所选数量，否则默认 1
                        if (checkSkuInfo == null) {
                            goBuy(goodsDetailAllInfo.getGoods().getId(),"",total);
                        } else {
                            total = checkSkuInfo.getCount();
                            goBuy(goodsDetailAllInfo.getGoods().getId(),"",total);
                        }


                    }
                }




                break;
        }
    }

    /*
    * 跳转到结算页面
    * */
    private void goBuy(String goodsId,String optionsId,String count){
        // Builds the order confirmation URL and opens it in a web view; there is no network check
        // or request here. For id 42, option "" and count "2" the query is
        // "?goodsid=42&optionid=&total=2".
        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getCartConfirmUrl(), "https://h5.shop.example/cart_confirm.html");
        url+="?goodsid="+goodsId+"&optionid="+optionsId+"&total="+count;
        IntentUtil.redirectAddressWebView(context, "确认订单", url, false, "", "");
    }

    /*
    * 添加购物车
    * */
    private void addCart(String goodsId,String optionsId,String total){
        // Sent as mark 2; the reply only refreshes the cart badge in otherCallBack.
        if (NetUtils.hasNetWorkConection(context)) {
            AddCartRequest addCartRequest = new AddCartRequest();
            addCartRequest.setGoodsid(goodsId);
            addCartRequest.setOptionid(optionsId);
            addCartRequest.setTotal(total);
            DialogUtil.showHubWaitDialog(context, "加载中...");
            // The wait dialog shown just above is hidden in onSuccess or onFail.
            Call<BaseEntity<AddCartResponseEntity>> callback = ShoppingApi.addCart(otherCallBack, 2, addCartRequest);
            callList.add(callback);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    /*
    * 获取购物车数量
    * */
    private void cartCount(){
        // Sent as mark 3 with no wait dialog, and the reply uses the same badge rule as mark 2.
        if (NetUtils.hasNetWorkConection(context)) {
            Call<BaseEntity<AddCartResponseEntity>> callback= ShoppingApi.cartCount(otherCallBack,3);
            callList.add(callback);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }
}
