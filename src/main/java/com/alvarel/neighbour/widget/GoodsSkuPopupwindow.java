/*
 * Shows a full-screen popup where the shopper picks one item in each spec group and a quantity,
 * then reports the choice to the caller's Handler as CheckSkuInfo messages. Taps on spec items
 * arrive at the inner handler as UPDATE_SPECT_STATE. It marks the chosen item, joins the checked
 * item ids with "_", and looks up the option with that specs string to refresh the price, stock
 * and amount. The plus and minus controls change the count text and send what 4. The confirm
 * buttons run the same id match in buttonListener and send what 1 or 2. The shared price field and
 * the count text tie these paths together, since each amount shown is price times the count on
 * screen.
 */
package com.alvarel.neighbour.widget;

import com.alvarel.idoru.widget.CircalImageView;
import com.alvarel.idoru.widget.ListViewForScrollView;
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
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.adapter.GoodsSkuAdapter;
import com.alvarel.idoru.entity.shopping.CheckSkuInfo;
import com.alvarel.neighbour.entity.shopping.GoodsDetailAllInfo;
import com.alvarel.idoru.entity.shopping.GoodsDetailSpecInfo;
import com.alvarel.idoru.entity.shopping.ItemGoodsSpecInfo;
import com.alvarel.idoru.entity.shopping.OptionsInfo;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.neighbour.utils.MyToast;

public class GoodsSkuPopupwindow extends PopupWindow {

	private LayoutInflater inflater;
	private Context context;
	private View contentView;
	private CircalImageView mGoodsIv;
	private TextView mGoodsNewPriceTv;
	private TextView mGoodsOldPriceTv;
	private TextView mOldPriceHintTv;
	private TextView mRepertoryTv;
	private ImageView mCloseIv;
	private ListViewForScrollView mSpecListview;
	private RelativeLayout mMinusRl;
	private RelativeLayout mPlusRl;
	private TextView mCountTv;
	private TextView mGoodsAmountTv;
	private Button mGoBuyBt;
	private Button mAddCartBt;
	private Button mSureBt;

	private GoodsDetailAllInfo mGoodsDetailAllInfo ;

	/**
	 * Caller's Handler. It receives what 1 from the add-to-cart paths, 2 from the buy paths, 3
	 * after each spec tap and 4 after each count change, each with a CheckSkuInfo as obj.
	 */
	private Handler GoodsDetailHandler ;
	/**
	 * The only what value the inner handler acts on. arg1 is the spec group index and arg2 the
	 * item index inside that group.
	 */
	public static final int UPDATE_SPECT_STATE = 2 ;
	/**
	 * Number of spec groups counted in the last scan. buttonListener compares it with the group
	 * count to learn whether every group has a checked item.
	 */
	private int skuNum = 0 ;
	/**
	 * Unit price for the amount line. It starts as the goods market price and is replaced by an
	 * option's market price once a full spec match is found.
	 */
	private double price ;

	/**
	 * type "addCart" or "goBuy" shows only the confirm button, which performs that single action.
	 * Any other value shows both the buy and add-to-cart buttons. type must not be null, and
	 * getPics() needs at least one element.
	 */
	public GoodsSkuPopupwindow(final Context context, GoodsDetailAllInfo mGoodsDetailAllInfo, Handler GoodsDetailHandler , String type) {
		super(context);
		this.context = context ;
		this.mGoodsDetailAllInfo = mGoodsDetailAllInfo ;
		this.GoodsDetailHandler = GoodsDetailHandler ;
		inflater = LayoutInflater.from(context);
		contentView = inflater.inflate(R.layout.item_goods_sku_popupwindow,
				null);
		mGoodsNewPriceTv = (TextView) contentView.findViewById(R.id.goods_new_price_tv) ;
		mGoodsOldPriceTv = (TextView) contentView.findViewById(R.id.goods_old_price_tv) ;
		mOldPriceHintTv = (TextView) contentView.findViewById(R.id.old_price_hint_tv) ;
		mRepertoryTv = (TextView) contentView.findViewById(R.id.repertory_tv) ;
		mCloseIv = (ImageView) contentView.findViewById(R.id.close_iv) ;
		mSpecListview = (ListViewForScrollView) contentView.findViewById(R.id.spec_listview) ;
		mMinusRl = (RelativeLayout) contentView.findViewById(R.id.minus_rl) ;
		mPlusRl = (RelativeLayout) contentView.findViewById(R.id.plus_rl) ;
		mCountTv = (TextView) contentView.findViewById(R.id.count_tv) ;
		mGoodsAmountTv = (TextView) contentView.findViewById(R.id.goods_amount_tv) ;
		mGoodsIv = (CircalImageView) contentView.findViewById(R.id.goods_iv) ;
		mGoBuyBt = (Button) contentView.findViewById(R.id.go_buy_bt) ;
		mAddCartBt = (Button) contentView.findViewById(R.id.not_use_bt) ;
		mSureBt = (Button) contentView.findViewById(R.id.sure_bt) ;

		if(type.equals("addCart") || type.equals("goBuy")){
			mGoBuyBt.setVisibility(View.GONE);
			mAddCartBt.setVisibility(View.GONE);
			mSureBt.setVisibility(View.VISIBLE);
		}else{
			mGoBuyBt.setVisibility(View.VISIBLE);
			mAddCartBt.setVisibility(View.VISIBLE);
			mSureBt.setVisibility(View.GONE);
		}

		mGoodsIv.setType(1);
		Glide.with(context).load(mGoodsDetailAllInfo.getPics().get(0)).error(R.drawable.goods_default).centerCrop().into(mGoodsIv);
		price = Double.valueOf(mGoodsDetailAllInfo.getGoods().getMarketprice());
		// Equal max and min strings mean a single price is shown; otherwise a min-to-max range is
		// shown.
		if(mGoodsDetailAllInfo.getGoods().getMaxprice().equals(mGoodsDetailAllInfo.getGoods().getMinprice())){
			DoubleUtil.tvPrice(mGoodsNewPriceTv,mGoodsDetailAllInfo.getGoods().getMarketprice());
		}else{
			DoubleUtil.tvTwoPrice(mGoodsNewPriceTv,mGoodsDetailAllInfo.getGoods().getMinprice() , mGoodsDetailAllInfo.getGoods().getMaxprice());
		}

		// The stock text keeps the three-character "库存:" prefix because the plus handler strips it
		// with substring(3) to read the stock back.
		mRepertoryTv.setText("库存:"+ mGoodsDetailAllInfo.getGoods().getTotal());
		// The starting count is the initial text of count_tv in the layout, so that text must
		// parse as an integer. For example, market price 12.5 and count 1 give an amount of 12.5
		// before formatting.
		final int goodsCount = Integer.valueOf(mCountTv.getText().toString());
		mGoodsAmountTv.setText(DoubleUtil.convert2dot(Double.valueOf(mGoodsDetailAllInfo.getGoods().getMarketprice())*goodsCount));
		//规格列表
		GoodsSkuAdapter adapter = new GoodsSkuAdapter(context , mGoodsDetailAllInfo.getSpecs(), handler);
		// handler is a field initialized at declaration, so it already exists when the constructor
		// body hands it to the adapter.
		mSpecListview.setAdapter(adapter);



		// 设置弹出窗体的View
		this.setContentView(contentView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.color_translucence_all));
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new View.OnTouchListener() {

			// A release above the top of content_ly, on the translucent area, dismisses the popup.
			// Returning true consumes every touch on the content view.
			public boolean onTouch(View v, MotionEvent event) {
				// 获取选择框顶部位置与触摸点的y坐标
				int height = contentView.findViewById(R.id.content_ly).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height ) {
						dismiss();
					}
				}
				return true;
			}
		});


		mSureBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With options, the checked items must first be matched to an option in
				// buttonListener. Without options, only the count is sent, with checkAll set.
				if(type.equals("addCart")){
					if(mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0){
						buttonListener(0);
					}else{
						CheckSkuInfo info = new CheckSkuInfo() ;
						info.setCount(mCountTv.getText().toString());
						info.setCheckAll(true);
						GoodsDetailHandler.obtainMessage(1, info).sendToTarget();
						dismiss();
					}
				}else if(type.equals("goBuy")){
					if(mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0){
						buttonListener(1);
					}else{
						CheckSkuInfo info = new CheckSkuInfo() ;
						info.setCount(mCountTv.getText().toString());
						info.setCheckAll(true);
						GoodsDetailHandler.obtainMessage(2, info).sendToTarget();
						dismiss();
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


		mMinusRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The floor is 1. At count 1 the count stays and a toast is shown; otherwise count
				// minus 1 is shown, sent as what 4, and the amount is recomputed from price.
				int count = Integer.valueOf(mCountTv.getText().toString().trim());
				if(count > 1 ){
					mCountTv.setText(String.valueOf(count -1));
					CheckSkuInfo info = new CheckSkuInfo() ;
					info.setCount(mCountTv.getText().toString());
					GoodsDetailHandler.obtainMessage(4, info).sendToTarget();
					mGoodsAmountTv.setText(DoubleUtil.convert2dot(price*(count -1)));
				}else{
					MyToast.showShortToast("购买数量不能小于1");
				}
			}
		});

		mPlusRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int maxCount ;
				if(mGoodsDetailAllInfo.getOptions() !=null && mGoodsDetailAllInfo.getOptions().size()>0){
					String rip = mRepertoryTv.getText().toString();
					// With options, the ceiling is the smaller of maxbuy and the stock shown. For
					// example, "库存:25" gives 25, and with maxbuy 10 the limit is 10. Without
					// options, the ceiling is the goods total and maxbuy is not applied.
					maxCount = Math.min(Integer.valueOf(mGoodsDetailAllInfo.getGoods().getMaxbuy()  ) , Integer.valueOf(rip.substring(3 , rip.length())));
				}else{
					maxCount = Integer.valueOf(mGoodsDetailAllInfo.getGoods().getTotal());
				}
				int count = Integer.valueOf(mCountTv.getText().toString().trim());
				// Once the count reaches maxCount, further increments are refused with a toast.
				if(count >= maxCount){
					MyToast.showShortToast("数量超出范围!");
				}else {
					mCountTv.setText(String.valueOf(count + 1));
					mGoodsAmountTv.setText(DoubleUtil.convert2dot(price*(count +1)));
					CheckSkuInfo info = new CheckSkuInfo() ;
					info.setCount(mCountTv.getText().toString());
					GoodsDetailHandler.obtainMessage(4, info).sendToTarget();
				}
			}
		});

		// Same flow as the confirm button in addCart mode.
		mAddCartBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0){
					buttonListener(0);
				}else{
					CheckSkuInfo info = new CheckSkuInfo() ;
					info.setCount(mCountTv.getText().toString());
					info.setCheckAll(true);
					GoodsDetailHandler.obtainMessage(1, info).sendToTarget();
					dismiss();
				}
			}
		});

		// Same flow as the confirm button in goBuy mode.
		mGoBuyBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mGoodsDetailAllInfo.getOptions() != null && mGoodsDetailAllInfo.getOptions().size() > 0){
					buttonListener(1);
				}else{
					CheckSkuInfo info = new CheckSkuInfo() ;
					info.setCount(mCountTv.getText().toString());
					info.setCheckAll(true);
					GoodsDetailHandler.obtainMessage(2, info).sendToTarget();
					dismiss();
				}
			}
		});

	}

	/**
	 * type 0 sends what 1; any other value sends what 2. The method walks the groups in order and
	 * appends each checked item id plus "_". At the first group with nothing checked, it shows
	 * that group's title in a toast, takes that group back out of skuNum and stops, so nothing is
	 * sent. When every group is checked, the trailing "_" is cut and the id is compared with each
	 * option's specs; for example, items 12 and 40 give "12_40". The first equal option gets the
	 * count, its id is sent, and the popup closes. If no option matches, the popup stays open.
	 */
	private void buttonListener(int type){
		CheckSkuInfo info = new CheckSkuInfo() ;
		skuNum = 0 ;
		String id = "" ;
		for(int i =0 ; i< mGoodsDetailAllInfo.getSpecs().size() ; i++){
			skuNum ++ ;
			boolean itemChecked = false ;
			for(int j =0 ; j < mGoodsDetailAllInfo.getSpecs().get(i).getItems().size() ; j ++){
				if(mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).isChecked()){
					id = id + mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).getId() + "_";
					itemChecked = true ;
				}
			}
			if(!itemChecked){
				MyToast.showShortToast("请选择  "+mGoodsDetailAllInfo.getSpecs().get(i).getTitle());
				skuNum -- ;
				break ;
			}
		}
		if(skuNum == mGoodsDetailAllInfo.getSpecs().size()){
			int count = Integer.valueOf(mCountTv.getText().toString().trim()) ;
			// The id is empty only when there are no spec groups, and the popup then closes
			// without sending a message.
			if(!id.isEmpty() && id.length()>0 ){
				id = id.substring(0 , id.length() - 1);
				for(int i = 0 ; i < mGoodsDetailAllInfo.getOptions().size() ; i++){
					//匹配到对应的项
					if(id.equals(mGoodsDetailAllInfo.getOptions().get(i).getSpecs())){
						mGoodsDetailAllInfo.getOptions().get(i).setNum(count);
						info.setCount(mCountTv.getText().toString());
						info.setOptionsId(mGoodsDetailAllInfo.getOptions().get(i).getId());
						info.setCheckAll(true);
						if(type == 0){
							GoodsDetailHandler.obtainMessage(1, info).sendToTarget();
						}else{
							GoodsDetailHandler.obtainMessage(2, info).sendToTarget();
						}

						dismiss();
						break ;
					}
				}
			}else{
				dismiss();
			}
		}
	}


	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the popup. For
	 * UPDATE_SPECT_STATE it unchecks every item in group arg1 and checks item arg2, which keeps
	 * each group to a single choice. It then rebuilds the id and a ", "-joined title list from the
	 * checked items, in group order.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//改变 item 中自定义规格的状态 更新item 中数据
			if(msg.what == UPDATE_SPECT_STATE){
				CheckSkuInfo info = new CheckSkuInfo() ;
				int spectsPosition = msg.arg1 ;
				int specsItemPosition = msg.arg2 ;
				for(int i = 0; i< mGoodsDetailAllInfo.getSpecs().get(spectsPosition).getItems().size() ; i++){
					mGoodsDetailAllInfo.getSpecs().get(spectsPosition).getItems().get(i).setChecked(false);
				}
				mGoodsDetailAllInfo.getSpecs().get(spectsPosition).getItems().get(specsItemPosition).setChecked(true);
				//匹配的id
				String id = "" ;
				skuNum = 0 ;
				String introduction = "" ;
				for(int i =0 ; i < mGoodsDetailAllInfo.getSpecs().size() ; i++){
					skuNum ++ ;
					for(int j =0; j < mGoodsDetailAllInfo.getSpecs().get(i).getItems().size(); j++){
						if(mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).isChecked()){
							id = id + mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).getId() + "_" ;
							introduction = introduction + mGoodsDetailAllInfo.getSpecs().get(i).getItems().get(j).getTitle() + ", " ;
						}
					}
				}
				// Drops the trailing "_" so the id has the options' specs format, for example
				// "12_40_" becomes "12_40".
				if(!id.isEmpty() && id.length()>0 ){
					id = id.substring(0 , id.length() - 1);
				}
				// When no option matches, the price, stock and amount on screen stay unchanged,
				// and the info sent carries only the introduction and the count.
				for(int i = 0 ; i < mGoodsDetailAllInfo.getOptions().size() ; i++){
					//匹配到对应的项
					if(id.equals(mGoodsDetailAllInfo.getOptions().get(i).getSpecs())){
						mGoodsOldPriceTv.setText(mGoodsDetailAllInfo.getOptions().get(i).getProductprice());
						DoubleUtil.tvPrice(mGoodsNewPriceTv, mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
						mGoodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加中间线
						mRepertoryTv.setText("库存:"+mGoodsDetailAllInfo.getOptions().get(i).getStock());
						int goodsCount = Integer.valueOf(mCountTv.getText().toString().trim());
						mGoodsDetailAllInfo.getOptions().get(i).setNum(goodsCount);
						// Replacing price here makes later plus and minus amounts use this
						// option's price.
						price = Double.valueOf(mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
						mGoodsAmountTv.setText(DoubleUtil.convert2dot(price*goodsCount));
						info.setOptionsId(mGoodsDetailAllInfo.getOptions().get(i).getId());
						info.setCheckAll(true);
						info.setTotal("库存:"+mGoodsDetailAllInfo.getOptions().get(i).getStock());
						info.setPrice(mGoodsDetailAllInfo.getOptions().get(i).getMarketprice());
						break ;
					}
				}
				info.setIntroduction(introduction);
				info.setCount(mCountTv.getText().toString());
				// Sent as what 3 on every tap, whether or not an option matched.
				GoodsDetailHandler.obtainMessage(3, info).sendToTarget();
			}
		}
	};



	}
