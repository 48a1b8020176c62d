/*
 * Shows a full-screen popup where a user picks one item per spec, sets a quantity and adds the
 * goods to the cart or buys them, reporting the choice to a Handler the caller passes in. The
 * constructor fills price, stock and image from the GoodsDetailAllInfo and wires the listeners.
 * The spec list adapter is given the inner handler: each selection marks one item per spec, builds
 * a key of the chosen item ids and, when an option has that key, shows its prices and stock. The
 * action buttons first check login. Goods with options then go through buttonListener; goods
 * without them send the count at once. The field price is shared: it starts as the goods' market
 * price, is replaced by a matched option's price, and the plus and minus buttons multiply it by
 * the count to get the total.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.LoginActivity;
import com.alvarel.idoru.adapter.GoodsSkuAdapter;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.shopping.CheckSkuInfo;
import com.alvarel.idoru.entity.shopping.GoodsDetailAllInfo;
import com.alvarel.idoru.entity.shopping.GoodsDetailSpecInfo;
import com.alvarel.idoru.entity.shopping.ItemGoodsSpecInfo;
import com.alvarel.idoru.entity.shopping.OptionsInfo;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;

public class GoodsSkuPopupwindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
	private View contentView;//菜单的根View
	private TextView mGoodsNewPriceTv;
	private TextView mGoodsOldPriceTv;
	private TextView mOldPriceHintTv;
	private TextView mRepertoryTv;//库存
	private ImageView mCloseIv;
	private ListViewForScrollView mSpecListview;
	private RelativeLayout mMinusRl;//减
	private RelativeLayout mPlusRl;//加
	private TextView mCountTv;//数量
	private TextView mGoodsAmountTv;//商品价格
	private CircalImageView mGoodsIv;//图片
	private Button mGoBuyBt;//立即购买
	private Button mAddCartBt;//加入购物车
	private Button mSureBt;//确定按钮
    /**
     * Unit price that the total is computed from; the plus and minus buttons read it, so it must
     * follow the selected option.
     */
    private double price;//商品价格

    /**
     * Counts specs walked; in buttonListener it ends equal to the spec count only if every spec
     * had a checked item.
     */
    private int skuNum = 0;
    private GoodsDetailAllInfo mGoodsDetailAllInfo;

    /**
     * With type "addCart" or "goBuy" only the confirm button shows and the action is fixed; any
     * other value shows both the cart and the buy button. type must not be null, since equals is
     * called on it. handler receives what 1 for the cart and what 2 for buying, with a
     * CheckSkuInfo as obj.
     */
    public GoodsSkuPopupwindow(Context context,GoodsDetailAllInfo goodsDetailAllInfo, Handler handler, String type){
        super(context);

        this.context = context;
        this.mGoodsDetailAllInfo = goodsDetailAllInfo;
        GoodsDetailHandler = handler;

        inflater = LayoutInflater.from(context);

        // The root is inflated with no parent, so its own layout params are ignored; the popup
        // sets MATCH_PARENT size itself further down.
        contentView =inflater.inflate(R.layout.item_goods_sku_popupwindow, null);
		mGoodsNewPriceTv = (TextView) contentView.findViewById(R.id.goods_new_price_tv);
		mGoodsOldPriceTv = (TextView) contentView.findViewById(R.id.goods_old_price_tv);
		mOldPriceHintTv = (TextView) contentView.findViewById(R.id.old_price_hint_tv);
		mRepertoryTv = (TextView) contentView.findViewById(R.id.repertory_tv);
		mCloseIv = (ImageView) contentView.findViewById(R.id.close_iv);
		mSpecListview = (ListViewForScrollView) contentView.findViewById(R.id.spec_listview);
		mMinusRl = (RelativeLayout) contentView.findViewById(R.id.minus_rl);

		mPlusRl = (RelativeLayout) contentView.findViewById(R.id.plus_rl);
		mCountTv = (TextView) contentView.findViewById(R.id.count_tv);
		mGoodsAmountTv = (TextView) contentView.findViewById(R.id.goods_amount_tv);
		mGoodsIv = (CircalImageView) contentView.findViewById(R.id.goods_iv);
		mGoBuyBt = (Button) contentView.findViewById(R.id.go_buy_bt);
		mAddCartBt = (Button) contentView.findViewById(R.id.not_use_bt);

		mSureBt = (Button)contentView.findViewById(R.id.sure_bt);

        if (type.equals("addCart") || type.equals("goBuy")){
            mGoBuyBt.setVisibility(View.GONE);
            mAddCartBt.setVisibility(View.GONE);

            mSureBt.setVisibility(View.VISIBLE);
        }else {
            mGoBuyBt.setVisibility(View.VISIBLE);
            mAddCartBt.setVisibility(View.VISIBLE);

            mSureBt.setVisibility(View.GONE);
        }

		//初始化
		mGoodsIv.setType(1);
		// getPics() must have at least one entry, or get(0) throws IndexOutOfBoundsException.
		Glide.with(context).load(mGoodsDetailAllInfo.getPics().get(0)).error(R.drawable.shopping_default).centerCrop().into(mGoodsIv);
		// The market price must parse as a double, or NumberFormatException is thrown while
		// building the popup.
		price = Double.valueOf(mGoodsDetailAllInfo.getGoods().getMarketprice());
        // When max and min are equal, one price is shown; otherwise the range from min to max is
        // shown until a spec is chosen.
        if (mGoodsDetailAllInfo.getGoods().getMaxprice().equals(mGoodsDetailAllInfo.getGoods().getMinprice())){
            DoubleUtil.tvPrice(mGoodsNewPriceTv, mGoodsDetailAllInfo.getGoods().getMarketprice());
        }else {
            DoubleUtil.tvTwoPrice(mGoodsNewPriceTv, mGoodsDetailAllInfo.getGoods().getMinprice(), mGoodsDetailAllInfo.getGoods().getMaxprice());
        }
		mRepertoryTv.setText("库存:" + mGoodsDetailAllInfo.getGoods().getTotal());
		// The starting count comes from the layout's own text, so that text must be an integer;
		// for example, with market price 12.5 and count 1, 12.5 goes to convert2dot for the total.
		int count = Integer.valueOf(mCountTv.getText().toString());
		mGoodsAmountTv.setText(DoubleUtil.convert2dot(Double.valueOf(mGoodsDetailAllInfo.getGoods().getMarketprice())*count));

		// this.handler is already set here, because field initializers run right after
		// super(context) and before the rest of this constructor.
		mSpecListview.setAdapter(new GoodsSkuAdapter(context,mGoodsDetailAllInfo.getSpecs(),this.handler));

        //设置菜单的内容
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_translucence_all)); //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //触碰弹出窗口view上的其他Item之外的其他地方，我们希望弹出窗口消失，即点击window区域以外自动消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // An ACTION_UP whose y lies above the top of content_ly counts as a tap on the
                // translucent area and closes the popup; for example, with a top of 600, a release
                // at y 300 closes it and one at 700 does not. Returning true consumes every touch
                // on the root.
                int height = contentView.findViewById(R.id.content_ly).getTop();
                int y=(int) event.getY();
                if(event.getAction()== MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

		mSureBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // An empty user_id means no user is logged in; the login screen opens and the
                // popup stays open.
                if(NeighbourApplication.user_id.isEmpty()){
                    IntentUtil.redirectActivity(context,LoginActivity.class);
                }else{
                    //存库属性
                    if (type.equals("addCart")) {
                        // Goods with options need a full spec choice, which buttonListener checks;
                        // goods without options send just the count, marked checkAll.
                        if (mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0) {
                            buttonListener(0);
                        }else {
                            CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
                            checkSkuInfo.setCount(mCountTv.getText().toString());
                            checkSkuInfo.setCheckAll(true);
                            // what 1 matches buttonListener(0), which sends 0 + 1; the goBuy
                            // branch below uses 2 to match buttonListener(1).
                            GoodsDetailHandler.obtainMessage(1, checkSkuInfo).sendToTarget();
                            dismiss();
                        }

                    }else if (type.equals("goBuy")){
                        if (mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0) {
                            buttonListener(1);
                        }else {
                            CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
                            checkSkuInfo.setCount(mCountTv.getText().toString());
                            checkSkuInfo.setCheckAll(true);
                            GoodsDetailHandler.obtainMessage(2, checkSkuInfo).sendToTarget();
                            dismiss();
                        }
                    }
                }

			}
		});

		mCloseIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		//减一
		mMinusRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count never goes below 1; from 3 it becomes 2 and the total becomes price ×
				// 2.
				int count = Integer.valueOf(mCountTv.getText().toString().trim());
				if (count > 1 ) {
					mCountTv.setText(String.valueOf(count - 1));

					CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
					checkSkuInfo.setCount(mCountTv.getText().toString());

					mGoodsAmountTv.setText(DoubleUtil.convert2dot(price * (count - 1)));
				} else {
					MyToast.showShortToast("购买数量不能小于1");
				}
			}
		});
		
		//加一
		mPlusRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With options, the cap is the smaller of maxbuy and the stock read back from the
				// stock label after its three-character prefix "库存:", which the handler rewrites
				// for the chosen option. For example, maxbuy 5 and the label "库存:3" give a cap of
				// 3. Without options, the cap is the goods total.
				int mReMax=0;

                if (mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0) {
                    String total = mRepertoryTv.getText().toString(); //库存
                    mReMax = Math.min(Integer.valueOf(mGoodsDetailAllInfo.getGoods().getMaxbuy()), Integer.valueOf(total.substring(3, total.length())));
                }else {
                    mReMax = Integer.valueOf(mGoodsDetailAllInfo.getGoods().getTotal());
                }
                
                int count = Integer.valueOf(mCountTv.getText().toString().trim());
                // The count only increases while it is below the cap; at 3 of 3 the toast shows
                // and nothing changes.
                if (count >= mReMax) {
                    MyToast.showShortToast("数量超出范围!");
                    return;
                } else {
                    mCountTv.setText(String.valueOf(count + 1));
                    mGoodsAmountTv.setText(DoubleUtil.convert2dot(price * (count + 1)));

                    CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
                    checkSkuInfo.setCount(mCountTv.getText().toString());
                }
			}
		});

        //加入购物车
        mAddCartBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check and dispatch as the confirm button in add-to-cart mode, for the
                // two-button layout.
                if(NeighbourApplication.user_id.isEmpty()){
                    IntentUtil.redirectActivity(context,LoginActivity.class);
                }else{
                    //存库属性
                    if (mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0) {
                        buttonListener(0);
                    }else {
                        CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
                        checkSkuInfo.setCount(mCountTv.getText().toString());
                        checkSkuInfo.setCheckAll(true);
                        GoodsDetailHandler.obtainMessage(1, checkSkuInfo).sendToTarget();
                        dismiss();
                    }

                }
            }
        });

        //立即购买
        mGoBuyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the confirm button in goBuy mode: buttonListener(1), or what 2 directly.
                if(NeighbourApplication.user_id.isEmpty()){
                    IntentUtil.redirectActivity(context,LoginActivity.class);
                }else {
                    if (mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0) {
                        buttonListener(1);
                    }else {
                        CheckSkuInfo checkSkuInfo = new CheckSkuInfo();
                        checkSkuInfo.setCount(mCountTv.getText().toString());
                        checkSkuInfo.setCheckAll(true);
                        GoodsDetailHandler.obtainMessage(2, checkSkuInfo).sendToTarget();
                        dismiss();
                    }
                }

            }
        });
    }

    /**
     * A Handler made with no Looper argument binds to the constructing thread's looper, so the
     * popup must be built on a thread that has one, such as the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // arg1 picks the spec and arg2 the item within it; all items of that spec are
            // unchecked first, so each spec has at most one checked item.
            if (msg.what == UPDATE_SPECT_STATE) {
                CheckSkuInfo checkSkuInfo = new CheckSkuInfo();

                int position = msg.arg1;
                int childPosition = msg.arg2;

                for (int i = 0; i < mGoodsDetailAllInfo.getSpecs().get(position).getItems().size(); i++) {
                    mGoodsDetailAllInfo.getSpecs().get(position).getItems().get(i).setChecked(false);
                }
                mGoodsDetailAllInfo.getSpecs().get(position).getItems().get(childPosition).setChecked(true);


                //规格文字描述
                String introduction = "";

                //规格id
                String specs = "";

                //统计商品规格数
                skuNum = 0;

                // The key joins the checked item ids in spec order with "_"; ids 3 and 7 give
                // "3_7_", and the trailing "_" is cut to "3_7". The introduction collects the
                // titles the same way, such as "Red, L, ".
                for (int i = 0; i < mGoodsDetailAllInfo.getSpecs().size(); i++) {
                    skuNum++;
                    for (int j = 0; j < mGoodsDetailAllInfo.getSpecs().get(i).getItems().size(); j++) {
                        if (mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).isChecked()) {
                            specs = specs + mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).getId() + "_";
                            introduction = introduction + mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).getTitle() + ", ";
                        }
                    }
                }
                if (!specs.isEmpty()) {
                    if (specs.length() > 0) {
                        specs = specs.substring(0, specs.length() - 1);
                    }
                }

                // Only the first option whose specs string equals the key is applied. While some
                // spec is still unchecked, the key is shorter and usually matches no option, so
                // prices, stock and total stay as they were.
                for (int i = 0; i < mGoodsDetailAllInfo.getOptions().size(); i++) {
                    if (specs.equals(mGoodsDetailAllInfo.getOptions().get(i).getSpecs())) {
                        mGoodsOldPriceTv.setText(mGoodsDetailAllInfo.getOptions().get(i).getProductprice());
                        //显示所选规格的价格
                        DoubleUtil.tvPrice(mGoodsNewPriceTv,mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
                        // Draws the option's product price struck through as the old price.
                        mGoodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mRepertoryTv.setText("库存:" + mGoodsDetailAllInfo.getOptions().get(i).getStock());

                        // The current count is stored on the matched option, and price switches to
                        // the option's market price so that later plus and minus presses use it.
                        int count = Integer.valueOf(mCountTv.getText().toString().trim());    //获取购物车中加入的数量
                        mGoodsDetailAllInfo.getOptions().get(i).setNum(count);

                        price = Double.valueOf(mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
                        mGoodsAmountTv.setText(DoubleUtil.convert2dot(price * count));

                        checkSkuInfo.setOptionsId(mGoodsDetailAllInfo.getOptions().get(i).getId());
                        checkSkuInfo.setCheckAll(true);
                        checkSkuInfo.setTotal("库存:" + mGoodsDetailAllInfo.getOptions().get(i).getStock());
                        checkSkuInfo.setPrice(mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
                        break;
                    }
                }
                checkSkuInfo.setIntroduction(introduction);
                checkSkuInfo.setCount(mCountTv.getText().toString());

            }
        }

    };

	/**
	 * Checks that every spec has one item checked, then finds the matching option and stores the
	 * count on it. The argument i is 0 to add to cart, 1 to buy now; on a match the caller's
	 * handler gets what i + 1, as from the residents' side's popup. The popup closes only on a
	 * match or when the goods have no specs.
	 */
	private void buttonListener(int i){

		CheckSkuInfo checkSkuInfo = new CheckSkuInfo();

		skuNum = 0;
		String specs = "";

        // Stops at the first spec with no checked item, shows its title in a toast and takes that
        // spec back out of skuNum. With 3 specs and the second one unchecked, skuNum ends at 1, so
        // nothing is sent.
        for (int j = 0; j < mGoodsDetailAllInfo.getSpecs().size(); j++) {
			skuNum ++;
            int childCount = 0;
			for (int k = 0; k < mGoodsDetailAllInfo.getSpecs().get(j).getItems().size(); k++) {
				if (mGoodsDetailAllInfo.getSpecs().get(j).getItems().get(k).isChecked()){
					specs = specs + mGoodsDetailAllInfo.getSpecs().get(j).getItems().get(k).getId() + "_";
					childCount = 1;
				}
			}
            if (childCount == 0) {
                MyToast.showShortToast("请选择  " + mGoodsDetailAllInfo.getSpecs().get(j).getTitle());
				skuNum --;
				break;
            }
		}

		if (skuNum == mGoodsDetailAllInfo.getSpecs().size()) {
			int buyCount = Integer.valueOf(mCountTv.getText().toString().trim());    //获取购物车中加入的数量
			// specs can only be empty here when there are no specs at all, and then the code skips
			// to the dismiss below without sending anything.
			if (!specs.isEmpty()) {
				if (specs.length() > 0) {
					specs = specs.substring(0, specs.length() - 1);
				}
				for (int j = 0; j < mGoodsDetailAllInfo.getOptions().size(); j++) {
					// On a matching option, the count is stored on it and the caller gets what i +
					// 1 with the option id.
					if (specs.equals(mGoodsDetailAllInfo.getOptions().get(j).getSpecs())) {
						mGoodsDetailAllInfo.getOptions().get(j).setNum(buyCount);

	                    checkSkuInfo.setCount(mCountTv.getText().toString());
	                    checkSkuInfo.setOptionsId(mGoodsDetailAllInfo.getOptions().get(j).getId());
	                    checkSkuInfo.setCheckAll(true);
	                    GoodsDetailHandler.obtainMessage(i + 1, checkSkuInfo).sendToTarget();

						dismiss();
						return;
					}
				}
				// No option matches the chosen ids: nothing is sent and the popup stays open.
				return;
			}
            dismiss();
		}

	}

	/**
	 * The what value the spec adapter must send for a selection; it goes only to the inner
	 * handler, so it does not clash with the caller's what 2.
	 */
	public static final int UPDATE_SPECT_STATE = 2;

    // 回调
    private Handler GoodsDetailHandler;
}
