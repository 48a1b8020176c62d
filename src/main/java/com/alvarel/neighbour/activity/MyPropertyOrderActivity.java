/*
 * Shows the user's property fee payment history as a pull-to-refresh list, fetching it again from
 * PropertyApi each time the screen resumes and after each pull. initData shows a wait dialog and
 * issues a request tagged 1. The shared callBack hides the dialog. It then either binds the
 * returned orders through setViewValue or swaps in the empty-state layout. setAdapterData fills
 * each row, draws a divider where the status differs from the row above, and opens a detail screen
 * chosen by that status.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.idoru.entity.property.ItemPropertyOrderBean;
import com.alvarel.neighbour.entity.property.PropertyOrdersBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.PropertyApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import retrofit2.Call;

/**
 * 物业缴费历史
 */
public class MyPropertyOrderActivity extends SwipeActivity {

    private PullRefreshRecycleView mPullRefreshRecycleView;
    private BaseQuickAdapter adapter;
    private RelativeLayout myorder_none_rl;
    /**
     * Latest response; setAdapterData reads it to compare a row with its neighbour, so it is
     * assigned before setViewValue binds rows.
     */
    private PropertyOrdersBean propertyOrdersBean;
    private final Handler handler = new Handler();

    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object o) {
            DialogUtil.hideHubWaitDialog();

            // Only tag 1 is handled; any other tag just closes the dialog.
            if (tag == 1) {
                propertyOrdersBean = (PropertyOrdersBean) o;

                // A null list and an empty list both fall through to the empty-state layout.
                if (propertyOrdersBean.getOrder_list() != null && propertyOrdersBean.getOrder_list().size() > 0) {
                    myorder_none_rl.setVisibility(View.GONE);
                    mPullRefreshRecycleView.setVisibility(View.VISIBLE);

                    setViewValue();
                } else {
                    myorder_none_rl.setVisibility(View.VISIBLE);
                    mPullRefreshRecycleView.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public void onFail(int tag, Object o) {
            DialogUtil.hideHubWaitDialog();
            // A failed request looks the same to the user as an empty history.
            myorder_none_rl.setVisibility(View.VISIBLE);
            mPullRefreshRecycleView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitymypropertyorder);

        initView();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloading here rather than in onCreate refreshes the list when returning from a detail
        // screen, where an order's status may have changed.
        initData();
    }

    private void initView() {

        this.toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        this.textTitle = (TextView) findViewById(R.id.text_title);

        mPullRefreshRecycleView = (PullRefreshRecycleView) findViewById(R.id.property_order);
        myorder_none_rl = (RelativeLayout) findViewById(R.id.myorder_none_rl);
        initToolBar("物业缴费历史");

        ChLinearLayoutManager manager = new ChLinearLayoutManager(this);
        mPullRefreshRecycleView.setLayoutManager(manager);
        mPullRefreshRecycleView.setLoadDataListener(new LoadDataListener() {

            @Override
            public void onRefresh() {
                // Waits 1000 ms before reloading; refreshComplete is called right after the
                // request is issued, not when its response arrives.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        initData();
                        mPullRefreshRecycleView.refreshComplete();

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
            }
        });
        mPullRefreshRecycleView.setLoadMoreEnable(false);
    }

    private void setViewValue() {

        // The first successful load creates and attaches the adapter; later loads swap data into
        // the same adapter.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<ItemPropertyOrderBean>(R.layout.item_property_order_list, propertyOrdersBean.getOrder_list()) {
                @Override
                protected void convert(RecycleViewBaseViewHolder helper, ItemPropertyOrderBean item) {
                    setAdapterData(helper, item);
                }
            };
            adapter.setOnLoadMoreListener(null);
            mPullRefreshRecycleView.setAdapter(adapter);

        } else {
            adapter.setNewData(propertyOrdersBean.getOrder_list());
            adapter.setOnLoadMoreListener(null);
        }
    }

    private void setAdapterData(RecycleViewBaseViewHolder helper, final ItemPropertyOrderBean item) {

        // "success" is shown in green and any other status in yellow.
        if (item.getStatus().equals("success")) {
            helper.setTextColor(R.id.state_tv, R.color.payment_green);
        } else {
            helper.setTextColor(R.id.state_tv, R.color.payment_yellow);
        }
        helper.setText(R.id.state_tv, item.getStatus_text());
        // The fee is followed by a literal ".00", so a fee of 120 reads "- " plus the currency
        // sign plus "120.00".
        helper.setText(R.id.price_tv, "- " + getResources().getString(R.string.rmb) + item.getFee() + ".00");
        helper.setText(R.id.house_tv, item.getHouse_text());
        // Expects add_date to hold at least ten characters: a four-digit year, then month and day
        // in characters 5 to 9; a shorter string throws StringIndexOutOfBoundsException.
        helper.setText(R.id.year_tv, item.getAdd_date().substring(0, 4));
        helper.setText(R.id.month_tv, item.getAdd_date().substring(5, 10));

        // Layout positions run one ahead of list indices, so position 1 is the first order and has
        // no divider. Position 3 shows index 2 and compares with index 1 (position - 2). The line
        // appears only where the status changes, splitting rows into status groups.
        if (helper.getLayoutPosition() != 1) {
            if (propertyOrdersBean.getOrder_list().get(helper.getLayoutPosition() - 2).getStatus().equals(item.getStatus())) {
                helper.setVisible(R.id.type_line, View.GONE);
            } else {
                helper.setVisible(R.id.type_line, View.VISIBLE);
            }
        } else {
            helper.setVisible(R.id.type_line, View.GONE);
        }

        // Set on every bind so the listener captures the item currently in this recycled view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus().equals("success")) {
                    Intent intent = new Intent(context, PropertySuccessfulActivity.class);
                    // The detail screens receive the order id under "orderID"; the waiting-payment
                    // screen also gets "from".
                    intent.putExtra("orderID", item.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PropertyWaitPayActivity.class);
                    intent.putExtra("orderID", item.getId());
                    intent.putExtra("from", "MyPropertyOrderActivity");
                    startActivity(intent);
                }

            }
        });
    }

    private void initData() {

        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context, "加载中...");
            // Earlier calls are dropped from callList before the new one is added, so it holds
            // only the latest request.
            callList.clear();
            // Tag 1 matches the branch checked in onSuccess.
            Call<BaseEntity<PropertyOrdersBean>> call = PropertyApi.costOrder(callBack, 1);
            callList.add(call);

        } else {
            // Without a network only a toast appears; no dialog is shown and the current list
            // stays as it is.
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    @Override
    protected void onDestroy() {
        // A reload still waiting from a pull would run on the closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
