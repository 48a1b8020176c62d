/*
 * Shows the user's orders under five status tabs, loaded page by page from ShoppingApi and drawn
 * by a BaseQuickAdapter inside a PullRefreshRecycleView. Every request reports to the single
 * otherCallBack. Request code 1 carries an OrderListInfo page, and code 2 carries an
 * ItemOrderCount after an order action. The first page replaces orderListInfo and is drawn by
 * posting INIT_DATE_SUCCESS to handler, while later pages are appended in place. Row buttons
 * either open a web page or, once a SureDialog posts message 101, run an order action, which
 * relies on the action fields set by the click. The tab's status string and the page counter are
 * shared by all these paths.
 */
package com.alvarel.neighbour.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.adapter.OrderListGoodsAdapter;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.entity.shopping.DelOrderHttp;
import com.alvarel.neighbour.entity.shopping.ItemOrderCount;
import com.alvarel.idoru.entity.shopping.ItemOrderListInfo;
import com.alvarel.neighbour.entity.shopping.OrderListInfo;
import com.alvarel.neighbour.http.ShoppingApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.dialog.SureDialog;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import retrofit2.Call;

/**
 * context and callList are used below without being declared in this class, so they are inherited
 * from SwipeActivity; each queued Call is added to callList.
 */
public class MyOrderActivity extends SwipeActivity implements View.OnClickListener {
    private RelativeLayout back_rl;

    /**
     * Count badges for the four non-"all" tabs. They are refreshed from the server counts after
     * every first-page load and every order action, and hidden whenever the count string is
     * exactly "0".
     */
    private TextView mNoPayTv;
    private TextView mReadySendTv;
    private TextView mWaitForgoodsTv;
    private TextView mWaitEvaluateTv;
    private TextView mOrderAllTv;

    /**
     * Both arrays are indexed 0 to 4 in the order all, unpaid, ready to send, waiting for goods,
     * waiting for evaluation, and changeLine relies on that order.
     */
    private RadioButton mAllRb, mNoPayRb, mReadySendRb, mWaitForgoodsRb, mOrderWaitEvaluateRb;
    private View mAllLine, mNoPayLine, mReadySendLine, mWaitForgoodsLine, mEvaluateLine;
    /**
     * Empty-state layout; showEmptyview swaps it with the list.
     */
    private RelativeLayout mMyorderNoneRl;

    private RelativeLayout mAllRl;
    private RelativeLayout mNoPayRl;
    private RelativeLayout mReadySendRl;
    private RelativeLayout mWaitForgoodsRl;
    private RelativeLayout mOrderWaitEvaluateRl;

    private PullRefreshRecycleView mPullRefreshRecycleView;

    /**
     * 1-based page of the current tab. It is reset to 1 on a tab change, a pull-to-refresh or a
     * FRESH_DATA broadcast, and onSuccess case 1 reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    private int total = 0;

    /**
     * Current tab filter: "" for all orders, "0" to "3" for the other tabs in onClick order. It is
     * sent with list requests and with every order action.
     */
    private String status = "";

    /**
     * Index of the tab whose underline and radio are currently on. It starts at 0 to match the
     * initial "" status.
     */
    private int preposition = 0;

    private BaseQuickAdapter<ItemOrderListInfo> adapter;

    /**
     * All rows loaded so far for the current tab, plus the counts from the latest first page.
     * Handler message 101 reads rows from it by actionPosition.
     */
    private OrderListInfo orderListInfo = new OrderListInfo();

    /**
     * Broadcast action that makes this screen reload page one of the current tab.
     */
    public static final String FRESH_DATA = "fresh_data";
    public static final int INIT_DATE_SUCCESS = 0;

    /**
     * Set by a row's button before an action runs. actionPosition is the list index of the row,
     * actionStatus its status, and actionTitle names the action so onSuccess case 2 can choose how
     * to patch the list. They are public static, so they are shared across instances.
     */
    public static int actionPosition = -1;
    public static String actionStatus = "";
    public static String actionTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityorderlist);
        //动态注册广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(FRESH_DATA);
        // The receiver registered here must be unregistered in onDestroy, which it is.
        registerReceiver(broadcastReceiver, intentFilter);


        initUI();
        // First load: all orders (status ""), type "0", page "1".
        initData(status, "0", "1");
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // page is reset before the reload so that onSuccess case 1 replaces the list instead
            // of appending to it.
            page = 1;
            initData(status, "0", "1");
        }
    };

    private void initUI() {
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        mMyorderNoneRl = findViewById(R.id.myorder_none_rl);
        mPullRefreshRecycleView = findViewById(R.id.pr_order);

        //tab
        mAllRl = findViewById(R.id.order_all_rl);
        mNoPayRl = findViewById(R.id.order_status_no_pay_rl);
        mReadySendRl = findViewById(R.id.order_status_ready_send_rl);
        mWaitForgoodsRl = findViewById(R.id.order_status_wait_forgoods_rl);
        mOrderWaitEvaluateRl = findViewById(R.id.order_status_wait_evaluate_rl);

        mAllRb = findViewById(R.id.order_all_rb);
        mNoPayRb = findViewById(R.id.order_status_no_pay_rb);
        mReadySendRb = findViewById(R.id.order_status_ready_send_rb);
        mWaitForgoodsRb = findViewById(R.id.order_status_wait_forgoods_rb);
        mOrderWaitEvaluateRb = findViewById(R.id.order_status_wait_evaluate_rb);

        mAllLine = findViewById(R.id.order_all_view);
        mNoPayLine = findViewById(R.id.status_no_pay_view);
        mReadySendLine = findViewById(R.id.order_status_ready_send_view);
        mWaitForgoodsLine = findViewById(R.id.order_status_wait_forgoods_view);
        mEvaluateLine = findViewById(R.id.order_status_wait_evaluate_view);

        mOrderAllTv = findViewById(R.id.order_all_tv);
        mNoPayTv = findViewById(R.id.order_status_no_pay_tv);
        mReadySendTv = findViewById(R.id.order_status_ready_send_tv);
        mWaitForgoodsTv = findViewById(R.id.order_status_wait_forgoods_tv);
        mWaitEvaluateTv = findViewById(R.id.order_status_wait_evaluate_tv);


        back_rl.setOnClickListener(this);
        //---点击事件
        mAllRl.setOnClickListener(this);
        mNoPayRl.setOnClickListener(this);
        mReadySendRl.setOnClickListener(this);
        mWaitForgoodsRl.setOnClickListener(this);
        mOrderWaitEvaluateRl.setOnClickListener(this);

        mAllRb.setOnClickListener(this);
        mNoPayRb.setOnClickListener(this);
        mReadySendRb.setOnClickListener(this);
        mWaitForgoodsRb.setOnClickListener(this);
        mOrderWaitEvaluateRb.setOnClickListener(this);

        ChLinearLayoutManager mLayoutManager = new ChLinearLayoutManager(MyOrderActivity.this);
        mPullRefreshRecycleView.setLayoutManager(mLayoutManager);
        mPullRefreshRecycleView.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onRefresh() {
                // 从上面下来被调用
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetUtils.hasNetWorkConection(context)) {
                            // Clears the old list object before the request; the response then
                            // replaces it because page is 1. refreshComplete runs whether or not a
                            // request was sent.
                            orderListInfo = new OrderListInfo();
                            page = 1;
                            Call<BaseEntity<OrderListInfo>> call = ShoppingApi.getMyOrder(otherCallBack, 1, status, "0", String.valueOf(page));
                            callList.add(call);
                        } else
                            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
                        mPullRefreshRecycleView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // 从下面上来被调用
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetUtils.hasNetWorkConection(context)) {
                            // The page is advanced first and checked against the page count from
                            // HelpUtil.getPage. If getPage gives 3 and page was 3, it becomes 4,
                            // fails the check and drops back to 3, so the counter stays on the
                            // last page actually loaded.
                            page++;
                            // Integer.valueOf throws NumberFormatException if the stored total is
                            // not a decimal string.
                            if (page <= HelpUtil.getPage(Integer.valueOf(orderListInfo.getTotal()), orderListInfo.getPagesize())) {
                                Call<BaseEntity<OrderListInfo>> call = ShoppingApi.getMyOrder(otherCallBack, 1, status, "0", String.valueOf(page));
                                callList.add(call);
                                // loadMoreComplete is called as soon as the request is queued, not
                                // when its response arrives.
                                mPullRefreshRecycleView.loadMoreComplete();
                            } else {
                                page--;
                                mPullRefreshRecycleView.loadNoMoreView();
                            }
                        } else {
                            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
                        }

                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rl:
                finish();
                break;
            case R.id.order_all_rb:
            case R.id.order_all_rl:
                // Each tab, whether tapped on its layout or its radio, acts only when it differs
                // from the current status, so tapping the active tab does not reload. The order is
                // always new status, reset page, move underline, then request page "1".
                if (!status.isEmpty()) {
                    status = "";
                    page = 1;
                    changeLine(0);
                    initData(status, "0", "1");
                }
                break;
            case R.id.order_status_no_pay_rb:
            case R.id.order_status_no_pay_rl:
                if (!status.equals("0")) {
                    status = "0";
                    page = 1;
                    changeLine(1);
                    initData(status, "0", "1");
                }
                break;
            case R.id.order_status_ready_send_rb:
            case R.id.order_status_ready_send_rl:
                if (!status.equals("1")) {
                    status = "1";
                    page = 1;
                    changeLine(2);
                    initData(status, "0", "1");
                }
                break;
            case R.id.order_status_wait_forgoods_rb:
            case R.id.order_status_wait_forgoods_rl:
                if (!status.equals("2")) {
                    status = "2";
                    page = 1;
                    changeLine(3);
                    initData(status, "0", "1");
                }
                break;
            case R.id.order_status_wait_evaluate_rb:
            case R.id.order_status_wait_evaluate_rl:
                if (!status.equals("3")) {
                    status = "3";
                    page = 1;
                    changeLine(4);
                    initData(status, "0", "1");
                }
                break;
        }
    }

    /**
     * Binds one order row. It builds a nested goods list with its own OrderListGoodsAdapter on
     * every bind, then sets the two action buttons' labels and visibility from the order's status,
     * and for some statuses from its dispatch type or comment flag.
     */
    private void setAdapterData(final RecycleViewBaseViewHolder holder, final ItemOrderListInfo mOrderItemInfo) {
        OrderListGoodsAdapter goodsAdapter = new OrderListGoodsAdapter(context, mOrderItemInfo.getGoods(), mOrderItemInfo.getId());
        ChLinearLayoutManager mLayoutManager = new ChLinearLayoutManager(MyOrderActivity.this);
        holder.<RecyclerView>getView(R.id.cart_item_listview).setLayoutManager(mLayoutManager);
        holder.<RecyclerView>getView(R.id.cart_item_listview).setAdapter(goodsAdapter);
        holder.<TextView>getView(R.id.sn_tv).setText(mOrderItemInfo.getOrdersn());
        holder.<TextView>getView(R.id.order_status_tv).setText(mOrderItemInfo.getStatusstr());
        // Counts entries in the goods list, not the sum of their quantities.
        holder.<TextView>getView(R.id.order_num_tv).setText("共" + mOrderItemInfo.getGoods().size() + "件商品");
        DoubleUtil.tvPrice(holder.<TextView>getView(R.id.order_price_tv), mOrderItemInfo.getPrice());
        holder.<TextView>getView(R.id.freight_tv).setText("运费(" + getResources().getString(R.string.rmb) + DoubleUtil.convert2dot(mOrderItemInfo.getDispatchprice()) + ")");
        // The action button is made visible again on every bind because holders are reused and
        // several branches below hide it.
        holder.<TextView>getView(R.id.go_buy_status_tv).setVisibility(View.VISIBLE);
        // Status "-1" and "4" hide the action button; "1" sets a label but then hides it too. "3"
        // shows it only when iscomment is "0" or "1".
        if (mOrderItemInfo.getStatus().equals("-1")) {
            holder.<TextView>getView(R.id.del_order_tv).setText("删除订单");
            holder.<TextView>getView(R.id.go_buy_status_tv).setVisibility(View.GONE);
        } else if (mOrderItemInfo.getStatus().equals("0")) {
            holder.<TextView>getView(R.id.del_order_tv).setText("取消订单");
            holder.<TextView>getView(R.id.go_buy_status_tv).setText("立即支付");
        } else if (mOrderItemInfo.getStatus().equals("1")) {
            holder.<TextView>getView(R.id.del_order_tv).setText("申请退款");
            holder.<TextView>getView(R.id.go_buy_status_tv).setText("提醒发货");
            holder.<TextView>getView(R.id.go_buy_status_tv).setVisibility(View.GONE);
        } else if (mOrderItemInfo.getStatus().equals("2")) {
            // Under status "2" the left button depends on dispatch type: "0" gives the logistics
            // label, "1" the refund label, and any other value keeps whatever label the reused
            // holder already had.
            if (mOrderItemInfo.getDispatchtype().equals("0")) {
                holder.<TextView>getView(R.id.del_order_tv).setText("查看物流");
            } else if (mOrderItemInfo.getDispatchtype().equals("1"))
                holder.<TextView>getView(R.id.del_order_tv).setText("申请退款");
            holder.<TextView>getView(R.id.go_buy_status_tv).setText("确认收货");
        } else if (mOrderItemInfo.getStatus().equals("3")) {
            holder.<TextView>getView(R.id.del_order_tv).setText("删除订单");
            if (mOrderItemInfo.getIscomment().equals("0")) {
                holder.<TextView>getView(R.id.go_buy_status_tv).setText("评价一下");
                holder.<TextView>getView(R.id.go_buy_status_tv).setEnabled(true);
            } else if (mOrderItemInfo.getIscomment().equals("1")) {
                holder.<TextView>getView(R.id.go_buy_status_tv).setText("追加评价");
                holder.<TextView>getView(R.id.go_buy_status_tv).setEnabled(true);
            } else {
                holder.<TextView>getView(R.id.go_buy_status_tv).setVisibility(View.GONE);
            }
        } else if (mOrderItemInfo.getStatus().equals("4")) {
            holder.<TextView>getView(R.id.del_order_tv).setText("取消退款");
            holder.<TextView>getView(R.id.go_buy_status_tv).setVisibility(View.GONE);
        }
        // Tapping anywhere on the row opens the order detail page. Its URL is built from
        // HelpUtil.getTrueUrl, given the configured detail URL and a fixed fallback, followed by
        // the order id as a query parameter.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderDetailUrl(), "https://h5.shop.example/order_detail.html") + "?orderid=" + mOrderItemInfo.getId();
                IntentUtil.redirectOrderDetailWebView(context, "订单详情", url, false, "", "");
            }
        });
        holder.<TextView>getView(R.id.go_buy_status_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is shifted down by one, so layout position 1 becomes list
                // index 0. Handler message 101 and onSuccess case 2 both use this index.
                actionPosition = holder.getLayoutPosition() - 1;
                actionStatus = mOrderItemInfo.getStatus();
                // Statuses "-1", "1" and "4" do nothing here. setAdapterData hides this button for
                // all three.
                if (mOrderItemInfo.getStatus().equals("-1")) {
                } else if (mOrderItemInfo.getStatus().equals("0")) {
                    //支付中心
                    String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getPayCenterUrl(), "https://h5.shop.example/pay_center.html") + "?orderid=" + mOrderItemInfo.getId();
                    IntentUtil.redirectWebView(context, "支付中心", url, false, "", "");
                } else if (mOrderItemInfo.getStatus().equals("1")) {
                } else if (mOrderItemInfo.getStatus().equals("2")) {
                    // Completing an order skips the confirmation dialog. The "completeOrder" title
                    // makes onSuccess show the receipt-confirmed toast.
                    actionTitle = "completeOrder";
                    completeOrder(mOrderItemInfo.getId());
                } else if (mOrderItemInfo.getStatus().equals("3")) {
                    if (mOrderItemInfo.getIscomment().equals("0")) {
                        //评价一下
                        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderCommentUrl(), "https://h5.shop.example/order_evaluation.html") + "?reload=1&orderid=" + mOrderItemInfo.getId();
                        IntentUtil.redirectWebView(context, "评价", url, false, "", "");
                    } else if (mOrderItemInfo.getIscomment().equals("1")) {
                        //追加评价
                        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderCommentAppendUrl(), "https://h5.shop.example/order_evaluation_add.html") + "?reload=1&orderid=" + mOrderItemInfo.getId();
                        IntentUtil.redirectWebView(context, "追加评价", url, false, "", "");
                    }
                } else if (mOrderItemInfo.getStatus().equals("4")) {

                }
            }
        });

        // For statuses "-1", "0", "3" and "4" this button opens a SureDialog that is given handler
        // and code 101; handler case 101 then picks the request from the row's status. For "1" and
        // "2" it opens a web page directly.
        holder.<TextView>getView(R.id.del_order_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionPosition = holder.getLayoutPosition() - 1;
                actionStatus = mOrderItemInfo.getStatus();
                if (mOrderItemInfo.getStatus().equals("-1")) {
                    //删除订单
                    SureDialog sureDialog = new SureDialog(context, "确认删除该订单?", handler, true, 101);
                    sureDialog.setCanceledOnTouchOutside(false);
                    sureDialog.show();
                } else if (mOrderItemInfo.getStatus().equals("0")) {
                    //取消订单
                    SureDialog sureDialog = new SureDialog(context, "确认取消该订单?", handler, true, 101);
                    sureDialog.setCanceledOnTouchOutside(false);
                    sureDialog.show();
                } else if (mOrderItemInfo.getStatus().equals("1")) {
                    //申请退款
                    String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderRefundUrl(), "https://h5.shop.example/order_return.html") + "?orderid=" + mOrderItemInfo.getId();
                    IntentUtil.redirectWebView(context, "申请退款", url, false, "", "");
                } else if (mOrderItemInfo.getStatus().equals("2")) {
                    if (mOrderItemInfo.getDispatchtype().equals("0")) {
                        //查看物流
                        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderExpressUrl(), "https://h5.shop.example/order_logistics.html") + "?orderid=" + mOrderItemInfo.getId();
                        IntentUtil.redirectWebView(context, "查看物流", url, false, "", "");
                    } else if (mOrderItemInfo.getDispatchtype().equals("1")) {
                        //申请退款
                        String url = HelpUtil.getTrueUrl(NeighbourApplication.urlBean.getOrderRefundUrl(), "https://h5.shop.example/order_return.html") + "?orderid=" + mOrderItemInfo.getId();
                        IntentUtil.redirectWebView(context, "申请退款", url, false, "", "");
                    }

                } else if (mOrderItemInfo.getStatus().equals("3")) {
                    //删除订单
                    SureDialog sureDialog = new SureDialog(context, "确认删除该订单?", handler, true, 101);
                    sureDialog.setCanceledOnTouchOutside(false);
                    sureDialog.show();

                } else if (mOrderItemInfo.getStatus().equals("4")) {
                    //取消退款
                    SureDialog sureDialog = new SureDialog(context, "确认取消退款?", handler, true, 101);
                    sureDialog.setCanceledOnTouchOutside(false);
                    sureDialog.show();
                }
            }
        });
    }

    /**
     * Created during field setup on the main thread, so its messages and the delayed pull
     * runnables run on the UI thread. It handles two codes: INIT_DATE_SUCCESS to draw a freshly
     * loaded first page, and 101 to carry out a confirmed row action.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_DATE_SUCCESS:
                    // Each badge is hidden when its count is "0" and otherwise shows the count
                    // text. For example, a status0 of "2" shows "2" on the unpaid tab.
                    if (orderListInfo.getOrdercount().getStatus0().equals("0")) {
                        mNoPayTv.setVisibility(View.GONE);
                    } else {
                        mNoPayTv.setVisibility(View.VISIBLE);
                        mNoPayTv.setText(orderListInfo.getOrdercount().getStatus0());
                    }
                    if (orderListInfo.getOrdercount().getStatus1().equals("0")) {
                        mReadySendTv.setVisibility(View.GONE);
                    } else {
                        mReadySendTv.setVisibility(View.VISIBLE);
                        mReadySendTv.setText(orderListInfo.getOrdercount().getStatus1());
                    }
                    if (orderListInfo.getOrdercount().getStatus2().equals("0")) {
                        mWaitForgoodsTv.setVisibility(View.GONE);
                    } else {
                        mWaitForgoodsTv.setVisibility(View.VISIBLE);
                        mWaitForgoodsTv.setText(orderListInfo.getOrdercount().getStatus2());
                    }
                    if (orderListInfo.getOrdercount().getStatus3().equals("0")) {
                        mWaitEvaluateTv.setVisibility(View.GONE);
                    } else {
                        mWaitEvaluateTv.setVisibility(View.VISIBLE);
                        mWaitEvaluateTv.setText(orderListInfo.getOrdercount().getStatus3());
                    }
                    // The adapter is built once, from the first successful load. Later first
                    // pages, after a tab change or refresh, swap its data with setNewData instead
                    // of creating a new adapter.
                    if (adapter == null) {
                        adapter = new BaseQuickAdapter<ItemOrderListInfo>(R.layout.item_order, orderListInfo.getList()) {
                            @Override
                            protected void convert(RecycleViewBaseViewHolder holder, ItemOrderListInfo mOrderItemInfo) {
                                setAdapterData(holder, mOrderItemInfo);
                            }
                        };
                        mPullRefreshRecycleView.setAdapter(adapter);
                    } else {
                        adapter.setNewData(orderListInfo.getList());

                        mPullRefreshRecycleView.removeAllViews();

                        mPullRefreshRecycleView.getAdapter().notifyDataSetChanged();
                    }
                    break;
                case 101:
                    // The row is looked up again by actionPosition in orderListInfo. The "1" and
                    // "2" branches only toast, because those statuses never open the confirmation
                    // dialog.
                    if (orderListInfo.getList().get(actionPosition).getStatus().equals("-1")) {
                        actionTitle = "delOrder";
                        delOrder(orderListInfo.getList().get(actionPosition).getId());
                    } else if (orderListInfo.getList().get(actionPosition).getStatus().equals("0")) {
                        actionTitle = "cancelOrder";
                        cancelOrder(orderListInfo.getList().get(actionPosition).getId());
                    } else if (orderListInfo.getList().get(actionPosition).getStatus().equals("1")) {
                        MyToast.showShortToast("退款申请");
                    } else if (orderListInfo.getList().get(actionPosition).getStatus().equals("2")) {
                        MyToast.showShortToast("查看物流");
                    } else if (orderListInfo.getList().get(actionPosition).getStatus().equals("3")) {
                        // This branch sets actionTitle too, because onSuccess case 2 reads
                        // actionTitle to choose between appending and updating the replacement
                        // row.
                        actionTitle = "delOrder";
                        delOrder(orderListInfo.getList().get(actionPosition).getId());
                    } else if (orderListInfo.getList().get(actionPosition).getStatus().equals("4")) {
                        actionTitle = "refundOrder";
                        refundOrder(orderListInfo.getList().get(actionPosition).getId());
                    }

                    break;
            }
        }
    };

    /**
     * Moves the tab highlight: hides the old underline, shows the new one and switches which radio
     * is checked. position must be 0 to 4 to fit both arrays.
     */
    private void changeLine(int position) {
        View[] viewList = new View[]{mAllLine, mNoPayLine, mReadySendLine, mWaitForgoodsLine, mEvaluateLine};
        RadioButton[] rbList = new RadioButton[]{mAllRb, mNoPayRb, mReadySendRb, mWaitForgoodsRb, mOrderWaitEvaluateRb};

        viewList[preposition].setVisibility(View.GONE);
        viewList[position].setVisibility(View.VISIBLE);

        rbList[preposition].setChecked(false);
        rbList[position].setChecked(true);
        preposition = position;
    }

    /**
     * true shows the empty-state layout and hides the list; false does the reverse.
     */
    private void showEmptyview(boolean show) {
        if (show) {
            mMyorderNoneRl.setVisibility(View.VISIBLE);
            mPullRefreshRecycleView.setVisibility(View.GONE);
        } else {
            mMyorderNoneRl.setVisibility(View.GONE);
            mPullRefreshRecycleView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The parameters shadow the fields of the same names. On a first-page request the adapter's
     * footers are removed before loading. The wait dialog shown here is hidden in both onSuccess
     * and onFail.
     */
    private void initData(String status, String type, String page) {
        if (page.equals("1") && adapter != null)
            adapter.removeAllFooterView();
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<OrderListInfo>> call = ShoppingApi.getMyOrder(otherCallBack, 1, status, type, page);
            callList.add(call);
        } else
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
    }

    /**
     * Deletion sends the order id with the current tab status and page, and reports back as
     * request code 2.
     */
    private void delOrder(String id) {
        DelOrderHttp delOrderHttp = new DelOrderHttp();
        delOrderHttp.setOrderid(id);
        delOrderHttp.setStatus(status);
        delOrderHttp.setPage(String.valueOf(page));
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<ItemOrderCount>> call = ShoppingApi.delOrder(otherCallBack, 2, delOrderHttp);
            callList.add(call);
        } else
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
    }

    /**
     * On the all tab ("" status) the page is sent as "0"; otherwise the current page is sent. For
     * example, tab "0" on page 2 sends "2", and the all tab sends "0" whatever the page.
     */
    private void cancelOrder(String id) {
        DelOrderHttp delOrderHttp = new DelOrderHttp();
        delOrderHttp.setOrderid(id);
        delOrderHttp.setStatus(status);
        if (status.equals("")) {
            delOrderHttp.setPage("0");
        } else {
            delOrderHttp.setPage(String.valueOf(page));
        }
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<ItemOrderCount>> call = ShoppingApi.cancelOrder(otherCallBack, 2, delOrderHttp);
            callList.add(call);
        } else
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
    }

    /**
     * Same request shape as cancelOrder, sent to the complete-order endpoint, with the result
     * arriving as code 2.
     */
    private void completeOrder(String id) {
        DelOrderHttp delOrderHttp = new DelOrderHttp();
        delOrderHttp.setOrderid(id);
        delOrderHttp.setStatus(status);
        if (status.equals("")) {
            delOrderHttp.setPage("0");
        } else {
            delOrderHttp.setPage(String.valueOf(page));
        }
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<ItemOrderCount>> call = ShoppingApi.completeOrder(otherCallBack, 2, delOrderHttp);
            callList.add(call);
        } else
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
    }

    /**
     * Same shape as cancelOrder, plus cancel set to "1", sent to the refund endpoint.
     */
    private void refundOrder(String id) {
        DelOrderHttp delOrderHttp = new DelOrderHttp();
        delOrderHttp.setOrderid(id);
        delOrderHttp.setStatus(status);
        delOrderHttp.setCancel("1");
        if (status.equals("")) {
            delOrderHttp.setPage("0");
        } else {
            delOrderHttp.setPage(String.valueOf(page));
        }
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            Call<BaseEntity<ItemOrderCount>> call = ShoppingApi.refundOrder(otherCallBack, 2, delOrderHttp);
            callList.add(call);
        } else
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
    }


    /**
     * Shared callback for every request. The wait dialog is hidden first in both success and
     * failure.
     */
    private OtherCallBack otherCallBack = new OtherCallBack() {
        @Override
        public void onSuccess(int what, Object object) {
            DialogUtil.hideHubWaitDialog();
            switch (what) {
                case 1:
                    // A first page replaces orderListInfo. If its list is null or empty, only the
                    // empty view is shown: no INIT_DATE_SUCCESS is posted, so the badges and
                    // adapter keep their previous state.
                    if (page == 1) {
                        orderListInfo = (OrderListInfo) object;
                        if (orderListInfo.getList() != null && orderListInfo.getList().size() > 0) {
                            showEmptyview(false);
                            handler.obtainMessage(INIT_DATE_SUCCESS).sendToTarget();
                        } else
                            showEmptyview(true);
                    } else {
                        // Later pages are appended to the existing list, and the same list is
                        // handed back to the adapter.
                        OrderListInfo listInfo = (OrderListInfo) object;
                        orderListInfo.getList().addAll(listInfo.getList());
                        adapter.setNewData(orderListInfo.getList());
                    }
                    break;
                case 2:
                    // The acted-on row is always removed first. A replacement row from the server
                    // is then appended for a deletion on the all tab or any action on tabs "0",
                    // "2" and "3". For a non-delete action on the all tab it is written at
                    // actionPosition. On tab "1" nothing is added.
                    adapter.remove(actionPosition);

                    ItemOrderCount itemOrderCount = (ItemOrderCount) object;
                    if ((status.equals("") && actionTitle.equals("delOrder")) || status.equals("0") || status.equals("2") || status.equals("3")) {
                        if (itemOrderCount.getOrderrenew() != null)
                            adapter.addData(itemOrderCount.getOrderrenew());
                    } else if (status.equals("") && !actionTitle.equals("delOrder")) {
                        if (itemOrderCount.getOrderrenew() != null)
                            adapter.updateData(actionPosition, itemOrderCount.getOrderrenew());
                    }
                    if (actionTitle.equals("completeOrder")) {
                        MyToast.showShortToast("确认收货成功!");
                    }
                    // Badges are refreshed from the action's returned counts. When the count for
                    // the current tab reaches "0", the empty view is shown; for example, on tab
                    // "1" a status1 of "0" empties the screen.
                    if (itemOrderCount.getOrdercount().getStatus0().equals("0")) {
                        mNoPayTv.setVisibility(View.GONE);
                        if (status.equals("0"))
                            showEmptyview(true);
                    } else {
                        mNoPayTv.setVisibility(View.VISIBLE);
                        mNoPayTv.setText(itemOrderCount.getOrdercount().getStatus0());
                    }
                    if (itemOrderCount.getOrdercount().getStatus1().equals("0")) {
                        mReadySendTv.setVisibility(View.GONE);
                        if (status.equals("1"))
                            showEmptyview(true);
                    } else {
                        mReadySendTv.setVisibility(View.VISIBLE);
                        mReadySendTv.setText(itemOrderCount.getOrdercount().getStatus1());
                    }
                    if (itemOrderCount.getOrdercount().getStatus2().equals("0")) {
                        mWaitForgoodsTv.setVisibility(View.GONE);
                        if (status.equals("2"))
                            showEmptyview(true);
                    } else {
                        mWaitForgoodsTv.setVisibility(View.VISIBLE);
                        mWaitForgoodsTv.setText(itemOrderCount.getOrdercount().getStatus2());
                    }
                    if (itemOrderCount.getOrdercount().getStatus3().equals("0")) {
                        mWaitEvaluateTv.setVisibility(View.GONE);
                        if (status.equals("3"))
                            showEmptyview(true);
                    } else {
                        mWaitEvaluateTv.setVisibility(View.VISIBLE);
                        mWaitEvaluateTv.setText(itemOrderCount.getOrdercount().getStatus3());
                    }
                    break;
            }
        }

        @Override
        public void onFail(int what, Object object) {
            // The failure payload is cast to String and shown as the toast text.
            DialogUtil.hideHubWaitDialog();
            MyToast.showShortToast((String) object);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate, then drops every pending message and
        // delayed pull runnable so none of them runs after the activity is destroyed.
        unregisterReceiver(broadcastReceiver);
        handler.removeCallbacksAndMessages(null);
    }
}
