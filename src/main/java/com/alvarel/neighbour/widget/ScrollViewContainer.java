/*
 * One offset, mMoveLen, drives both pages. dispatchTouchEvent changes it while a drag lasts,
 * animateTo eases it to 0 or to the height afterwards, and onLayout shifts both children up by it.
 * Children receive touches until a drag starts; then they get a cancel and the container keeps the
 * rest of the gesture.
 */
package com.alvarel.neighbour.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two pages, its two children, one above the other, each as tall as the container. Pulling the
 * first page up once it is scrolled to its bottom brings in the second; pulling the second down
 * at its top goes back. A pull of less than a quarter of the height springs back.
 */
public class ScrollViewContainer extends ViewGroup {
    /** Page showing: 0 the first child, 1 the second. */
    public int mCurrentViewIndex = 0;
    /** How far the pages are moved up, 0 to the container's height. */
    private float mMoveLen;
    private float mLastY;
    /**
     * True from the move that starts a drag until the up or cancel that ends it.
     */
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mLastY holds the previous event's y, so each move applies only its own delta.
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                View page = getChildAt(mCurrentViewIndex);
                // A drag starts on page 0 only for an upward move (dy < 0) when the page cannot
                // scroll further down. On page 1 it starts only for a downward move while the page
                // is at its top.
                if (!mDragging && page != null
                        && ((mCurrentViewIndex == 0 && dy < 0 && !page.canScrollVertically(1))
                        || (mCurrentViewIndex == 1 && dy > 0 && !page.canScrollVertically(-1)))) {
                    mDragging = true;
                    // Cancelling a running spring lets the drag resume from wherever the pages
                    // currently are.
                    if (mAnimator != null) mAnimator.cancel();
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    // Moving the finger up (negative dy) raises mMoveLen. The value is clamped to
                    // 0..height so neither page overshoots.
                    mMoveLen = Math.max(0, Math.min(getHeight(), mMoveLen - dy));
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float pulled = mCurrentViewIndex == 0 ? mMoveLen : getHeight() - mMoveLen;
                    // Example: at height 800 on page 0, a pull to mMoveLen 250 exceeds 200 and
                    // switches to page 1, while 150 springs back to 0.
                    if (pulled > getHeight() / 4f) mCurrentViewIndex = 1 - mCurrentViewIndex;
                    // The target is 0 for page 0 and the full height for page 1.
                    animateTo(mCurrentViewIndex * getHeight());
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void animateTo(float target) {
        mAnimator = ValueAnimator.ofFloat(mMoveLen, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> {
            mMoveLen = (float) a.getAnimatedValue();
            requestLayout();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly the container's size, so each page fills it.
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Outside a drag or animation, the offset snaps to the current page, so a layout after a
        // size change keeps the page aligned.
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) mMoveLen = mCurrentViewIndex * height;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down, moved up by the offset: with height 800 and offset 800,
            // child 1's top is 0.
            int top = i * height - (int) mMoveLen;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }
}
