/*
 * Shows one status tab of service work orders as a paged list with pull-to-refresh. onInitView
 * sets up ShopLogic as the presenter, builds a row adapter wrapped in a load-more footer, and
 * registers for a sticky OrderIdEvent whose id narrows the query. onRefresh resets to page 1;
 * sendRequest asks ShopLogic for a page, and onLoadSuccessResponse appends the rows and sets
 * hasMore to decide whether the footer may fetch the next page. From a row the user can book or
 * change a service time through chooseTime2Server, which ends in changeTimeSuccess reloading the
 * list, or open a QR code of the order's code.
 */
package com.alvarel.idoru.ui.fragment;

import android.os.Bundle;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.OrderIdEvent;
import com.alvarel.idoru.model.bean.OrderShopRequest;
import com.alvarel.idoru.model.bean.ServiceOrderListResponse;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.view.IappChangePlanTimeView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.QrCodeUtlis;
import com.alvarel.idoru.widget.dialog.DateChooseWheelViewDialog;
import com.socks.library.KLog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderTabProdcutCanclePayListFragment extends BaseFragment implements LoadView<ServiceOrderListResponse>, SwipeRefreshLayout.OnRefreshListener, IappChangePlanTimeView {

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    ShopLogic logic;
    /**
     * Rows requested per page, and also the threshold onLoadSuccessResponse uses to spot the last
     * page.
     */
    private int pageSize = 20;
    /**
     * One-based page number; onRefresh resets it and the load-more listener increments it.
     */
    private int page = 1;
    private boolean hasMore = false;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll, never replaced.
     */
    List<ServiceOrderListResponse.ResultBean.RowsBean> data;

    private CommonAdapter<ServiceOrderListResponse.ResultBean.RowsBean> mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Sent as the status filter of every request, which decides which tab's orders this fragment
     * lists.
     */
    private String status;
    /**
     * Filled from the sticky OrderIdEvent; when non-empty it is sent as the id filter.
     */
    private String orderId;

    /**
     * The status is also stored in the arguments because a recreated fragment comes back through
     * the no-arg constructor, and onCreate reads it from there.
     */
    public OrderTabProdcutCanclePayListFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    public OrderTabProdcutCanclePayListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getString("status");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview_swipelayout;
    }

    @Override
    protected void onInitView() {

        // EventBus throws if the same subscriber registers twice, so the check lets onInitView run
        // again safely; with the sticky subscriber, registering delivers the last posted
        // OrderIdEvent at once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        logic = new ShopLogic();
        // attachView routes list results to onLoadSuccessResponse and onFailure; the second call
        // routes time-change success to changeTimeSuccess.
        logic.attachView(this);
        logic.setIappChangePlanTimeView(this);

        // Shows the spinner before the first load, which onLoadSuccessResponse or onFailure turns
        // off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);


        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        List<ServiceOrderListResponse.ResultBean.RowsBean> data = new ArrayList<>();
        this.data = data;
        mAdapter = new CommonAdapter<ServiceOrderListResponse.ResultBean.RowsBean>(getContext(), R.layout.adl_item_service_order, data) {

            @Override
            protected void convert(ViewHolder holder, ServiceOrderListResponse.ResultBean.RowsBean bean, int position) {
                holder.setText(R.id.textView52, bean.getOrder_sn());
                holder.setText(R.id.textView90, bean.getSeller_name());
                holder.setTextColorRes(R.id.textView93, R.color.price);
                holder.setText(R.id.tvState, bean.getType_name());
                // Row views are recycled, so each status branch sets the visibility of the action
                // button and the code button itself instead of relying on earlier values.
                switch (bean.getStatus()) {

                    case "wait_confirm":
                        holder.setText(R.id.textView93, "待确认");
                        holder.setVisible(R.id.textView87, false);
                        switch (bean.getType()) {
                            case "dispatching":
                                holder.setVisible(R.id.textView76, false);
                                break;
                            case "server":
                                holder.setVisible(R.id.textView76, true);
                                holder.setTextColorRes(R.id.textView76, R.color.price);
                                // For service orders the remaining count comes from the first
                                // entry of the server list.
                                holder.setText(R.id.textView76, String.format("剩余%s次", bean.getServer().get(0).getRemain()));
                                break;
                        }
                        holder.setVisible(R.id.textView53, true);
                        holder.setText(R.id.textView53, "去预约");
                        // Booking a time and changing it both go through chooseTime2Server with
                        // this row's order.
                        holder.getView(R.id.textView53).setOnClickListener((view) -> {
                            chooseTime2Server(bean);

                        });
                        break;
                    case "in":

                        switch (bean.getType()) {
                            case "dispatching":
                                holder.setVisible(R.id.textView76, false);
                                holder.setVisible(R.id.textView53, false);
                                break;
                            case "server":
                                holder.setVisible(R.id.textView76, true);
                                holder.setTextColorRes(R.id.textView76, R.color.price);
                                holder.setText(R.id.textView76, String.format("第%s次", bean.getServer().get(0).getService_number()));
                                holder.setVisible(R.id.textView53, true);
                                holder.setText(R.id.textView53, "更改服务时间");
                                holder.getView(R.id.textView53).setOnClickListener((view) -> {
                                    chooseTime2Server(bean);

                                });
                                break;
                        }
                        holder.setText(R.id.textView93, "进行中");
                        holder.setVisible(R.id.textView87, true);
                        holder.setText(R.id.textView87, "验证码");
                        //生成二维码
                        holder.getView(R.id.textView87).setOnClickListener((view) -> {
                            try {

                                if (TextUtils.isEmpty(bean.getUsed_Code())) {
                                    MyToast.showShortToast("服务器未返回验证码");
                                    return;
                                }
                                Bitmap bitmap = QrCodeUtlis.create2DCodeForServer(bean.getUsed_Code());
                                ShowPinchImageViewDiaolgFragmentForQrCode showPinchImageViewDiaolgFragment = new ShowPinchImageViewDiaolgFragmentForQrCode(bitmap);
                                showPinchImageViewDiaolgFragment.show(getFragmentManager(), "ShowPinchImageViewDiaolgFragment");
                            } catch (WriterException e) {
                                e.printStackTrace();
                            }
                        });

                        break;
                    case "finish":
                        //已完成
                        holder.setText(R.id.textView93, "已完成");
                        holder.setVisible(R.id.textView53, false);
                        holder.setVisible(R.id.textView87, false);
                        break;
                }
                // A second switch on type fills image, name and price, independent of the status
                // switch above.
                switch (bean.getType()) {
                    case "dispatching":
                        Glide.with(getContext()).load(bean.getDispatching().get(0).getGoods_image()).into((ImageView) holder.getView(R.id.imageView25));
                        holder.setText(R.id.textView51, bean.getDispatching().get(0).getName());
                        // Quantity is shown as x followed by the number, e.g. 3 becomes x3.
                        holder.setText(R.id.textView86, String.format(Locale.CHINA, "x%d", bean.getDispatching().get(0).getProduct_number()));
                        holder.setText(R.id.textView91, String.format("%s%s", getString(R.string.rmb), bean.getDispatching().get(0).getSale_price()));
                        holder.setText(R.id.textView51, bean.getDispatching().get(0).getName());
                        break;
                    case "server":
                        holder.setVisible(R.id.textView86, false);
                        Glide.with(getContext()).load(bean.getServer().get(0).getGoods_image()).into((ImageView) holder.getView(R.id.imageView25));
                        holder.setText(R.id.textView91, bean.getServer().get(0).getIntro());
                        holder.setText(R.id.textView51, bean.getServer().get(0).getName());
                        break;
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Positions match the list directly because the wrapper adds its footer after the
                // items.
                ServiceOrderListResponse.ResultBean.RowsBean bean = data.get(position);
                StringBuilder builder = new StringBuilder();
                // The debug flag picks the test host, otherwise the production host; type and
                // work_orders_id are appended as query parameters.
                if(NeighbourApplication.isDebug)
                {
                    builder.append("http://testweb.shop.example");
                }
                else {
                    builder.append("https://web.shop.example");
                }
                builder.append("/new/product/service.html?type=")
                        .append(bean.getType())
                        .append("&work_orders_id=")
                        .append(bean.getWork_orders_id());


                IntentUtil.redirectWebView(getContext(), "服务单详情",
                        builder.toString(), false, "", "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper adds a loading footer at the end; data changes are reported to the wrapper
        // so its item count, footer included, stays right.
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            // The footer can fire again after the last page or while a page is loading; hasMore
            // keeps page from moving past the end or twice for one page.
            if (hasMore) {
                hasMore = false;
                page++;
                sendRequest();
            }
        });
        mRv.setAdapter(mLoadMoreWrapper);
    }

    private void chooseTime2Server(ServiceOrderListResponse.ResultBean.RowsBean bean) {

        // Called with the chosen date; dateDesc is what gets sent, while yearAndMonthArray only
        // serves the check against the current time.
        DateChooseWheelViewDialog dateChooseDialog = new DateChooseWheelViewDialog(getContext(), (dateDesc, dateArray, yearAndMonthArray) -> {
            Calendar calendar = Calendar.getInstance();
            long old = calendar.getTimeInMillis();
            //先置位，后续判断是否能够小于当前时间
            calendar.set(yearAndMonthArray.get(0), yearAndMonthArray.get(1) - 1, yearAndMonthArray.get(2), yearAndMonthArray.get(3), 0);
            long now = calendar.getTimeInMillis();
            long time = now - old;
            if (time < 0) {
                MyToast.showShortToast("选择时间不能低于当前时间");
                return;
            }
            KLog.d("time:%s", time);
            // The wait dialog stays up until changeTimeSuccess or onFailure hides it.
            DialogUtil.showHubWaitDialog(getContext(), "");
            logic.chooseServerOrderTime(String.valueOf(bean.getWork_orders_id()), dateDesc);

        });
        dateChooseDialog.setYears();
        dateChooseDialog.setMonthSAndDays();
        dateChooseDialog.showDateChooseDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // Removing the sticky event keeps a later instance from picking up this order id on
        // register.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(OrderIdEvent.class);
    }

    @Override
    public void onRefresh() {
        // Clearing happens before the request returns, so the list stays empty until the response
        // arrives; the adapter is notified right away.
        data.clear();
        mLoadMoreWrapper.notifyDataSetChanged();
        // Resetting page and hasMore here means a footer firing during the reload cannot request
        // page 2 before page 1 arrives.
        pageSize = 20;
        page = 1;
        hasMore = false;
        sendRequest();
    }

    @Override
    public void onLoadSuccessResponse(ServiceOrderListResponse response) {
        // The field becomes null when the views are unbound, so a response that comes back later
        // skips the spinner.
        if (swipeRefreshLayout != null)

            swipeRefreshLayout.setRefreshing(false);

        if (response.getResult() == null) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText("还未有记录");
            // Layout id 0 drops the loading footer so it no longer shows or fires.
            mLoadMoreWrapper.setLoadMoreView(0);
            hasMore = false;
            return;
        }

        int total = response.getResult().getTotal();


        ServiceOrderListResponse.ResultBean resultBean = response.getResult();
        // A total of 0 means no orders for this status, so the empty text is shown in place of the
        // list.
        if (total == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText("还未有记录");
            mLoadMoreWrapper.setLoadMoreView(0);
            hasMore = false;
            return;
        }
        // A short page is the last one: with pageSize 20, a page of 7 rows is appended and hasMore
        // stays false.
        if (resultBean.getRows() != null && resultBean.getRows().size() < pageSize) {
            tvEmptyView.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(0);
            updateUI(resultBean);
            hasMore = false;
            return;
        }
        // A full page, e.g. 20 of 20, may have more behind it, so the footer returns and hasMore
        // allows the next request; if that page comes back with 0 rows, the short-page branch ends
        // paging.
        tvEmptyView.setVisibility(View.GONE);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        hasMore = true;
        updateUI(resultBean);
    }

    private void updateUI(ServiceOrderListResponse.ResultBean resultBean) {
        // Appends rather than replaces, so pages accumulate until onRefresh clears the list.
        data.addAll(resultBean.getRows());
        mLoadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void onFailure(String msg) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);

        MyToast.showShortToast(msg);
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void onLoadComplete() {
    }


    /**
     * Sticky delivery means an event posted before this fragment registered still reaches it.
     */
    @Subscribe(sticky = true)
    public void onReceivedOrderIdEvent(OrderIdEvent event) {
        orderId = event.getOrderId();
    }

    /**
     * Builds the request from the current page, pageSize and status; the id filter is added only
     * when an order id was received.
     */
    private void sendRequest() {
        OrderShopRequest request = new OrderShopRequest();
        request.setPage(page);
        request.setPagesize(pageSize);
        request.setStatus(status);
        if (!TextUtils.isEmpty(orderId))
            request.setId(orderId);
        logic.getWorkOrdersList(request);
    }


    @Override
    public void changeTimeSuccess() {

        DialogUtil.hideHubWaitDialog();
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();

    }
}
