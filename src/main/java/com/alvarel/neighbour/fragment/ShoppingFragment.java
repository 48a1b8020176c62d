/*
 * Shows a list of recommended goods fetched from the server and lets the user open their orders,
 * the cart, or a goods detail screen. initData checks the network, shows a wait dialog and
 * requests the list with flag 1, and otherCallBack is the single place that handles the answer: it
 * shows the empty or fail panel or fills the adapter. Pull-to-refresh calls initData again after a
 * one-second delay, while load-more only shows a toast after two seconds. All delayed work goes
 * through one Handler, which onDestroyView clears so no queued runnable touches views that are
 * gone.
 */
package com.alvarel.neighbour.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.CartActivity;
import com.alvarel.neighbour.activity.GoodsDetailActivity;
import com.alvarel.neighbour.activity.MyOrderActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.idoru.entity.shopping.GoodsRecommandInfo;
import com.alvarel.neighbour.entity.shopping.ShoppingMainInfo;
import com.alvarel.neighbour.http.ShoppingApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.utils.ViewHelpUtil;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import retrofit2.Call;

public class ShoppingFragment extends BaseLoadingFragment implements View.OnClickListener {
    private RelativeLayout top_rl,empty_rl,fail_rl;
    private ImageView my_order_iv,my_cart_iv;
    private PullRefreshRecycleView mGoodsListRecycleView;
    /**
     * Shared by the refresh and load-more runnables. It must be the same instance that
     * onDestroyView clears, or a queued runnable could run after the view is destroyed.
     */
    private Handler handler = new Handler();
    /**
     * Replaced by the server object on every successful flag-1 response. Until the first response
     * it is an empty instance.
     */
    private ShoppingMainInfo shoppingMainInfo = new ShoppingMainInfo();// 服务器获取的数据
    /**
     * Null until the first non-empty result arrives. It is then created once and bound to the
     * list, and every later result only swaps its data through setNewData.
     */
    private BaseQuickAdapter<GoodsRecommandInfo>  adapter ;// 内容adapter
    public ShoppingFragment() {
    }

    public static ShoppingFragment getInstance() {
        return new ShoppingFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message on this handler, including a
        // refresh or load-more still in its delay. This has to happen before the views are
        // released.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initUI(View view) {
        super.initUI(view);
        top_rl = (RelativeLayout) view.findViewById(R.id.top_rl);
        empty_rl = view.findViewById(R.id.empty_rl);
        fail_rl = view.findViewById(R.id.fail_rl);
        my_order_iv = (ImageView) view.findViewById(R.id.my_order_iv);
        my_cart_iv = (ImageView) view.findViewById(R.id.my_cart_iv);
        mGoodsListRecycleView = (PullRefreshRecycleView) view.findViewById(R.id.goods_list_rv);

        // The empty and fail panels also listen here, so tapping either one retries the load, as
        // handled in onClick.
        my_order_iv.setOnClickListener(this);
        my_cart_iv.setOnClickListener(this);
        fail_rl.setOnClickListener(this);
        empty_rl.setOnClickListener(this);

        ChLinearLayoutManager linearLayoutManager = new ChLinearLayoutManager(getActivity());
        mGoodsListRecycleView.setLayoutManager(linearLayoutManager);
        mGoodsListRecycleView.setItemAnimator(new DefaultItemAnimator());
        mGoodsListRecycleView.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onRefresh() {
                //refresh
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                        mGoodsListRecycleView.refreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onLoadMore() {
                //load more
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_order_iv:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                // Applies the slide animations to the activity switch. It must follow
                // startActivity so it applies to that transition.
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out_back);
                break;
            case R.id.my_cart_iv:
                startActivity(new Intent(getActivity(), CartActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out_back);
                break;
            // Both panels fall through to the same retry, which shows the wait dialog again and
            // sends a new request.
            case R.id.empty_rl:
            case R.id.fail_rl:
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * 从服务器获取商品列表信息
     */
    private void initData() {
        // Without a network connection only a toast appears. No dialog is shown, and the empty and
        // fail panels keep whatever state they had.
        if (NetUtils.hasNetWorkConection(getActivity())) {
            DialogUtil.showHubWaitDialog(getActivity(), "加载中...");
            // Flag 1 is what onSuccess switches on to treat the result as the goods list. The call
            // is added to callList so the fragment keeps hold of it.
            Call<BaseEntity<ShoppingMainInfo>> call = ShoppingApi.getGoodsList(otherCallBack,1);
            callList.add(call);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int flag, Object obj) {
            // The dialog is hidden before the flag is checked, so it closes for any flag,
            // including ones that are not handled.
            DialogUtil.hideHubWaitDialog();
            switch (flag) {
                case 1://get goodsList
                    shoppingMainInfo = (ShoppingMainInfo) obj;
                    // A null or zero-size list shows only the empty panel and returns early. For
                    // example, a refresh that brings back zero items leaves the adapter holding
                    // the rows from the previous load.
                    if (shoppingMainInfo.getGoods_recommend() == null || shoppingMainInfo.getGoods_recommend().size() == 0){
                        empty_rl.setVisibility(View.VISIBLE);
                        fail_rl.setVisibility(View.GONE);
                        return;
                    }else{
                        empty_rl.setVisibility(View.GONE);
                        fail_rl.setVisibility(View.GONE);
                    }
                    if (adapter == null) {
                        // The adapter gets the server list itself, and each row is filled by
                        // setAdapterData through convert.
                        adapter = new BaseQuickAdapter<GoodsRecommandInfo>(R.layout.item_shopping, shoppingMainInfo.getGoods_recommend()) {
                            @Override
                            protected void convert(RecycleViewBaseViewHolder holder, GoodsRecommandInfo mServiceItemInfo) {
                                setAdapterData(holder, mServiceItemInfo);
                            }
                        };
                        mGoodsListRecycleView.setAdapter(adapter);
                        adapter.setOnLoadMoreListener(null);
                    } else {
                        // On later loads the existing adapter gets the new list instead of a new
                        // adapter being built, so the RecyclerView keeps the same adapter.
                        adapter.setNewData(shoppingMainInfo.getGoods_recommend());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFail(int flag, Object obj) {
            DialogUtil.hideHubWaitDialog();
            // Any failure shows only the fail panel and hides the empty one. The adapter's earlier
            // rows are not touched.
            fail_rl.setVisibility(View.VISIBLE);
            empty_rl.setVisibility(View.GONE);
            MyToast.showShortToast("加载失败,请稍后再试");
        }
    };

    /**
     * 对商品列表中的内容项进行数据填充
     *
     * @param holder        子项holder
     * @param mServiceItemInfo 子项商品信息
     */
    private void setAdapterData(RecycleViewBaseViewHolder holder, GoodsRecommandInfo mServiceItemInfo) {
        // The image height follows a 1242:780 aspect ratio of the screen width, using integer math
        // with the multiplication done first. For example, a width of 1080 gives 1080 * 780 =
        // 842400, and 842400 / 1242 = 678.
        ViewHelpUtil.setViewLayoutParams((ImageView) holder.getView(R.id.goods_iv), NeighbourApplication.screenWidth, NeighbourApplication.screenWidth * 780 / 1242);
        // The sold-out overlay gets the same size as the goods image so it covers it exactly.
        ViewHelpUtil.setViewLayoutParams((ImageView) holder.getView(R.id.goods_null), NeighbourApplication.screenWidth, NeighbourApplication.screenWidth * 780 / 1242);
        Glide.with(getActivity()).load(mServiceItemInfo.getThumb_index()).error(R.drawable.shoppingdefault).centerCrop().into((ImageView) holder.getView(R.id.goods_iv));
        holder.setText(R.id.title_tv, mServiceItemInfo.getTitle());
        holder.setText(R.id.subtitle_tv, mServiceItemInfo.getSubtitle());
        // The overlay shows only when the total is exactly the string "0". Any other string, such
        // as "00", hides it.
        if (mServiceItemInfo.getTotal().equals("0")){//sollout
            holder.getView(R.id.goods_null).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.goods_null).setVisibility(View.GONE);
        }
        ((LinearLayout) holder.getView(R.id.all_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id goes to the detail screen under the "goodsId" extra.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goodsId", mServiceItemInfo.getId());
                startActivity(intent);
            }
        });
    }
}
