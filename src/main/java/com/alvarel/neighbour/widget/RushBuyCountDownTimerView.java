/*
 * Shows a days:hours:minutes:seconds timer whose displayed digits are the only state it ticks.
 * start() runs a java.util.Timer that, once a second, posts an empty message to a Handler, which
 * then calls countDown or countUp depending on the mode. Each tick walks the digit TextViews from
 * seconds upward, borrowing or carrying into the next digit only when the current one wraps. When
 * a countdown passes zero, the view notifies the handler given to setHandler, zeroes the display,
 * recolours the text and continues counting up. setTime fills the digits before or during ticking.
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

public class RushBuyCountDownTimerView extends LinearLayout {
    /**
     * Non-null only while ticking; start and stop use it as the running flag.
     */
    private Timer timer;

    private TextView tv_day_decade;
    private TextView tv_hour_decade;
    private TextView tv_hour_unit;
    private TextView tv_min_decade;
    private TextView tv_min_unit;
    private TextView tv_sec_decade;
    private TextView tv_sec_unit;
    private TextView day_semicolon_tv, hour_semicolon_tv, min_semicolon_tv;

    /**
     * Written by setTime only; ticking reads digits back from the TextViews, so the text is the
     * real state.
     */
    private int day_decade;
    private int hour_decade;
    private int hour_unit;
    private int min_decade;
    private int min_unit;
    private int sec_decade;
    private int sec_unit;

    private TextView[] tvArray;

    private boolean isDownTime = true;//true为减计时，false为增计时
    private static int position = 0;

    private Handler UIHandler;
    private Context context;

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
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

        // Ordered seconds to days, then the three separators; only setTextColor uses it, so it
        // must list every view that gets recoloured.
        tvArray = new TextView[]{tv_sec_unit, tv_sec_decade, tv_min_decade, tv_min_unit, tv_hour_unit, tv_hour_decade, tv_day_decade,
                day_semicolon_tv, hour_semicolon_tv, min_semicolon_tv}; //从秒到天的时间序列
    }

    /**
     * Must be set before a countdown reaches zero, because countDown dereferences it without a
     * check.
     */
    public void setHandler(Handler handler) {
        this.UIHandler = handler;
    }


    /**
     * 开始计时
     */
    public void start() {
        // Repeated calls while running do nothing, so only one task ever ticks.
        if (timer == null) {
            timer = new Timer();
            // Delay 0 makes the first tick happen at once, then every 1000 ms.
            timer.schedule(new MyTimerTask(), 0, 1000);
        }
    }

    /**
     * 停止计时
     */
    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so it is dropped here and start creates a
            // new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置计时模式：0为减计时，其他为增计时
     *
     * @param FLAG
     */
    public void setTimeMode(int FLAG) {
        // countDown and countUp also set this flag themselves, so after a countdown expires the
        // mode becomes count-up whatever was set here.
        if (FLAG == 0) {
            isDownTime = true;
        } else {
            isDownTime = false;
            setTextColor(R.color.park_down_up);
        }
    }


    /**
     * TimerTask runs on the Timer's background thread, so ticks are relayed through this Handler
     * to the thread that built the view before any TextView is touched.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (isDownTime)
                countDown();
            else
                countUp();
        }
    };

    /**
     * 自定义TimerTask定时器
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 设置时间
     *
     * @param day
     * @param hour
     * @param min
     * @param sec
     */
    public void setTime(int day, int hour, int min, int sec) {
        // Each of hour, min and sec must be within 0..59; day is not checked.
        if (hour >= 60 || min >= 60 || sec >= 60 || hour < 0 || min < 0 || sec < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }
        // The day is kept whole, not split into digits, and shown as a single number.
        this.day_decade = day;
        // Split into tens and units, e.g. min 47 gives decade 4 and unit 7.
        this.hour_decade = hour / 10;
        this.hour_unit = hour - hour_decade * 10;
        this.min_decade = min / 10;
        this.min_unit = min - min_decade * 10;
        this.sec_decade = sec / 10;
        this.sec_unit = sec - sec_decade * 10;

        tv_day_decade.setText(day + "");
        tv_hour_decade.setText(hour_decade + "");
        tv_hour_unit.setText(hour_unit + "");
        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");
        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");
    }

    /**
     * 减计时的处理
     */
    private void countDown() {
        isDownTime = true;
        // The && chain short-circuits, so each digit is decremented only if the one below it
        // borrowed. Example: 0d 01:00:00 gives sec unit 9, sec decade 5, min unit 9, min decade 5,
        // and then hour unit 1 becomes 0 without a borrow, which stops the chain at 00:59:59. The
        // whole condition is true only when every digit, day included, went below zero.
        if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade) && isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade)
                && isCarryUnitHour(tv_hour_unit) && isCarryDecadeHour(tv_hour_decade) && isCarryDay(tv_day_decade)) {
            // Tells the owner, through message 0, that the countdown has expired.
            UIHandler.obtainMessage(0).sendToTarget();
            tv_sec_unit.setText("0");
            tv_sec_decade.setText("0");
            tv_min_decade.setText("0");
            tv_min_unit.setText("0");
            tv_hour_unit.setText("0");
            tv_hour_decade.setText("0");
            tv_day_decade.setText("0");

            setTextColor(R.color.park_down_up);
            // Counts up from the zeroed display straight away, so this tick shows 00:00:01 and
            // later ticks keep counting up.
            countUp();
        }
    }

    /**
     * 设置TextView的颜色
     *
     * @param idColor
     */
    private void setTextColor(int idColor) {
        for (int i = 0; i < tvArray.length; i++) {
            // Resolves the colour resource id to a colour on each call.
            tvArray[i].setTextColor(getResources().getColor(idColor));
        }
    }

    /**
     * 增计时的处理
     */
    private void countUp() {
        isDownTime = false;
        // Same short-circuit chain as countDown, but incrementing. Example: 23:59:59 makes every
        // lower digit wrap to 0, and the day then goes up by one. The body is empty because all
        // the work happens inside the chained calls.
        if (isUpCarry4Unit(tv_sec_unit) && isUpCarry4Decade(tv_sec_decade) && isUpCarry4Unit(tv_min_unit) && isUpCarry4Decade(tv_min_decade)
                && isUpCarryUnitHour(tv_hour_unit) && isUpCarryDecadeHour(tv_hour_decade) && isUpCarryDay(tv_day_decade)) {
        }
    }

    /**
     * 判断是否需要加位，即时分秒的位数没有负数了
     *
     * @return true为加位了
     */
    private boolean isCarryDay(TextView tv) {
        // Integer.valueOf throws NumberFormatException if the text is not a plain integer, as in
        // every helper below.
        int day = Integer.valueOf(tv.getText().toString()) - 1;

        // Below zero means the whole countdown is used up; the day is clamped to 0 and true lets
        // countDown finish.
        if (day < 0) {
            tv.setText("0");
            return true;
        } else {
            tv.setText("" + day);

            //小时部分赋一个最大值
            tv_hour_decade.setText("2");
            tv_hour_unit.setText("3");
            return false;
        }
    }


    /**
     * 判断是否需要加位，即时分秒的位数没有负数了
     *
     * @return true为加位了
     */
    private boolean isCarryDecadeHour(TextView tv) {
        int ten = Integer.valueOf(tv.getText().toString()) - 1;
        if (ten < 0) {
            // When there is a borrow, the hour tens digit wraps to 2, and isCarryDay then sets
            // both hour digits again.
            tv.setText(2 + "");
            return true;
        } else {
            tv.setText(ten + "");
            return false;
        }
    }

    /**
     * 判断是否需要加位，即时分秒的位数没有负数了
     *
     * @return true为加位了
     */
    private boolean isCarryUnitHour(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) - 1;
        if (unit < 0) {
            tv.setText(9 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 判断是否需要加位，即时分秒的位数没有负数了
     *
     * @return true为加位了
     */
    private boolean isCarry4Decade(TextView tv) {
        int ten = Integer.valueOf(tv.getText().toString()) - 1;
        if (ten < 0) {
            // Tens of minutes or seconds wrap to 5, so 00 minus one becomes 59 together with the
            // unit wrap to 9.
            tv.setText(5 + "");
            return true;
        } else {
            tv.setText(ten + "");
            return false;
        }
    }

    /**
     * 判断是否需要加位，即时分秒的位数没有负数了
     *
     * @param tv
     * @return true为加位了
     */
    private boolean isCarry4Unit(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) - 1;
        if (unit < 0) {
            tv.setText(9 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 判断是否需要进位了加1，如果没有为负数，即要进位的，都进位了
     * 判断是否达到最大值9，返回true则为进了一位
     *
     * @param tv
     * @return boolean
     */
    private boolean isUpCarry4Unit(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) + 1;
        // Unit digits of minutes and seconds roll over after 9.
        if (unit > 9) {
            tv.setText(0 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 判断是否需要进位了加1，如果没有为负数，即要进位的，都进位了
     * 判断是否达到最大值5，返回true则为进了一位
     *
     * @param tv
     * @return boolean
     */
    private boolean isUpCarry4Decade(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) + 1;
        // Tens of minutes or seconds roll over after 5, so 59 plus one gives 00 and a carry.
        if (unit > 5) {
            tv.setText(0 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 判断是否需要进位了加1，如果没有为负数，即要进位的，都进位了
     * 判断是否超过最大值（十位为2时为3，否则为9），返回true则为进了一位
     *
     * @param tv
     * @return boolean
     */
    private boolean isUpCarryUnitHour(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) + 1;
        // Reads the hour tens before isUpCarryDecadeHour changes it. Example: 23 gives unit 4 > 3,
        // so it becomes 0 and carries; 19 gives unit 10 > 9, so the tens digit rises to 2.
        int max = Integer.valueOf(tv_hour_decade.getText().toString()) >= 2 ? 3 : 9;
        if (unit > max) {
            tv.setText(0 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 判断是否需要进位了加1，如果没有为负数，即要进位的，都进位了
     * 判断是否达到最大值2，返回true则为进了一位
     *
     * @param tv
     * @return boolean
     */
    private boolean isUpCarryDecadeHour(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) + 1;
        // Tens of hours roll over after 2, so 23 plus one hour becomes 00 and carries into the
        // day.
        if (unit > 2) {
            tv.setText(0 + "");
            return true;
        } else {
            tv.setText(unit + "");
            return false;
        }
    }

    /**
     * 天数加1，总是返回true
     *
     * @param tv
     * @return boolean
     */
    private boolean isUpCarryDay(TextView tv) {
        int unit = Integer.valueOf(tv.getText().toString()) + 1;
        tv.setText(unit + "");

        // Returning true only completes the chain; the day has no upper bound.
        return true;
    }
}
