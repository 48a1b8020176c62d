/*
 * Lists parked-car orders in a pull-to-refresh RecyclerView with a live timer on each row.
 * onRefresh asks PayCarMoneyLogic for the list, which answers through showCarListSuccess,
 * showEmptyView or onFailure. A successful load stops all running timers, replaces data and
 * rebinds the rows. Binding a row picks one of three timers by the order's status and records it
 * in disposables, for bulk release, and in holderTimers, so a recycled holder drops its old timer
 * first. Finished free-time countdowns and an update event both trigger another refresh, and
 * tapping a row in status "2" opens the payment screen.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarOrderListResponse;
import com.alvarel.idoru.model.bean.LicensePlateEvent;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.activity.PayCarMoneyActivity;
import com.alvarel.idoru.ui.activity.PayCarMoneyResultActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.TimeUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayWaitCarListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CarWaitListView<List<CarOrderListResponse.ResultBean>>
{


    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    /**
     * Every row timer started, disposed together by release.
     */
    List<Disposable> disposables = new ArrayList<>();
    PayCarMoneyLogic logic;
    private CommonAdapter<CarOrderListResponse.ResultBean> commonAdapter;
    private List<CarOrderListResponse.ResultBean> data;
    /**
     * Maps a row holder to the timer currently writing into it, so rebinding the same holder can
     * stop the earlier timer.
     */
    private final Map<ViewHolder, Disposable> holderTimers = new HashMap<>();

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView()
    {
        tvSendSave.setVisibility(View.GONE);
        logic = new PayCarMoneyLogic();
        logic.attachView(this);
        onRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(recyclerLayoutManager);
        data = new ArrayList<>();

        commonAdapter = new CommonAdapter<CarOrderListResponse.ResultBean>(mContext, R.layout.fragment_adapter, data)
        {
            @Override
            protected void convert(ViewHolder holder, CarOrderListResponse.ResultBean item, int position)
            {
                holder.setText(R.id.tv_car_number, item.getLicense_plate());
                holder.setText(R.id.tv_enter_name, getString(R.string.enter_name) + item.getEntrance_name());
                holder.setText(R.id.tv_enter_time, getString(R.string.enter_time) + item.getCreate_time());

                // Parking time in seconds drives the timer below; whether it counts down or up
                // depends on the status branch.
                long parking_time = Long.valueOf(item.getParking_time());
                TextView tvPay = holder.getView(R.id.tv_pay);
                // A recycled holder may still carry a timer from its previous item; without
                // disposing it, two timers would write into the same views.
                Disposable previous = holderTimers.remove(holder);
                if (previous != null)
                {
                    previous.dispose();
                }

                // Status "1": free time still running, payment disabled; status "2": billing time
                // counting up, payment enabled; any other status is shown as paid with the
                // remaining free exit time.
                if ("1".equals(item.getStatus()))
                {
                    freeTime(holder, parking_time, tvPay);
                } else if ("2".equals(item.getStatus()))
                {
                    paytime(holder, parking_time, tvPay);

                } else
                {
                    surplusfreetime(holder, parking_time, tvPay);
                }
            }

            /**
             * 剩余免费时间
             */
            private void surplusfreetime(ViewHolder holder, long parking_time, TextView tvPay)
            {
                tvPay.setText("已支付");
                tvPay.setEnabled(false);
                tvPay.setBackgroundColor(ContextCompat.getColor(PayWaitCarListFragment.this.getContext(), R.color.translucence_grey800));
                holder.setText(R.id.tv_des_time, "剩余免费出场时间:");
                // Emits 1..parking_time, so the row shows parking_time-1 down to 0; with 600 it
                // shows 599 … 0. On completion of a non-zero countdown the list reloads so the row
                // can change status.
                final Disposable disposable = Flowable.intervalRange(1, parking_time, 0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {
                    long second = parking_time - aLong;
                    setTime(holder, second);

                }).doOnError(Throwable::printStackTrace).doOnComplete(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        // With parking_time 0 the range emits nothing and completes at once, so
                        // this guard keeps every bind of such a row from starting another load.
                        if (parking_time > 0)
                        {
                            PayWaitCarListFragment.this.onRefresh();
                        }
                    }
                }).subscribe();
                disposables.add(disposable);
                holderTimers.put(holder, disposable);

            }

            private void setTime(ViewHolder holder, long second)
            {
                // Same three-field split as the result screen: hours into tv_during_time5, minutes
                // into tv_during_time, seconds into tv_during_time4.
                String[] time = TimeUtil.secToTime(Integer.valueOf(second + "")).split(":");
                holder.setText(R.id.tv_during_time5, time[0]);
                holder.setText(R.id.tv_during_time, time[1]);
                holder.setText(R.id.tv_during_time4, time[2]);
            }

            /**
             * 计费时长
             */
            private void paytime(ViewHolder holder, long parking_time, TextView tvPay)
            {
                tvPay.setText("去支付");
                tvPay.setEnabled(true);
                tvPay.setBackgroundColor(ContextCompat.getColor(PayWaitCarListFragment.this.getContext(), R.color.txt_black));
                holder.setText(R.id.tv_des_time, "计费时长:");
                // Counts up from parking_time+1 until the row is rebound or released; with 120 it
                // shows 121, 122, … No reload follows.
                final Disposable subscribe = Flowable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {
                    long second = parking_time + aLong + 1;
                    setTime(holder, second);

                }).doOnError(Throwable::printStackTrace).subscribe();
                // Kept in both collections: the list for release on reload or destroy, the map for
                // replacement when this holder is rebound.
                disposables.add(subscribe);
                holderTimers.put(holder, subscribe);
            }

            /**
             * 免费时间
             */
            private void freeTime(ViewHolder holder, long parking_time, TextView tvPay)
            {
                tvPay.setText("去支付");
                tvPay.setEnabled(false);
                tvPay.setBackgroundColor(ContextCompat.getColor(PayWaitCarListFragment.this.getContext(), R.color.translucence_grey800));
                holder.setText(R.id.tv_des_time, "距离免费时长结束还有:");
                // Counts free time down just like the paid branch, so with 300 the row shows 299
                // to 0, then reloads so the row is fetched again.
                final Disposable disposable = Flowable.intervalRange(1, parking_time, 0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {
                    long second = parking_time - aLong;
                    setTime(holder, second);

                }).doOnError(Throwable::printStackTrace).doOnComplete(new Action()
                {
                    @Override
                    public void run() throws Exception
                    {
                        // Same zero guard as the paid branch: an empty range must not start a
                        // reload on each bind.
                        if (parking_time > 0)
                        {
                            PayWaitCarListFragment.this.onRefresh();
                        }
                    }
                }).subscribe();
                disposables.add(disposable);
                holderTimers.put(holder, disposable);
            }
        };
        rvRealEstateCert.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        rvRealEstateCert.setAdapter(commonAdapter);

        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // Only rows in status "2", the billing state, respond to taps; taps on other rows
                // do nothing.
                if ("2".equals(data.get(position).getStatus()))
                {
                    IntentUtil.redirectActivity(getContext(), PayCarMoneyActivity.class);
                    // Posted sticky, so the plate stays available to subscribers that register
                    // after this call, such as the screen started just above.
                    EventBus.getDefault().postSticky(new LicensePlateEvent(data.get(position).getLicense_plate()));
                }


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
        // Registering delivers any pending sticky update event right away, which calls onRefresh a
        // second time.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onRefresh()
    {
        // Shows the spinner before the request; onFailure and showCarListSuccess hide it again.
        swipeRefreshLayout.setRefreshing(true);
        logic.getWaitCarMoneyList();
    }

    @Subscribe(sticky = true)
    public void onReceivedUpdateWaitCarListEvent(PayCarMoneyResultActivity.UpdateWaitCarListEvent event)
    {
        onRefresh();
    }

    @Override
    public void onFailure(String msg)
    {
        // The spinner field is null once the view bindings are cleared, and a response can arrive
        // after that.
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
        MyToast.showShortToast(msg);
    }

    @Override
    public void showCarListSuccess(List<CarOrderListResponse.ResultBean> resultBeans)
    {

        // Stops every row timer before the rows are rebound, since notifyDataSetChanged makes
        // convert start fresh ones for the new data.
        release();
        if (swipeRefreshLayout != null)
        {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The adapter holds this same list, so it is refilled in place rather than replaced.
        data.clear();
        data.addAll(resultBeans);
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView()
    {
        tvEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Disposes all row timers so none keeps updating rows after destruction.
        release();

        EventBus.getDefault().unregister(this);
        // Dropping the sticky event keeps it from being replayed to the next instance when it
        // registers.
        EventBus.getDefault().removeStickyEvent(PayCarMoneyResultActivity.UpdateWaitCarListEvent.class);
    }

    private void release()
    {
        // Disposing a timer that already finished or was replaced has no effect, so the whole list
        // can be swept each time.
        for (Disposable disposable : disposables)
        {
            disposable.dispose();
        }
    }

}
