/*
 * Lists shop orders of one status, loading 20 rows per page through ShopLogic, with
 * swipe-to-refresh and a load-more footer. onLoadSuccessResponse decides from the total and the
 * page size whether to show the empty text, keep the footer and set hasMore. Each row's status
 * (wait_pay, success or cancel) decides its label and the two buttons: cancel or pay, service
 * order or buy again, or buy again only. Row taps and buttons open other screens and pass data to
 * them through sticky EventBus posts. A successful cancellation runs onRefresh, which reloads the
 * list from page 1.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.BaseResponse;
import com.alvarel.idoru.model.bean.OrderIdEvent;
import com.alvarel.idoru.model.bean.OrderListResponse;
import com.alvarel.idoru.model.bean.OrderShopRequest;
import com.alvarel.idoru.model.bean.event.CurrentItemPositionEvent;
import com.alvarel.idoru.model.bean.event.OrderSnEventForConfirmOrder;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.PayOrderActivity;
import com.alvarel.idoru.ui.activity.ServerHomePageActivity;
import com.alvarel.idoru.ui.activity.ShopOrderDetailsActicity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单列表Fragment
 */

public class OrderTabProdcutAllListFragment extends BaseFragment implements LoadView<OrderListResponse>, SwipeRefreshLayout.OnRefreshListener, IVisitorView.IVisitorCancelVisitorView {

    @BindView(R.id.rv) RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_view) TextView tvEmptyView;
    private CommonAdapter<OrderListResponse.ResultBean.RowsBean> mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * A reply with fewer rows than this counts as the last page.
     */
    private int pageSize = 20;
    /**
     * One-based page number: load-more raises it by one and onRefresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Set by onLoadSuccessResponse, cleared by a refresh and while a page loads. Load-more requests
     * the next page only while this is true.
     */
    private boolean hasMore = false;
    private String status; //状态 wait_pay 待付款 success 成功 cancel 取消
    List<OrderListResponse.ResultBean.RowsBean> data;
    ShopLogic logic;

    /**
     * The status is also kept in the arguments, so a fragment the system recreates gets it back.
     */
    public OrderTabProdcutAllListFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    /**
     * onCreate reads status from the arguments, so a fragment made with this constructor needs
     * them set first; otherwise getArguments() returns null.
     */
    public OrderTabProdcutAllListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
    }

    @Override
    protected void onInitView() {
        logic = new ShopLogic();
        // This fragment gets both the order-list replies and the cancel replies. onFailure and
        // hideHubWaitDialog serve both.
        logic.attachView(this);
        logic.setCancelView(this);
        sendRequest();
        // The spinner stays on until onLoadSuccessResponse or onFailure turns it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        data = new ArrayList<>();
        mAdapter = new CommonAdapter<OrderListResponse.ResultBean.RowsBean>(getContext(), R.layout.adl_item_order, data) {
            @Override
            protected void convert(ViewHolder holder, OrderListResponse.ResultBean.RowsBean rowsBean, int position) {
                // Image, unit price and name all come from the first order_detail entry, so each
                // row must have at least one.
                Glide.with(getContext())
                        .load(rowsBean.getOrder_detail().get(0).getGoods_image())
                        .into((ImageView) holder.getView(R.id.imageView25));
                holder.setText(R.id.textView52, rowsBean.getOrder_sn());
                holder.setText(R.id.tv_price, String.format("%s%s", getString(R.string.rmb), rowsBean.getOrder_detail().get(0).getSale_price())); //单价
                holder.setText(R.id.textView51, rowsBean.getOrder_detail().get(0).getName()); //title
                // A total_num of 3 shows "x3" here and "3 items in total" on the next line.
                holder.setText(R.id.textView86, String.format(Locale.CHINA, "x%d", rowsBean.getTotal_num()));
                holder.setText(R.id.textView90, String.format(Locale.CHINA, "共%d件商品", rowsBean.getTotal_num()));
                holder.setText(R.id.textView91, getString(R.string.rmb) + rowsBean.getTotal_fee());
                // A status other than the three cases leaves the row's texts and listeners as they
                // were.
                switch (rowsBean.getStatus()){
                    case "wait_pay": //待付款
                        holder.setText(R.id.textView93, "待付款");
                        holder. setTextColor(R.id.textView93, ContextCompat.getColor(getContext(), R.color.price));
                        holder.setVisible(R.id.textView87, true);
                        holder.setText(R.id.textView87, "取消");
                        holder.setText(R.id.textView53, "去支付");
                        holder.getView(R.id.textView87).setOnClickListener(v ->{
                            // On confirm, the wait dialog is shown before cancelOrder.
                            // canCelAuthSuccess or onFailure hides it.
                            DialogUtil.showActionDialog(getContext(),"是否取消此订单","", (dialog, which) ->{
                                DialogUtil.showHubWaitDialog(getContext(), "");
                                logic.cancelOrder(String.valueOf(rowsBean.getId()));
                            } );
                        });
                        holder.getView(R.id.textView53).setOnClickListener(v ->{
                            IntentUtil.redirectActivity(getActivity(), PayOrderActivity.class);
                            EventBus.getDefault().postSticky(new OrderSnEventForConfirmOrder(rowsBean.getOrder_sn()));

                        });
                        break;
                    case "success": //已完成
                        holder.setText(R.id.textView93, "已支付");
                        holder.setTextColor(R.id.textView93, ContextCompat.getColor(getContext(), R.color.price));
                        holder.setVisible(R.id.textView87, true);
                        holder.setText(R.id.textView87, "服务单");
                        holder.setText(R.id.textView53, "再次购买");
                        holder.getView(R.id.textView87).setOnClickListener(v ->{
                            // Both sticky events are posted before ServerHomePageActivity starts,
                            // so they are waiting when it registers.
                            EventBus.getDefault().postSticky(new CurrentItemPositionEvent(3));
                            EventBus.getDefault().postSticky(new OrderIdEvent(String.valueOf(rowsBean.getId()))); //传递过去订单id
                            IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
                        });
                        holder.getView(R.id.textView53).setOnClickListener(v ->{
                            buyAgane(rowsBean);
                        });
                        break;
                    case "cancel": //已取消
                        holder.setText(R.id.textView93, "已取消");
                        holder.setTextColor(R.id.textView93, ContextCompat.getColor(getContext(), R.color.price));
                        holder.setVisible(R.id.textView87, false);
                        holder.setText(R.id.textView53, "再次购买");
                        holder.getView(R.id.textView53).setOnClickListener(v ->{
                            buyAgane(rowsBean);
                        });
                        break;
                }
            }

            /*
               *再次购买：打开商品详情页
               * */
            private void buyAgane(OrderListResponse.ResultBean.RowsBean rowsBean) {
                // Builds the product detail page address from the first order line, then opens it
                // in a web view.
                List<OrderListResponse.ResultBean.RowsBean.OrderDetailBean> order_detail = rowsBean.getOrder_detail();
                // address_info is read before the order_detail check, so it must be non-null for
                // every row that can reach buy again.
                OrderListResponse.ResultBean.RowsBean.AddressInfoBean address_info = rowsBean.getAddress_info();
                String house_id = String.valueOf(address_info.getHouse_id());
                // With no usable order line, nothing opens.
                if(order_detail != null && order_detail.size() > 0 && order_detail.get(0) != null){
                    StringBuilder url = new StringBuilder();
                    // NeighbourApplication.isDebug picks the test host; otherwise the release host
                    // is used.
                    if (NeighbourApplication.isDebug){
                        url.append("http://test.web.example") ;

                    }else{
                        url.append("https://web.example") ;

                    }
                    // For example, house_id 12, module shop and product_id 5 append
                    // "/new/product/productDetail.html?house_id=12&module=shop&productId=5".
                    url.append("/new/product/productDetail.html").append("?house_id=").append(address_info.getHouse_id())
                            .append("&module=").append(order_detail.get(0).getModule())
                            .append("&productId=").append(order_detail.get(0).getProduct_id());
                    IntentUtil.redirectWebView(getContext(),"商品详情",url.toString(),false,"","");
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // The index is used directly on data; the footer comes after all data rows.
                OrderListResponse.ResultBean.RowsBean rowsBean = data.get(i);
                switch (rowsBean.getStatus()){
                    case "wait_pay":
                        IntentUtil.redirectActivity(getActivity(), PayOrderActivity.class);
                        EventBus.getDefault().postSticky(new OrderSnEventForConfirmOrder(rowsBean.getOrder_sn()));
                        break;
                    case "success":
                    case "cancel":
                        IntentUtil.redirectActivity(getContext(), ShopOrderDetailsActicity.class);
                        // The whole row is posted sticky so the details screen can read it after
                        // it starts.
                        EventBus.getDefault().postSticky(rowsBean);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        // The wrapper adds a footer row and calls the listener below when that footer is bound.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            // Without this guard, a footer shown after the last page would keep requesting further
            // pages. It stays false until the reply, so a footer bound again meanwhile asks for
            // nothing.
            if (hasMore) {
                hasMore = false;
                page++;
                sendRequest();
            }
        });
        mRv.setAdapter(mLoadMoreWrapper);
    }

    /**
     * The request uses whatever page, pageSize and status hold at the time of the call.
     */
    private void sendRequest() {
        OrderShopRequest request = new OrderShopRequest();
        request.setPage(page);
        request.setPagesize(pageSize);
        request.setStatus(status);
        logic.getOrderListData(request);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview_swipelayout;
    }

    @Override
    public void onFailure(String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        MyToast.showShortToast(msg);
        // The wait dialog is hidden here too, so a failed cancellation does not leave it on
        // screen.
        DialogUtil.hideHubWaitDialog();
    }


    /**
     * Rows are appended, so page n lands after pages 1 to n-1; onRefresh is what empties the list.
     */
    private void updateUI(OrderListResponse.ResultBean resultBean) {
        data.addAll(resultBean.getRows());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The list is cleared before the request returns, and the adapter is notified right away.
        data.clear();
        mLoadMoreWrapper.notifyDataSetChanged();
        pageSize = 20;
        page = 1;
        hasMore = false;
        sendRequest();
    }

    @Override
    public void onLoadSuccessResponse(OrderListResponse response) {
        DialogUtil.hideHubWaitDialog();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The total counts matching orders for this status, not the rows in this reply.
        int total = response.getResult().getTotal();
        OrderListResponse.ResultBean result = response.getResult();
        // A total of zero shows the empty text, removes the footer and clears the rows a refresh
        // dropped.
        if (total == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText("还未有记录");
            // Layout id 0 removes the footer, so load-more cannot fire again.
            mLoadMoreWrapper.setLoadMoreView(0);
            mLoadMoreWrapper.notifyDataSetChanged();
            hasMore = false;
            return;
        }
        // With a pageSize of 20, a reply of 7 rows is the last page: the footer is removed and
        // hasMore stays false. A reply of exactly 20 falls through below.
        if (result.getRows() != null && result.getRows().size() < pageSize) {
            tvEmptyView.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(0);
            updateUI(result);
            hasMore = false;
            return;
        }
        tvEmptyView.setVisibility(View.GONE);
        // The footer is restored here because an earlier short page or empty result may have
        // removed it.
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // hasMore is set before the rows are added, so the footer bound by this notify can already
        // ask for page + 1.
        hasMore = true;
        updateUI(result);
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void canCelAuthSuccess(BaseResponse baseResponse) {
        DialogUtil.hideHubWaitDialog();
        // Reloads from page 1 so the cancelled order shows its new status, or leaves a list
        // filtered by status.
        onRefresh();
    }
}
