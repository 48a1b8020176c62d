/*
 * Shows a paid parking fee and counts down the free-exit time passed in by the caller. The
 * countdown view is given the time and this activity's handler, then started. When it reports the
 * end through the handler, the hint switches to the overtime warning. The countdown is stopped in
 * onDestroy.
 */
package com.alvarel.neighbour.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.widget.PayStateDownTimerView;

/**
 * 停车缴费结果：支付成功后倒数免费离场的剩余时间（extras "hour"、"min"、"second"）。
 */
public class PayStateActivity extends SwipeActivity {

    private TextView leave_hint_tv;
    private PayStateDownTimerView pay_down_time;

    /** The countdown view sends message 0 here when the time is up. */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message changes the hint; its `what` is not checked.
            leave_hint_tv.setText("免费离场时间已过，超时需补缴停车费");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypaystate);
        toolbar = (Toolbar) findViewById(R.id.toolbar_comm);
        textTitle = (TextView) findViewById(R.id.text_title);
        TextView pay_state_tv = (TextView) findViewById(R.id.pay_state_tv);
        leave_hint_tv = (TextView) findViewById(R.id.leave_hint_tv);
        pay_down_time = (PayStateDownTimerView) findViewById(R.id.pay_down_time);
        initToolBar("支付结果");
        pay_state_tv.setText(getResources().getString(R.string.pay_success));
        leave_hint_tv.setText("请在以下时间内离场");

        // The callers pass the hours, minutes and seconds of a difference of less than a day.
        pay_down_time.setTime(0, getIntent().getIntExtra("hour", 0), getIntent().getIntExtra("min", 0),
                getIntent().getIntExtra("second", 0));
        // The handler is set before start so the end message has a target.
        pay_down_time.setHandler(handler);
        pay_down_time.start();
    }

    @Override
    protected void onDestroy() {
        pay_down_time.stop();
        super.onDestroy();
    }
}
