/*
 * Draws rings from a single ValueAnimator. start() creates the animator, which sweeps progress
 * from 0 to 1 every 1.8 seconds forever. Each update stores the value and invalidates, and onDraw
 * paints the rings from progress. stop() cancels and drops the animator, and a null animator tells
 * onDraw to draw nothing.
 */
package com.alvarel.idoru.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Radar ripple shown around the door button while a door is being opened: three rings keep
 * growing from the centre and fading out between start() and stop().
 */
public class RadarView extends View {
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4FC3F7);
    }

    public void start() {
        // A running animator is kept, so calling start twice does not stack a second one.
        if (animator != null) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws once more so the rings from the last frame are cleared.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) return;
        // Rings grow at most to half of the view's shorter side.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // The rings are a third of a cycle apart and wrap at 1. E.g. at progress 0.8 the
            // phases are 0.8, 1.133 % 1 = 0.133 and 1.467 % 1 = 0.467.
            float p = (progress + (float) i / RINGS) % 1f;
            // Alpha falls from 160 at the centre to 0 at full radius, so a ring has vanished when
            // it restarts small.
            paint.setAlpha((int) (160 * (1 - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animator when the view leaves the window, so it stops updating a
        // detached view.
        stop();
    }
}
