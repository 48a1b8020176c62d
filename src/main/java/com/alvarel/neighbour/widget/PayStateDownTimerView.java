/*
 * Counts down days, hours, minutes and seconds once per second, keeping each digit as the text of
 * its own TextView. setTime validates the time and writes the digits, and start schedules a Timer
 * whose task posts message 0 to handler. handleMessage reads the digits back, recolours all text
 * at exactly 00:10:00 and calls countDown. countDown decrements from the seconds digit upward and
 * borrows from the next digit only when one wraps. When every digit and the day count are used up,
 * it zeros the display, sends message 0 to the Handler given to setHandler, recolours and stops
 * the timer.
 */
package com.alvarel.neighbour.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;

import java.util.Timer;
import java.util.TimerTask;

public class PayStateDownTimerView extends LinearLayout {

    private TextView day_semicolon_tv;
    private TextView hour_semicolon_tv;
    private TextView min_semicolon_tv;
    private TextView tv_hour_decade;
    private TextView tv_hour_unit;
    private TextView tv_min_decade;
    private TextView tv_min_unit;
    private TextView tv_sec_decade;
    private TextView tv_sec_unit;
    private TextView tv_day_decade;
    private int hour_decade;
    private int hour_unit;
    private int min_decade;
    private int min_unit;
    private int sec_decade;
    private int sec_unit;
    private int day_decade;

    private Context context;

    private static int position = 0;

    private Timer timer;

    /**
     * Receives message 0 when the countdown ends. It must be set before that point, because
     * countDown uses it without a null check.
     */
    private Handler UIHandler;

    public PayStateDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.viewcountdowntimer, this);
        tv_day_decade = (TextView) view.findViewById(R.id.tv_day_decade);
        tv_hour_decade = (TextView) view.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = (TextView) view.findViewById(R.id.tv_hour_unit);
        tv_min_decade = (TextView) view.findViewById(R.id.tv_min_decade);
        tv_min_unit = (TextView) view.findViewById(R.id.tv_min_unit);
        tv_sec_decade = (TextView) view.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = (TextView) view.findViewById(R.id.tv_sec_unit);
        day_semicolon_tv = (TextView) view.findViewById(R.id.day_semicolon_tv);
        hour_semicolon_tv = (TextView) view.findViewById(R.id.hour_semicolon_tv);
        min_semicolon_tv = (TextView) view.findViewById(R.id.min_semicolon_tv);
        // The array is only iterated to recolour all ten views, so its order has no effect.
        tvArray = new TextView[]{tv_sec_unit, tv_sec_decade, tv_min_decade, tv_min_unit,
                tv_hour_unit, tv_hour_decade, tv_day_decade, day_semicolon_tv, hour_semicolon_tv, min_semicolon_tv};
    }

   private TextView[] tvArray;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the view. The timer thread's messages therefore update the views on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The int fields are refreshed from the displayed text on each tick; the text, not the
            // fields, drives the countdown.
            hour_decade = Integer.valueOf(tv_hour_decade.getText().toString());
            hour_unit = Integer.valueOf(tv_hour_unit.getText().toString());
            min_decade = Integer.valueOf(tv_min_decade.getText().toString());
            min_unit = Integer.valueOf(tv_min_unit.getText().toString());
            sec_decade = Integer.valueOf(tv_sec_decade.getText().toString());
            sec_unit = Integer.valueOf(tv_sec_unit.getText().toString());

            // Only an exact 00:10:00 display triggers the colour change. Days are not checked, so
            // it fires at that reading whatever the day count.
            if (hour_decade == 0 && hour_unit == 0 && min_decade == 1 && min_unit == 0 && sec_decade == 0 && sec_unit == 0) {
                    setTextColor(R.color.park_down_up);

            }

            countDown();

        }
    };


    public void setHandler(Handler uiHandler) {
        this.UIHandler = uiHandler;
    }


    public void start() {
        // Repeated start calls keep the running timer instead of adding another.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {

        // Messages already queued on handler can still be delivered after the timer is cancelled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * 设置倒计时时间
     *
     * @param day    天
     * @param hour   小时
     * @param minute 分
     * @param second 秒
     */
    public void setTime(int day, int hour, int minute, int second) {
        // Each of hour, minute and second must lie between 0 and 59, otherwise a RuntimeException
        // is thrown; day is written as given without a range check.
        if (hour >= 60 || minute >= 60 || second >= 60 || hour < 0 || minute < 0 || second < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }

        this.day_decade = day;// 天数
        // Splits each value into tens and units: hour 17 gives 1 and 7, and second 45 gives 4 and
        // 5.
        this.hour_decade = hour / 10;// 小时的十位
        this.hour_unit = hour - hour_decade * 10;// 小时的个位
        this.min_decade = minute / 10;// 分钟的十位
        this.min_unit = minute - min_decade * 10;// 分钟的个位
        this.sec_decade = second / 10;// 秒的十位
        this.sec_unit = second - sec_decade * 10;// 秒的个位

        tv_day_decade.setText(day + "");
        tv_hour_decade.setText(hour_decade + "");
        tv_hour_unit.setText(hour_unit + "");
        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");
        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");
    }

    /**
     * Each inner check runs only when the digit outside it wrapped. A tick from 0 days 01:00:00
     * works like this: the seconds unit wraps 0 to 9 and borrows, the seconds tens wraps 0 to 5
     * and borrows, and the minutes go the same way to 59. The hours unit then drops from 1 to 0
     * without borrowing, giving 00:59:59.
     */
    private void countDown() {
        // 计时器递减
        if (isCarry4Unit(tv_sec_unit)) {
            if (isCarry4Decade(tv_sec_decade)) {
                if (isCarry4Unit(tv_min_unit)) {
                    if (isCarry4Decade(tv_min_decade)) {
                        if (isCarryUnitHour(tv_hour_unit)) {
                            if (isCarryDecadeHour(tv_hour_decade)) {
                                // Reached only when the hours wrapped as well. With 0 days left
                                // the count cannot go lower, so the countdown finishes one tick
                                // after the display reads 0 days 00:00:00.
                                if (isCarryDay(tv_day_decade)) {
                                    // Resets every digit to zero, since the wraps above had set
                                    // them to 9, 5 or 2.
                                    setTime(0, 0, 0, 0);
                                    UIHandler.obtainMessage(0).sendToTarget();
                                    setTextColor(R.color.park_down_up);
                                    stop();
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * value is a colour resource id, resolved again for each view on every call.
     */
    private void setTextColor(int value) {
        for (int i = 0; i < tvArray.length; i++){
            tvArray[i].setTextColor(getResources().getColor(value));
        }

    }

    /**
     * When a day can be borrowed, the hours are rewritten as 23, replacing the 29 that the hour
     * wraps left behind.
     */
    private boolean isCarryDay(TextView tv_day_decade) {
        int decade = Integer.valueOf(tv_day_decade.getText().toString());
        decade -= 1;
        if (decade < 0) {
            decade = 0;
            tv_day_decade.setText(decade + "");
            return true;
        } else {
            tv_day_decade.setText(decade + "");
            // 借一天后小时重置为23
            tv_hour_decade.setText(2 + "");
            tv_hour_unit.setText(3 + "");
            return false;
        }
    }

    /**
     * The hours tens digit wraps to 2 and the hours unit to 9, so a wrap from 00 reads 29 until
     * isCarryDay sets 23 or finishes.
     */
    private boolean isCarryDecadeHour(TextView tv_hour_decade) {
        int decade = Integer.valueOf(tv_hour_decade.getText().toString());
        decade -= 1;
        if (decade < 0) {
            decade = 2;
            tv_hour_decade.setText(decade + "");
            return true;
        } else {
            tv_hour_decade.setText(decade + "");
            return false;
        }
    }

    private boolean isCarryUnitHour(TextView tv_hour_unit) {
        int decade = Integer.valueOf(tv_hour_unit.getText().toString());
        decade -= 1;
        if (decade < 0) {
            decade = 9;
            tv_hour_unit.setText(decade + "");
            return true;
        } else {
            tv_hour_unit.setText(decade + "");
            return false;
        }
    }

    /**
     * Shared by the tens digits of minutes and seconds: it wraps 0 to 5 and reports a borrow,
     * otherwise it only drops by one.
     */
    private boolean isCarry4Decade(TextView tv) {
        int decade = Integer.valueOf(tv.getText().toString());
        decade -= 1;
        if (decade < 0) {
            decade = 5;
            tv.setText(decade + "");
            return true;
        } else {
            tv.setText(decade + "");
            return false;
        }
    }

    /**
     * Shared by the units digits of seconds and minutes: it wraps 0 to 9 and returns true so that
     * the tens digit is decremented.
     */
    private boolean isCarry4Unit(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString());
        unit -= 1;
        if (unit < 0) {
            unit = 9;
            tv.setText(unit + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

}
