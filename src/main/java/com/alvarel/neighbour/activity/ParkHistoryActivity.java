/*
 * Shows the user's parking history as a paged list with pull-to-refresh and load-more. initData
 * asks ParkApi.parkHistory for the current page, and the shared callBack either replaces the list
 * (page 1) or appends the returned records to the list already held in parkHistoryBean. The page
 * field is shared by the pull listener, initData and callBack: it is set before a request is sent
 * and read again when the result arrives, so the callback knows whether to replace or append. Pull
 * actions run through the handler after a delay, and onDestroy clears any that are still pending.
 */
package com.alvarel.neighbour.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.callback.OtherCallBack;
import com.alvarel.neighbour.entity.park.ItemParkHistoryBean;
import com.alvarel.neighbour.entity.park.ParkHistoryBean;
import com.alvarel.neighbour.entity.shopping.BaseEntity;
import com.alvarel.neighbour.http.ParkApi;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.utils.TimeUtil;
import com.alvarel.neighbour.widget.dialog.ParkingDialog;
import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.LayoutManager.ChLinearLayoutManager;
import com.alvarel.neighbour.widget.recyclerView.RecycleViewBaseViewHolder;
import com.alvarel.neighbour.widget.recyclerView.View.PullRefreshRecycleView;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

import retrofit2.Call;

/**
 * 停车记录
 */

public class ParkHistoryActivity extends SwipeActivity implements View.OnClickListener {
    private LinearLayout empty_ly;
    private PullRefreshRecycleView mDataRecycleview;
    /**
     * Reset to 1 by a refresh, raised by a load-more and lowered by a failed later page; onSuccess
     * reads it to choose between replacing and appending.
     */
    private int page = 1;//分页的页码
    /**
     * Holds the first page's result, and later pages are appended to its list, so that list is the
     * adapter's whole data set and its total decides whether another page exists.
     */
    private ParkHistoryBean parkHistoryBean;
    private BaseQuickAdapter<ItemParkHistoryBean> adapter;
    /**
     * Only used for postDelayed; handleMessage adds nothing beyond the default.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityparkinglist);
        initUI();
        // Requests page 1 as soon as the views exist.
        initData();

    }

    private void initUI() {

        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        empty_ly = (LinearLayout) findViewById(R.id.empty_ly);
        mDataRecycleview = (PullRefreshRecycleView) findViewById(R.id.data_recycleview);

        initToolBar("停车记录");
        right_tv.setVisibility(View.GONE);
        right_iv.setOnClickListener(this);

        ChLinearLayoutManager chLinearLayoutManager = new ChLinearLayoutManager(this);
        mDataRecycleview.setLayoutManager(chLinearLayoutManager);
        mDataRecycleview.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page goes back to 1 before the request so the result replaces the list
                        // rather than being appended; refreshComplete runs once the request is
                        // sent, not when it returns.
                        page = 1;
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
                        // 20 records per page
                        if (page * 20 < parkHistoryBean.getTotal()) {
                            // With 20 per page and a total of 45: on page 2, 40 < 45 so page 3 is
                            // requested; on page 3, 60 is not below 45 so the no-more view is
                            // shown.
                            page++;
                            initData();
                            mDataRecycleview.loadMoreComplete();
                        } else {
                            mDataRecycleview.loadNoMoreView();
                        }
                    }
                }, 2000L);
            }
        });

    }

    private void initData() {
        if (NetUtils.hasNetWorkConection(context)) {
            DialogUtil.showHubWaitDialog(context,"加载中...");
            // onSuccess acts only on tag 1, and the call is kept in callList.
            Call<BaseEntity<ParkHistoryBean>> c1 = ParkApi.parkHistory(callBack,1, page);
            callList.add(c1);
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }

    private OtherCallBack callBack = new OtherCallBack() {
        @Override
        public void onSuccess(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            if (tag == 1) {
                if (page == 1) {
                    parkHistoryBean = null;
                    parkHistoryBean = (ParkHistoryBean) object;
                    if (parkHistoryBean == null || parkHistoryBean.getParking_history_list() == null || parkHistoryBean.getParking_history_list().size() == 0) {
                        empty_ly.setVisibility(View.VISIBLE);
                        mDataRecycleview.setVisibility(View.GONE);
                    } else {
                        empty_ly.setVisibility(View.GONE);
                        mDataRecycleview.setVisibility(View.VISIBLE);
                        // The adapter is built once around the first non-empty list; later page-1
                        // results swap data through setNewData.
                        if (adapter == null) {
                            adapter = new BaseQuickAdapter<ItemParkHistoryBean>(R.layout.item_parking_history, parkHistoryBean.getParking_history_list()) {

                                @Override
                                protected void convert(RecycleViewBaseViewHolder viewHolder, ItemParkHistoryBean item) {
                                    setAdapterData(viewHolder, item);
                                }
                            };
                            mDataRecycleview.setAdapter(adapter);
                            // Pull-to-refresh is turned on only after the first non-empty page has
                            // been shown.
                            mDataRecycleview.setPullToRefreshEnable(true);

                        } else {
                            mDataRecycleview.removeAllViews();
                            adapter.setNewData(parkHistoryBean.getParking_history_list());
                        }
                    }
                } else {
                    // A later page adds its records onto the existing list, and that whole list is
                    // handed to the adapter again.
                    ParkHistoryBean tempBean = (ParkHistoryBean) object;
                    parkHistoryBean.getParking_history_list().addAll(tempBean.getParking_history_list());
                    adapter.setNewData(parkHistoryBean.getParking_history_list());
                }
            }
        }

        @Override
        public void onFail(int tag, Object object) {
            DialogUtil.hideHubWaitDialog();
            // A failure on page 1 shows the empty view and hides the list. A later page keeps the
            // records already on screen and steps the page back.
            if (page == 1) {
                empty_ly.setVisibility(View.VISIBLE);
                mDataRecycleview.setVisibility(View.GONE);
            } else {
                page--;
            }
            // The failure object is cast to String and shown as the toast text.
            MyToast.showShortToast((String) object);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_iv:
                ParkingDialog dialog = new ParkingDialog(this);
                // The dialog stays open on outside touches and closes only from inside.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
        }
    }

    private void setAdapterData(RecycleViewBaseViewHolder viewHolder, ItemParkHistoryBean item) {
        viewHolder.setText(R.id.license_plate_tv, item.getLicense_plate());
        viewHolder.setText(R.id.area_tv, item.getCommunity_name());
        viewHolder.setText(R.id.enter_door_tv, item.getEntrance_no());
        viewHolder.setText(R.id.exit_no_door_tv, item.getExit_no());
        // come_at is in seconds; appending "000" as text makes a millisecond value, e.g.
        // 1500000000 becomes "1500000000000".
        viewHolder.setText(R.id.enter_time_tv, TimeUtil.long2Date(item.getCome_at()+"000"));
        viewHolder.setText(R.id.out_time_tv, TimeUtil.long2Date(item.getExit_at()+"000"));
        viewHolder.setText(R.id.park_pay_bt, getResources().getString(R.string.rmb) + item.getTotal_fee());
        // 5400 s gives oneHour 1, a remainder of 1800 s and outMS 30, so "1小时30分钟"; exactly 3600 s
        // goes to the else branch as "60分钟". Leftover seconds under a minute are dropped.
        if (item.getParking_time()>3600) {
            int oneHour=item.getParking_time()/3600;
            int ms=item.getParking_time()-oneHour*3600;
            int outMS=ms/60;
            viewHolder.setText(R.id.parking_total_time,oneHour+"小时"+outMS+"分钟");
        }else {
            int outMS=item.getParking_time()/60;
            viewHolder.setText(R.id.parking_total_time,outMS+"分钟");
        }
    }

    @Override
    protected void onDestroy() {
        // A reload still waiting from a pull would run on the closed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
