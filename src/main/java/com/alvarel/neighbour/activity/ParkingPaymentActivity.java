/*
 * Lists the user's parking sessions that can be paid, each with a running timer, or shows an empty
 * panel that asks for real-name verification, asks for a car to be bound, or says there are no
 * records. onCreate requests the charge rules with tag 2 and stores them in
 * NeighbourApplication.parkRulesBean, while onResume and pull-to-refresh request the index with
 * tag 1. The shared callBack branches on the tag: for tag 1 it picks the panel text from is_verify
 * and is_bind_car, then builds or refreshes the adapter. The go-bind button reads the same
 * indexBean to choose the page it opens, and each row opens the order detail screen for its plate.
 */
package com.alvarel.neighbour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.park.IndexBean;
import com.alvarel.neighbour.entity.park.ItemIndexBean;
import com.alvarel.neighbour.entity.park.ParkRulesBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.ParkApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.utils.TimeUtil;
import com.alvarel.neighbour.widget.RushBuyCountDownTimerView;
import com.alvarel.neighbour.widget.dialog.ParkingDialog;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import java.util.List;

import retrofit2.Call;

/**
 * 停车缴费
 */

public class ParkingPaymentActivity extends SwipeActivity implements View.OnClickListener {
    private LinearLayout empty_ly;
    private PullRefreshRecycleView mDataRecycleview;
    /**
     * The button and text sit in the empty panel; their text and visibility change with the
     * verification and car-binding state.
     */
    private Button btn_gobind;
    private TextView tv_gobind;
    /**
     * Latest index result, read both when the result arrives and when the go-bind button is
     * clicked.
     */
    private IndexBean indexBean;
    private BaseQuickAdapter<ItemIndexBean> adapter;
    /**
     * Used only to post delayed pull actions; onDestroy clears whatever is still pending.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityparkingpayment);
        initUI();
        // The charge rules are requested once per creation, while the index is reloaded on every
        // resume; any exception while sending is swallowed.
        try {
            if (NetUtils.hasNetWorkConection(context)) {
                DialogUtil.showHubWaitDialog(context,"加载中...");
                Call<BaseEntity<ParkRulesBean>> c2 = ParkApi.parkChargeRules(callBack, 2);
                callList.add(c2);
            } else {
                MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            }
        } catch (Exception e) {

        }
    }

    private void initUI() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        empty_ly = (LinearLayout) findViewById(R.id.empty_ly);
        mDataRecycleview = (PullRefreshRecycleView) findViewById(R.id.data_recycleview);
        btn_gobind = (Button) findViewById(R.id.btn_gobind);
        tv_gobind = (TextView) findViewById(R.id.tv_gobind);

        initToolBar("停车缴费");
        btn_gobind.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        right_tv.setOnClickListener(this);

        ChLinearLayoutManager chLinearLayoutManager = new ChLinearLayoutManager(this);
        mDataRecycleview.setLayoutManager(chLinearLayoutManager);
        mDataRecycleview.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onRefresh() {
                // The screen's handler only delays the reload by 1.5 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the whole index; this screen has no paging, and refreshComplete
                        // runs once the request is sent.
                        initData();
                        mDataRecycleview.refreshComplete();
                    }
                }, 1500L);
            }

            @Override
            public void onLoadMore() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more brings no data: it shows a toast and closes the footer.
                        MyToast.showLongToast("上拉加载");
                        mDataRecycleview.loadMoreComplete();
                    }
                }, 2000L);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // callList is cleared before the new index call is added, so only this resume's request is
        // kept there.
        callList.clear();
        initData();
    }

    private void initData() {
        try {
            if (NetUtils.hasNetWorkConection(context)) {
                DialogUtil.showHubWaitDialog(context,"加载中...");
                // The result comes back to case 1 of onSuccess.
                Call<BaseEntity<IndexBean>> c1 = ParkApi.parkIndex(callBack, 1);
                callList.add(c1);
            } else {
                MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
            }

        } catch (Exception e) {

        }
    }

    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            switch (tag) {
                case 1:
                    try {
                        indexBean = null;
                        indexBean = (IndexBean) object;
                        if (indexBean != null) {
                            // Checked in order: not verified gives the verification prompt;
                            // verified but no bound car gives the bind prompt; verified and bound
                            // with an empty list shows the no-records text with the button hidden.
                            // The flags are compared as the string "1", and an exception here is
                            // caught by the try below.
                            if (indexBean.getIs_verify().equals("1")) {
                                if (indexBean.getIs_bind_car().equals("1")) {
                                    if (indexBean.getParking_list() == null || indexBean.getParking_list().size() == 0) {
                                        empty_ly.setVisibility(View.VISIBLE);
                                        mDataRecycleview.setVisibility(View.GONE);
                                        btn_gobind.setVisibility(View.GONE);
                                        tv_gobind.setText("您目前暂无缴费记录");
                                    }else {
                                        empty_ly.setVisibility(View.GONE);
                                        mDataRecycleview.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    empty_ly.setVisibility(View.VISIBLE);
                                    mDataRecycleview.setVisibility(View.GONE);
                                    btn_gobind.setVisibility(View.VISIBLE);
                                    btn_gobind.setText("绑定车辆");
                                    tv_gobind.setText("如需要停车缴费，请先绑定车辆");
                                }
                            } else {
                                empty_ly.setVisibility(View.VISIBLE);
                                mDataRecycleview.setVisibility(View.GONE);
                                btn_gobind.setVisibility(View.VISIBLE);
                                btn_gobind.setText("前往实名认证");
                                tv_gobind.setText("请先完成实名认证");
                            }
                        }

                        // This runs whichever branch was taken above, so the adapter may wrap an
                        // empty list while the panel is showing; later results only replace its
                        // data.
                        if (adapter == null) {
                            adapter = new BaseQuickAdapter<ItemIndexBean>(R.layout.item_parking_payment, indexBean.getParking_list()) {
                                @Override
                                protected void convert(RecycleViewBaseViewHolder viewHolder, ItemIndexBean item) {
                                    setAdapterData(viewHolder, item);
                                }
                            };
                            mDataRecycleview.setAdapter(adapter);
                            mDataRecycleview.setPullToRefreshEnable(true);
                            // Clears the adapter's own load-more listener; load-more comes only
                            // from the recycler view's listener.
                            adapter.setOnLoadMoreListener(null);

                        } else {
                            // The new list goes to the adapter first, then the view's adapter is
                            // told the whole data set changed.
                            adapter.setNewData(indexBean.getParking_list());
                            mDataRecycleview.removeAllViews();
                            mDataRecycleview.getAdapter().notifyDataSetChanged();

                        }
                    } catch (Exception e) {
                        MyToast.showShortToast(e.getMessage().toString());
                    }
                    break;
                case 2:
                    // The rules are kept in a static field on NeighbourApplication instead of on
                    // this screen.
                    NeighbourApplication.parkRulesBean = (ParkRulesBean )object;
                    break;
            }
        }

        @Override
        public void onFail(int tag, Object object) {
            // Any failure, including the rules request with tag 2, shows the empty panel and hides
            // the list.
            DialogUtil.hideHubWaitDialog();
            empty_ly.setVisibility(View.VISIBLE);
            mDataRecycleview.setVisibility(View.GONE);
            MyToast.showShortToast((String) object);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                ParkingDialog dialog = new ParkingDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.right_tv:
                Intent intent = new Intent(this, ParkHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_gobind:
                // Clicks do nothing until an index result exists; a verified user with a bound car
                // is not sent anywhere.
                if (indexBean != null) {
                    if (indexBean.getIs_verify().equals("1")) {
                        if (!indexBean.getIs_bind_car().equals("1")) {
                            NotificationInfo notificationInfo = new NotificationInfo();
                            notificationInfo.setTag("Car");
                            notificationInfo.setUrl("https://h5.app.example/mycar.html");
                            notificationInfo.setTitle("我的车辆");
                            IntentUtil.JudgetoGo(notificationInfo, null, null, ParkingPaymentActivity.this);
                        }
                    } else {
                        NotificationInfo notificationInfo = new NotificationInfo();
                        notificationInfo.setTag("IDVerify");
                        notificationInfo.setUrl("https://h5.app.example/my_realname.html");
                        notificationInfo.setTitle("实名认证");
                        IntentUtil.JudgetoGo(notificationInfo, null, null, ParkingPaymentActivity.this);
                    }
                }
                break;
        }
    }

    private void setAdapterData(RecycleViewBaseViewHolder viewHolder, ItemIndexBean item) {
        // A new handler per bind, given to the row's timer; whenever it gets a message it
        // re-enables the pay button and sets the hint to the billing text.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Button btn = (Button) viewHolder.getView(R.id.park_pay_bt);
                btn.setEnabled(true);
                TextView textView = (TextView) viewHolder.getView(R.id.time_hint_tv);
                textView.setText("计费时长");
            }
        };
        viewHolder.setText(R.id.car_code_tv, item.getLicense_plate());
        viewHolder.setText(R.id.parking_area_tv, item.getCommunity_name());
        viewHolder.setText(R.id.enter_time_tv, TimeUtil.long2Date(String.valueOf(item.getCome_at())+"000"));
        // free_time_at is in seconds, so it is multiplied by 1000L to compare with the clock in
        // milliseconds. A future time disables the row and counts down in mode 0; a past time
        // enables it and shows mode 1 from that moment; an exact match shows mode 1 from zero.
        if (item.getFree_time_at() * 1000L > System.currentTimeMillis()) {//还在免费时间的
            viewHolder.itemView.setEnabled(false);
            Button btn = (Button) viewHolder.getView(R.id.park_pay_bt);
            btn.setEnabled(false);
            TextView textView = (TextView) viewHolder.getView(R.id.time_hint_tv);
            textView.setText("距离免费时间结束还有");
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTimeMode(0);
            // getTimeDifference returns a list of four values, which are passed to setTime in the
            // same order.
            List<Long> timeslist = TimeUtil.getTimeDifference(item.getFree_time_at(),0);
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTime(timeslist.get(0).intValue(), timeslist.get(1).intValue(), timeslist.get(2).intValue(), timeslist.get(3).intValue());
        } else if (item.getFree_time_at() * 1000L < System.currentTimeMillis()) {
            viewHolder.itemView.setEnabled(true);
            Button btn = (Button) viewHolder.getView(R.id.park_pay_bt);
            btn.setEnabled(true);
            TextView textView = (TextView) viewHolder.getView(R.id.time_hint_tv);
            textView.setText("计费时长");
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTimeMode(1);
            List<Long> timeslist = TimeUtil.getTimeDifference(item.getFree_time_at(),1);
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTime(timeslist.get(0).intValue(), timeslist.get(1).intValue(), timeslist.get(2).intValue(), timeslist.get(3).intValue());
        } else {
            viewHolder.itemView.setEnabled(true);
            Button btn = (Button) viewHolder.getView(R.id.park_pay_bt);
            btn.setEnabled(true);
            TextView textView = (TextView) viewHolder.getView(R.id.time_hint_tv);
            textView.setText("计费时长");
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTimeMode(1);
            ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setTime(0, 0, 0, 0);
        }
        ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).start();
        ((RushBuyCountDownTimerView) viewHolder.getView(R.id.down_time)).setHandler(handler);
        ((Button) viewHolder.getView(R.id.park_pay_bt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParkingPaymentActivity.this, ParkOrderDetailActivity.class);
                intent.putExtra("license_plate", item.getLicense_plate());
                startActivity(intent);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParkingPaymentActivity.this, ParkOrderDetailActivity.class);
                intent.putExtra("license_plate", item.getLicense_plate());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A reload still waiting from a pull would run on the closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
