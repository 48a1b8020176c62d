/*
 * Runs a self-rescheduling countdown on the view's own message queue. start() records an end time
 * in uptime and calls tick, which redraws the seconds left and posts itself again until the time
 * runs out. onCreate then restores the ready state. endTime doubles as the "running" flag that
 * setTextBefore checks.
 */
package com.alvarel.idoru.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button for sending an SMS code: after start() it is disabled and shows the seconds left followed
 * by textAfter, once a second, for lenght milliseconds; then it shows textBefore and is usable again.
 */
public class TimeButton extends AppCompatButton {
    private long lenght = 60 * 1000;
    private String textBefore = "";
    private String textAfter = "";
    /** Uptime at which the running countdown ends; 0 when none runs. */
    private long endTime;
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the pending tick.
     */
    private final Runnable tick = this::tick;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the button in its ready state, ending any countdown.
     */
    public void onCreate() {
        removeCallbacks(tick);
        endTime = 0;
        setEnabled(true);
        setText(textBefore);
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        // While counting down, the text shows seconds, so the new label shows at once only when
        // idle; otherwise onCreate applies it at the end.
        if (endTime == 0) setText(textBefore);
        return this;
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    /**
     * Starts the countdown.
     */
    public void start() {
        // Dropping the pending tick first keeps a restart from running two chains of ticks.
        removeCallbacks(tick);
        endTime = SystemClock.uptimeMillis() + lenght;
        tick();
    }

    private void tick() {
        long left = endTime - SystemClock.uptimeMillis();
        if (left > 0) {
            setEnabled(false);
            // Rounded up, so a 120000 ms countdown starts at "120".
            setText((left + 999) / 1000 + textAfter);
            // Waits at most the time left, so the final tick lands at the end rather than up to a
            // second past it.
            postDelayed(tick, Math.min(1000, left));
        } else {
            onCreate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the tick chain so no tick runs after the view leaves the window.
        removeCallbacks(tick);
    }
}
