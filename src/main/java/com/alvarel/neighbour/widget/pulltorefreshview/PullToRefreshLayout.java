/*
 * Wraps one content child plus two status TextViews that it adds after inflation, all driven by a
 * single offset, mPullY. dispatchTouchEvent changes the offset during a pull, with resistance. On
 * release it either starts loading and holds the offset at the status line's height, or springs
 * back to 0. onLayout shifts the content and both lines by the offset. mState goes INIT, then
 * PULLING on a pull, LOADING when released past the trigger, DONE when a finish call arrives, and
 * INIT again once the offset returns to 0.
 */
package com.alvarel.neighbour.widget.pulltorefreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh and pull-to-load-more around its one child, the content. Pulling the content
 * down at its top (or up at its bottom) shows a status line; releasing beyond the line's height
 * calls onRefresh (onLoadMore) and holds the line until refreshFinish (loadmoreFinish) reports the
 * result. A Pullable content decides when a pull may start; any other content may be pulled when it
 * cannot scroll further that way.
 */
public class PullToRefreshLayout extends ViewGroup {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Pull states. A new pull starts only from INIT with the offset at 0.
     */
    private static final int INIT = 0, PULLING = 1, LOADING = 2, DONE = 3;
    /** Finger travel per pixel the content moves. */
    private static final float RESISTANCE = 2f;

    private OnRefreshListener mListener;
    private final TextView mHeadView;
    private final TextView mFootView;
    /**
     * Pull distance in px that triggers loading, also the height of each status line: 60 dp, for
     * example 180 px at density 3.
     */
    private final int mTriggerDistance;
    /** Content offset: positive while pulled down, negative while pulled up. */
    private float mPullY;
    private int mState = INIT;
    private float mLastY;
    private boolean mPulling;
    /**
     * Direction of the current pull, fixed when the pull starts.
     */
    private boolean mPullDown;
    private ValueAnimator mAnimator;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeadView = statusView(context);
        mFootView = statusView(context);
    }

    private TextView statusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation, so the content from XML stays child 0, which content() relies on.
        addView(mHeadView);
        addView(mFootView);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void refreshFinish() {
        refreshFinish(SUCCEED);
    }

    /**
     * Ends a refresh: shows the result for a moment, then hides the status line.
     */
    public void refreshFinish(int refreshResult) {
        finish(mHeadView, refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
    }

    /**
     * Does for the footer line after a load-more what refreshFinish does for the header line.
     */
    public void loadmoreFinish(int refreshResult) {
        finish(mFootView, refreshResult == SUCCEED ? "加载成功" : "加载失败");
    }

    private void finish(TextView statusView, String text) {
        // A finish call that arrives while nothing is loading, or a second one for the same load,
        // is ignored.
        if (mState != LOADING) return;
        mState = DONE;
        statusView.setText(text);
        // The result text stays for 500 ms before the line slides away; reaching offset 0 then
        // sets the state back to INIT.
        postDelayed(() -> animateTo(0), 500);
    }

    private View content() {
        return getChildAt(0);
    }

    private boolean canPullDown() {
        View content = content();
        // A content that is not Pullable may be pulled down only when it cannot scroll further up,
        // that is, when it shows its top.
        return content instanceof Pullable ? ((Pullable) content).canPullDown() : !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content instanceof Pullable ? ((Pullable) content).canPullUp() : !content.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 40 px finger move becomes 20 px of pull with a resistance of 2.
                float dy = (ev.getY() - mLastY) / RESISTANCE;
                mLastY = ev.getY();
                // Requiring mPullY to be 0 stops a new pull from starting while a loading line is
                // held or a spring-back is still running.
                if (!mPulling && mState == INIT && mPullY == 0
                        && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    mPulling = true;
                    mPullDown = dy > 0;
                    mState = PULLING;
                    // The content stops handling this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    float y = mPullY + dy;
                    // A pull never turns into a pull the other way.
                    mPullY = mPullDown ? Math.max(0, y) : Math.min(0, y);
                    showPullText();
                    requestLayout();
                    // Consumed, so the content sees none of the pull's moves.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // An up and a cancel during a pull both end it the same way.
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void showPullText() {
        // The status text switches once the pull reaches the trigger distance.
        boolean ready = Math.abs(mPullY) >= mTriggerDistance;
        if (mPullY > 0) mHeadView.setText(ready ? "释放立即刷新" : "下拉刷新");
        else mFootView.setText(ready ? "释放立即加载" : "上拉加载更多");
    }

    private void release() {
        // Example with a 180 px trigger: a release at 200 shows 正在刷新... and holds the offset at
        // 180, while a release at 150 springs back to 0.
        if (Math.abs(mPullY) >= mTriggerDistance) {
            mState = LOADING;
            boolean refresh = mPullY > 0;
            (refresh ? mHeadView : mFootView).setText(refresh ? "正在刷新..." : "正在加载...");
            // Holding the offset at exactly one line's height keeps the status line in view while
            // loading.
            animateTo(refresh ? mTriggerDistance : -mTriggerDistance);
            if (mListener != null) {
                // The listener is called after the state is already LOADING, so a finish call it
                // makes at once is accepted.
                if (refresh) mListener.onRefresh(this);
                else mListener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        // Only one animation runs at a time; a new target replaces any animation in progress.
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mPullY, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(a -> {
            mPullY = (float) a.getAnimatedValue();
            // Returning to 0 after a spring-back or a finish makes the layout ready for a new
            // pull. During LOADING the offset stays at the trigger height, so the state keeps its
            // value.
            if (mPullY == 0 && mState != LOADING) mState = INIT;
            requestLayout();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // The content fills the layout exactly, and each line is full width and trigger-distance
        // tall.
        content().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int lineSpec = MeasureSpec.makeMeasureSpec(mTriggerDistance, MeasureSpec.EXACTLY);
        mHeadView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), lineSpec);
        mFootView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), lineSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t, offset = (int) mPullY;
        content().layout(0, offset, width, height + offset);
        // The head line sits just above the content's top and the foot line just below its bottom.
        // At offset 0 both are off-screen, and they slide in as the content moves.
        mHeadView.layout(0, offset - mTriggerDistance, width, offset);
        mFootView.layout(0, height + offset, width, height + offset + mTriggerDistance);
    }

    /**
     * Told when a pull down (refresh) or up (load more) is released far enough.
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
