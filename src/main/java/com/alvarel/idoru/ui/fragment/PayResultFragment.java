/*
 * Shows the payment result of one order: on setup the fragment registers for the sticky
 * order-number event and asks PayCarMoneyLogic for that order's status. The logic answers through
 * showCarOrderStatus or onFailure. showCarOrderStatus sets the status text and starts a per-second
 * countdown shown in the hour, minute and second views. Every countdown subscription is kept in
 * disposables and disposed in onDestroy, which also unregisters from EventBus and drops the sticky
 * event.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.TextView;
import butterknife.BindView;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.model.bean.OrderStatusResponse;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.utils.TimeUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayResultFragment extends BaseFragment implements CarWaitListView.OrderStatusView
{

    @BindView(R.id.tv_order_status_des)
    TextView tvOrdeStatusDes;
    @BindView(R.id.tv_during_time5)
    TextView tvHour;
    @BindView(R.id.tv_during_time)
    TextView tvMin;
    @BindView(R.id.tv_during_time4)
    TextView tvSecond;
    @BindView(R.id.tv_send_save)
    TextView tvBackToHome;
    List<Disposable> disposables;
    PayCarMoneyLogic logic;
    /**
     * Countdown length in seconds; 1800 is used unless a status response carries a non-zero time,
     * which then replaces it.
     */
    private Long SECONDES = 1800L;

    @Override
    protected void onInitView()
    {
        logic = new PayCarMoneyLogic();
        logic.setOrderStatusView(this);
        disposables = new ArrayList<>();
        tvBackToHome.setOnClickListener(view -> {
            getActivity().finish();
            IntentUtil.redirectActivity(getContext(), MainActivity.class);
        });
        // Registered last because registering delivers a pending sticky order-number event at
        // once, and its handler needs logic already set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_pay_result;
    }

    @Subscribe(sticky = true)
    public void onReceivedOrderNumber(PayFragment.OrderNumberEvent ordernumber)
    {
        logic.getOrderStatus(ordernumber.getOrdernumber());
    }

    private void setTime(long l)
    {
        // Formats the seconds with TimeUtil and expects three colon-separated fields, taken as
        // hours, minutes and seconds.
        String[] splits = TimeUtil.secToTime(Integer.valueOf(l + "")).split(":");
        tvHour.setText(splits[0]);
        tvMin.setText(splits[1]);
        tvSecond.setText(splits[2]);


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        for (Disposable disposable : disposables)
        {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        // Removing the sticky event stops a later instance from being handed this order number
        // when it registers.
        EventBus.getDefault().removeStickyEvent(PayFragment.OrderNumberEvent.class);
    }

    @Override
    public void onFailure(String msg)
    {
        MyToast.showShortToast(msg);
    }

    @Override
    public void showCarOrderStatus(OrderStatusResponse.ResultBean resultBean)
    {
        if ("wait_pay".equals(resultBean.getStatus()))
        {
            tvOrdeStatusDes.setText(getString(R.string.wait_pay));
        } else if ("pay_fail".equals(resultBean.getStatus()))
        {
            tvOrdeStatusDes.setText(getString(R.string.pay_fails));
        } else
        {
            tvOrdeStatusDes.setText(getString(R.string.pay_success));
        }

        // A time of 0 keeps the current value, so a first response with 0 counts down 1800
        // seconds.
        if (resultBean.getTime() != 0)
        {
            SECONDES = (long) (resultBean.getTime());
        }

        // count down the remaining seconds once per second
        Disposable disposable = Flowable.intervalRange(1, SECONDES, 0, 1, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).doOnNext(aLong -> {

            // intervalRange emits 1 through SECONDES, the first at once, so with 1800 the views
            // show 1799 down to 0; each call to this method starts another such timer.
            setTime(SECONDES - aLong);

        }).doOnError(Throwable::printStackTrace).subscribe();
        disposables.add(disposable);
    }
}
