/*
 * Stand-in for the SwipeBackHelper library (com.jude.swipbackhelper, not served by any registry):
 * the swipe settings of one activity and the layer that follows the finger. Written from the
 * app's call sites.
 */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drag that starts within the left edge zone (the larger of swipeEdge pixels and
 * swipeEdgePercent of the width) moves the page right; let go past closePercent of the width,
 * the activity finishes, otherwise the page slides back.
 */
public class SwipeBackPage {
    private final Activity mActivity;
    private boolean mEnable = true;
    private int mSwipeEdge;
    private float mSwipeEdgePercent;
    private float mSensitivity = 0.5f;
    private float mClosePercent = 0.5f;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        mSwipeEdge = swipeEdge;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float swipeEdgePercent) {
        mSwipeEdgePercent = swipeEdgePercent;
        return this;
    }

    /** 0 is sluggish (a long sideways move before the page follows), 1 is sensitive. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        mSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float closePercent) {
        mClosePercent = closePercent;
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (decor.getChildCount() == 0 || decor.getChildAt(0) instanceof SwipeLayout) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(mActivity);
        layout.addView(content);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private class SwipeLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private boolean mTracking;
        private boolean mDragging;

        SwipeLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private float slop() {
            return mTouchSlop * (2f - Math.max(0f, Math.min(1f, mSensitivity)) * 1.5f);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mEnable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mTracking = mDownX <= Math.max(mSwipeEdge, getWidth() * mSwipeEdgePercent);
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - mDownX;
                    if (mTracking && dx > slop() && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                    }
                    break;
                default:
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mEnable || !mTracking) {
                return super.onTouchEvent(ev);
            }
            View page = getChildAt(0);
            float dx = Math.max(0f, ev.getX() - mDownX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && dx > slop() && dx > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        page.setTranslationX(dx);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP
                            && dx >= getWidth() * mClosePercent) {
                        // Unlike the library, which slides the page off screen before finishing
                        // and also closes on a quick rightward fling short of closePercent, this
                        // stub looks only at the distance and finishes at once, with no exit
                        // animation.
                        mActivity.finish();
                        mActivity.overridePendingTransition(0, 0);
                    } else {
                        page.animate().translationX(0f).start();
                    }
                    mDragging = false;
                    mTracking = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
