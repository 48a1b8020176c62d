/*
 * Shopping-cart screen that loads the cart through ShoppingApi and shows its items with a checkbox
 * and quantity buttons on each row. The checked item ids are either sent to an order-confirm web
 * page or deleted. editStatus switches the screen between an order mode and an edit mode; the mode
 * decides what the bottom button does, whether the price bar shows and whether rows show quantity
 * controls. Every network result returns through one OtherCallBack, where the integer method code
 * (1 load, 2 quantity update, 3 delete) picks the branch that updates cartDetailInfo and the
 * views. Selection, totals and deletions all change cartDetailInfo's item list and then refresh
 * the adapter, and the cart is refetched on every resume and pull-to-refresh.
 */
package com.alvarel.neighbour.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.AddCartRequest;
import com.alvarel.neighbour.entity.shopping.AddCartResponseEntity;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.entity.shopping.CartDeleteEntity;
import com.alvarel.neighbour.entity.shopping.CartDetailInfo;
import com.alvarel.idoru.entity.shopping.ItemCartGoodsInfo;
import com.alvarel.neighbour.http.ShoppingApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.widget.CircalImageView;
import com.alvarel.neighbour.widget.dialog.SureDialog;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import retrofit2.Call;

public class CartActivity extends SwipeActivity implements View.OnClickListener{
    /**
     * Broadcast action this activity registers for in onCreate; receiving it opens a web view.
     */
    public static final String JUMP_ORDER = "jump_order";

    private ImageView mBackIv;
    private TextView mShopAllpriceTv;
    private PullRefreshRecycleView mGoodsListRecycleView;

    private Button mEditBt;
    private Button mNextBtn;
    private CheckBox mAllSelect;
    private LinearLayout mEmptyLy;
    /**
     * Current cart; each successful method 1 load replaces it, and every list loop, total and id
     * string reads from its item list.
     */
    private CartDetailInfo cartDetailInfo=new CartDetailInfo();
    private BaseQuickAdapter<ItemCartGoodsInfo> adapter;
    private RelativeLayout bottom_rl;
    private LinearLayout price_layout;
    private AddCartResponseEntity addCartResponseEntity=new AddCartResponseEntity();
    /**
     * 0 is order mode (bottom button places the order, price bar shown), 1 is edit mode (bottom
     * button deletes, price bar hidden, pull-to-refresh off).
     */
    private int editStatus=0;
    /**
     * editNumPosition and editNum hold the layout position and new quantity from the last plus or
     * minus click; the method 2 success branch reads them, so they describe only the latest
     * request.
     */
    private int editNumPosition=0;
    private int editNum=0;
    /**
     * Runs the delayed refresh and load-more tasks; its pending callbacks are cleared in
     * onDestroy.
     */
    private Handler handler=new Handler();
    /**
     * Rebuilt from scratch by each getCart_ids call.
     */
    private String cart_ids="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitycart);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(JUMP_ORDER);
        // Paired with unregisterReceiver in onDestroy; the filter limits delivery to the
        // JUMP_ORDER action.
        registerReceiver(broadcastReceiver, intentFilter);//注册接收
        initUI();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case JUMP_ORDER:
                    IntentUtil.redirectWebView(CartActivity.this,"订单详情","https://www.baidu.com",false,"","");
                    break;
            }
        }
    };

    /**
     * 初始化UI
     */
    private void initUI() {
        mEditBt = (Button) this.findViewById(R.id.edit_bt);
        mNextBtn = (Button) this.findViewById(R.id.next_btn);
        mBackIv = (ImageView) this.findViewById(R.id.back_iv);
        price_layout = (LinearLayout) this.findViewById(R.id.price_layout);
        mEmptyLy = (LinearLayout) this.findViewById(R.id.empty_ly);
        bottom_rl= (RelativeLayout) findViewById(R.id.bottom_rl);
        mAllSelect= (CheckBox) this.findViewById(R.id.all_select);
        mGoodsListRecycleView = (PullRefreshRecycleView) this.findViewById(R.id.goods_list_rv);
        mShopAllpriceTv = (TextView) this.findViewById(R.id.shop_allprice_view);
        mBackIv.setOnClickListener(this);
        mEditBt.setOnClickListener(this);
        mEmptyLy.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        // Starts checked to match a fresh load in order mode, which selects every item.
        mAllSelect.setChecked(true);
        mAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already holds the toggled state, so the box's new state is copied to
                // every item.
                setAllSelect(mAllSelect.isChecked());
            }
        });

        ChLinearLayoutManager linearLayoutManager = new ChLinearLayoutManager(this);
        mGoodsListRecycleView.setLayoutManager(linearLayoutManager);
        mGoodsListRecycleView.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onRefresh() {
                // After 1.5 s the cart is reloaded; refreshComplete runs as soon as the request
                // starts, so the header closes before the response arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        mGoodsListRecycleView.refreshComplete();
                    }
                }, 1500);
            }
            @Override
            public void onLoadMore() {
                // Load-more only shows a toast after 2 s and closes the footer, since the whole
                // cart comes from one request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.showLongToast("上拉加载");
                        mGoodsListRecycleView.loadMoreComplete();
                    }
                }, 2000);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the cart each time the screen returns to the foreground, and each load resets
        // the selection as the method 1 branch describes.
        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.edit_bt:
                if(editStatus==1){
                    editStatus=0;
                    mNextBtn.setText("下单(0)");
                    mEditBt.setText("编辑");
                    price_layout.setVisibility(View.VISIBLE);
                    mGoodsListRecycleView.setPullToRefreshEnable(true);
                }else{
                    editStatus=1;
                    mNextBtn.setText("删除");
                    mEditBt.setText("完成");
                    price_layout.setVisibility(View.GONE);
                    mGoodsListRecycleView.setPullToRefreshEnable(false);
                }
                // Switching mode in either direction clears every selection and reapplies the edit
                // flag to each item, so an order selection never carries into a delete;
                // computeAllprice then rewrites the button label for the new mode.
                setAllSelect(false);
                break;
            case R.id.empty_ly:
                startActivity(new Intent(context, MainActivity.class));
                break;
            case R.id.next_btn:
                if(editStatus==0){
                    // getCart_ids rebuilds the id string from the current checks; an empty result
                    // means nothing is checked.
                    if(getCart_ids().isEmpty()){
                        MyToast.showLongToast("请先选择商品");
                    }else{
                        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getCartConfirmUrl(),
                                "https://h5.shop.example/cart_confirm.html");
                        // Checked ids 5 and 8 give the query "?cartids=5,8".
                        url+="?cartids="+getCart_ids();
                        IntentUtil.redirectOrderDetailWebView(context, "确认订单", url, false, "", "");
                    }
                    
                }else {
                    try
                    {
                        // Deletion waits for confirmation: the dialog is given handlerThod and
                        // code 101, and handlerThod runs deleteCartGoods when it gets message 101.
                        SureDialog sureDialog = new SureDialog(context, "确认删除该类商品?",handlerThod,true,101);
                        sureDialog.setCanceledOnTouchOutside(false);
                        sureDialog.show();
                    }
                    catch (Exception e){
                        e.toString();
                    }
                }
                break;
        }
    }

    /**
     * Binds one cart row; the click listeners are attached again on every bind and capture this
     * holder and item.
     */
    private void setAdapterData(final RecycleViewBaseViewHolder holder, final ItemCartGoodsInfo mServiceItemInfo){
        ((CircalImageView) holder.getView(R.id.goods_iv)).setType(1);
        // Rows are recycled, so the checkbox is set from the model each time rather than keeping a
        // previous row's state.
        if(mServiceItemInfo.isCheck()){
            ((CheckBox) holder.getView(R.id.item_select)).setChecked(true);
        }else{
            ((CheckBox) holder.getView(R.id.item_select)).setChecked(false);
        }

        Glide.with(context).load(mServiceItemInfo.getThumb())//访问链接
                .error(R.drawable.goods_default)
                .centerCrop()
                .into(((ImageView) holder.getView(R.id.goods_iv)));
        holder.setText(R.id.goods_name_tv,mServiceItemInfo.getTitle());
        // Shows the option title, or the unit when the item has no option title.
        holder.setText(R.id.sku_tv,mServiceItemInfo.getOptiontitle()==null?mServiceItemInfo.getUnit():mServiceItemInfo.getOptiontitle());
        DoubleUtil.tvPrice(((TextView)holder.getView(R.id.price_tv)),mServiceItemInfo.getMarketprice());
        holder.setText(R.id.count_tv,mServiceItemInfo.getTotal());
        // Items flagged for edit hide the quantity controls.
        if(mServiceItemInfo.isEditStatus()){
            ((LinearLayout) holder.getView(R.id.num_ly)).setVisibility(View.GONE);
        }else{
            ((LinearLayout) holder.getView(R.id.num_ly)).setVisibility(View.VISIBLE);
        }

        ((RelativeLayout) holder.getView(R.id.minus_rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity is read from the row's count text, because the model only
                // changes after the server confirms in the method 2 branch; a count of 3 sends 2,
                // and a count of 1 shows a toast and sends nothing.
                int num=Integer.valueOf(((TextView) holder.getView(R.id.count_tv)).getText().toString().trim());
                if(num>1){
                    editNumPosition=holder.getLayoutPosition();
                    editNum=num-1;
                    updateCartNum(mServiceItemInfo.getId(),mServiceItemInfo.getGoodsid(),String.valueOf(editNum));
                }else{
                    MyToast.showShortToast("购买数量不能小于1");
                }
            }
        });

        /**
         * 数字加号
         */
        ((RelativeLayout) holder.getView(R.id.plus_rl)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=Integer.valueOf(((TextView) holder.getView(R.id.count_tv)).getText().toString().trim());
                // With maxbuy 5, a count of 4 sends 5 and a count of 5 shows the exceeded toast.
                int maxbuy=Integer.valueOf(mServiceItemInfo.getMaxbuy());
                //判断是否超过最大购买数，如果为零，则不做限制
                if(maxbuy==0||num<maxbuy){
                    editNumPosition=holder.getLayoutPosition();
                    editNum=num+1;
                    updateCartNum(mServiceItemInfo.getId(),mServiceItemInfo.getGoodsid(),String.valueOf(editNum));
                }else{
                    MyToast.showShortToast("数量超出!");
                }
            }
        });
        /**
         * 选择商品
         */
        ((RelativeLayout) holder.getView(R.id.all_relativelayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list index is the layout position minus one, so the row at position 1 is
                // item 0; the whole adapter is redrawn to show the new checkbox, then the
                // all-select box and total follow.
                cartDetailInfo.getList().get(holder.getLayoutPosition()-1).setIsCheck(!mServiceItemInfo.isCheck());
                adapter.notifyDataSetChanged();
                updateAllSelectStatus();
            }
        });

        /**
         * 进入商品详情页
         */
        ((ImageView) holder.getView(R.id.goods_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's goods id to the detail screen under the "goodsId" key.
                Intent intent=new Intent(CartActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goodsId",mServiceItemInfo.getGoodsid());
                startActivity(intent);
            }
        });

        ((CheckBox) holder.getView(R.id.item_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself, so only the model and the summary are
                // updated, without rebinding the rows.
                cartDetailInfo.getList().get(holder.getLayoutPosition()-1).setIsCheck(!mServiceItemInfo.isCheck());
                updateAllSelectStatus();
            }
        });
    }

    /**
     * 全选
     */
    private void setAllSelect(boolean isChecked){
        // Besides setting each item's check, syncs each item's edit flag with editStatus so rows
        // show or hide the quantity controls.
        for(int i=0;i<cartDetailInfo.getList().size();i++){
            cartDetailInfo.getList().get(i).setIsCheck(isChecked);
            if(editStatus==0){
                cartDetailInfo.getList().get(i).setEditStatus(false);
            }else{
                cartDetailInfo.getList().get(i).setEditStatus(true);
            }
        }
        // The adapter is null until the first load succeeds, e.g. when edit is tapped before data
        // arrives.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        mAllSelect.setChecked(isChecked);
        // Recomputes the total and the bottom button label from the new selection.
        computeAllprice();
    }

    /**
     * Joins the checked item ids with commas and drops the trailing comma: ids 5 and 8 build
     * "5,8," then "5,8"; with nothing checked it returns an empty string.
     */
    private String getCart_ids(){
        cart_ids="";
        for(int i=0;i<cartDetailInfo.getList().size();i++){
            if(cartDetailInfo.getList().get(i).isCheck()){
                cart_ids=cart_ids+cartDetailInfo.getList().get(i).getId()+",";
            }
        }
        if(!cart_ids.isEmpty()){
            cart_ids=cart_ids.substring(0,cart_ids.length()-1);
        }
        return cart_ids;
    }

    /**
     * All-select is checked only when the checked count equals the list size; an empty list counts
     * as all checked because 0 equals 0.
     */
    private void updateAllSelectStatus(){
        int num=0;
        for(int i=0;i<cartDetailInfo.getList().size();i++){
            if(cartDetailInfo.getList().get(i).isCheck()){
                num++;
            }
        }
        if(num==cartDetailInfo.getList().size()){
            mAllSelect.setChecked(true);
        }else{
            mAllSelect.setChecked(false);
        }
        // In edit mode the price bar is hidden, so the total and the "delete" label are left
        // alone.
        if(editStatus==0){
            computeAllprice();
        }
    }

    /**
     * Sums price times quantity over checked items, both parsed from strings: 12.5 × 2 plus 3.0 ×
     * 1 gives 28.0, and in order mode the button shows a count of 2.
     */
    private void computeAllprice(){
        double totalprice=0.00;
        int num=0;
        for(int i=0;i<cartDetailInfo.getList().size();i++){
            if(cartDetailInfo.getList().get(i).isCheck()){
                double marketprice=Double.valueOf(cartDetailInfo.getList().get(i).getMarketprice());
                int total=Integer.valueOf(cartDetailInfo.getList().get(i).getTotal());
                totalprice=totalprice+marketprice*total;
                num++;
            }
        }
        DoubleUtil.tvPrice(mShopAllpriceTv,String.valueOf(totalprice));


        // The label shows how many items are checked in order mode and stays "delete" in edit
        // mode.
        if(editStatus==0){
            mNextBtn.setText("下单("+num+")");
        }else{
            mNextBtn.setText("删除");
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //检测是否有网络
        if(NetUtils.hasNetWorkConection(context)){
            // The wait dialog is hidden again in otherCallBack's onSuccess or onFail.
            DialogUtil.showHubWaitDialog(context, "加载中...");
            // Method code 1 routes the result to the load branch of otherCallBack; the call is
            // kept in callList.
            Call<BaseEntity<CartDetailInfo>> goodslistCall = ShoppingApi.getCart(otherCallBack, 1);
            callList.add(goodslistCall);
        }else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }

    }

    /**
     * Sends the cart row id, goods id and new quantity as a string with method code 2; the local
     * count changes only in the success branch.
     */
    private void updateCartNum(String Id,String goodsId,String num){
        //检测是否有网络
        if(NetUtils.hasNetWorkConection(context)){
            AddCartRequest addCartRequest=new AddCartRequest();
            addCartRequest.setId(Id);
            addCartRequest.setGoodsid(goodsId);
            addCartRequest.setTotal(num);

            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<AddCartResponseEntity>> updateNumCall = ShoppingApi.updateCartNum(otherCallBack, 2,addCartRequest);
            callList.add(updateNumCall);
        }else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    /**
     * Builds the same comma-joined id string as getCart_ids but in a local variable; with nothing
     * checked it shows a toast and sends no request.
     */
    private void deleteCartGoods(){
        String deleteCart_ids="";
        for(int i=0;i<cartDetailInfo.getList().size();i++){
            if(cartDetailInfo.getList().get(i).isCheck()){
                deleteCart_ids=deleteCart_ids+cartDetailInfo.getList().get(i).getId()+",";
            }
        }
        if(deleteCart_ids.isEmpty()){
            MyToast.showShortToast("请先选择商品");
        }else{
            deleteCart_ids=deleteCart_ids.substring(0,deleteCart_ids.length()-1);

            CartDeleteEntity cartDeleteEntity=new CartDeleteEntity();
            cartDeleteEntity.setIds(deleteCart_ids);
            //检测是否有网络
            if(NetUtils.hasNetWorkConection(context)){
                DialogUtil.showHubWaitDialog(context, "加载中...");
                // Method code 3 routes the result to the delete branch, which removes the checked
                // items locally.
                Call<BaseEntity<AddCartResponseEntity>> deleteCartCall = ShoppingApi.deleteCartGoods(otherCallBack, 3,cartDeleteEntity);
                callList.add(deleteCartCall);
            }else {
                MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            }
        }

    }

    /**
     * One callback serves all three requests; the method code given to each ShoppingApi call
     * selects the branch, and the payload is cast to that request's result type.
     */
    private OtherCallBack otherCallBack=new OtherCallBack() {
        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int method, Object o) {
            DialogUtil.hideHubWaitDialog();
            switch (method){
                case 1:
                    cartDetailInfo =(CartDetailInfo) o;
                    // In order mode a fresh load selects every item, so after each resume or
                    // refresh the whole cart is checked and the total covers all items; in edit
                    // mode nothing is checked.
                    if(cartDetailInfo.getTotal()>0){
                        for(int i=0;i<cartDetailInfo.getList().size();i++){
                            cartDetailInfo.getList().get(i).setIsCheck(editStatus==0);
                            cartDetailInfo.getList().get(i).setEditStatus(editStatus==1);
                        }
                        mAllSelect.setChecked(editStatus==0);
                        computeAllprice();
                        // The adapter is created once over this load's list; later loads hand it
                        // the new list through setNewData.
                        if (adapter == null) {
                            adapter = new BaseQuickAdapter<ItemCartGoodsInfo>(R.layout.item_cart_goods, cartDetailInfo.getList()) {
                                @Override
                                protected void convert(RecycleViewBaseViewHolder holder, final ItemCartGoodsInfo mServiceItemInfo) {
                                    setAdapterData(holder,mServiceItemInfo);
                                }
                            };
                            mGoodsListRecycleView.setAdapter(adapter);
                            adapter.setOnLoadMoreListener(null);
                        } else {
                            adapter.setNewData(cartDetailInfo.getList());
                        }
                        mGoodsListRecycleView.setVisibility(View.VISIBLE);
                        mEmptyLy.setVisibility(View.GONE);
                        bottom_rl.setVisibility(View.VISIBLE);
                        mEditBt.setVisibility(View.VISIBLE);
                    }else{
                        mGoodsListRecycleView.setVisibility(View.GONE);
                        bottom_rl.setVisibility(View.GONE);
                        mEmptyLy.setVisibility(View.VISIBLE);
                        mEditBt.setVisibility(View.GONE);
                    }

                    break;
                case 2:
                    addCartResponseEntity = (AddCartResponseEntity) o;
                    // As in the row handlers, the list index is the layout position minus one;
                    // only the quantity is changed locally, then the rows and the sum are redrawn.
                    cartDetailInfo.getList().get(editNumPosition-1).setTotal(String.valueOf(editNum));
                    adapter.notifyDataSetChanged();
                    computeAllprice();
                    break;
                case 3:
                    // Removes checked items in place; stepping i back after each removal stops the
                    // next item being skipped: with A, B, C where A and B are checked, A goes at
                    // index 0, i returns to 0, and B, now at 0, is removed too.
                    for(int i=0;i<cartDetailInfo.getList().size();i++){
                        if(cartDetailInfo.getList().get(i).isCheck()){
                            cartDetailInfo.getList().remove(i);
                            i--;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Removing every item switches to the empty layout without refetching the
                    // cart.
                    if(cartDetailInfo.getList().isEmpty()){
                        bottom_rl.setVisibility(View.GONE);
                        mEmptyLy.setVisibility(View.VISIBLE);
                        mEditBt.setVisibility(View.GONE);
                    }else{
                        mEmptyLy.setVisibility(View.GONE);
                        bottom_rl.setVisibility(View.VISIBLE);
                        mEditBt.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }

        @Override
        public void onFail(int method, Object o) {
            DialogUtil.hideHubWaitDialog();
            // The failure payload is cast to String and shown as a toast.
            MyToast.showShortToast((String)o);
        }
    };
    /**
     * Receives the confirmation message for deletion; only code 101 has an action.
     */
    Handler handlerThod = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    deleteCartGoods();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(broadcastReceiver);
        // Passing null removes every pending callback, so a delayed refresh cannot run initData
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
