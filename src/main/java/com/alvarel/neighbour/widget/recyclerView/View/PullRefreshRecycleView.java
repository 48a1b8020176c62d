/*
 * Keeps the pull state in the header's layout height rather than in a field of its own. Touch
 * moves change that height; on release it is either animated to mRefreshHeight, starting a
 * refresh, or animated back to zero, and refreshComplete closes it. mRefreshing and mLoadingMore
 * are guards that only the listener's matching complete calls clear. Load-more is skipped while
 * either flag is set, and a pull is ignored while a refresh runs. Which line view is the footer
 * decides whether load-more may fire again.
 */
package com.alvarel.neighbour.widget.recyclerView.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.neighbour.widget.recyclerView.BaseQuickAdapter;
import com.alvarel.neighbour.widget.recyclerView.listener.LoadDataListener;

/**
 * RecyclerView with pull-to-refresh and load-more for a BaseQuickAdapter, whose header and footer
 * it uses: pulling the list down at its top opens the header line, and releasing it past its full
 * height calls onRefresh until refreshComplete(); scrolling to the last row shows "正在加载..." in
 * the footer and calls onLoadMore until loadMoreComplete(). loadNoMoreView() leaves "没有更多了" in
 * the footer and asks for no more until the adapter's footer is removed.
 */
public class PullRefreshRecycleView extends RecyclerView {
    /** Finger travel per pixel the header opens. */
    private static final float RESISTANCE = 2f;

    private LoadDataListener mLoadDataListener;
    private final TextView mHeaderView;
    private final TextView mLoadingView;
    private final TextView mNoMoreView;
    /**
     * 50dp in pixels is both the height of the footer lines and the header height past which a
     * release refreshes; for example, density 3 gives 150 px.
     */
    private final int mRefreshHeight;
    private boolean mPullToRefreshEnable = true;
    private boolean mLoadMoreEnable = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    /**
     * -1 means no finger position is known. A MOVE that arrives without a DOWN takes its own y as
     * the start, so its first step moves the header by zero.
     */
    private float mLastY = -1;

    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        // The header starts at height 0, so it shows nothing until it is pulled.
        mHeaderView = lineView(context, 0);
        mLoadingView = lineView(context, mRefreshHeight);
        mLoadingView.setText("正在加载...");
        mNoMoreView = lineView(context, mRefreshHeight);
        mNoMoreView.setText("没有更多了");
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check for load-more; upward scrolls and the dy of 0 from a
                // plain layout pass never fire it.
                if (dy > 0) checkLoadMore();
            }
        });
    }

    private TextView lineView(Context context, int height) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF999999);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The header is attached only to a BaseQuickAdapter. With any other adapter quickAdapter()
        // is null, which turns off both pulling and load-more.
        if (adapter instanceof BaseQuickAdapter) ((BaseQuickAdapter) adapter).setHeaderView(mHeaderView);
    }

    public void setLoadDataListener(LoadDataListener listener) {
        mLoadDataListener = listener;
    }

    public void setPullToRefreshEnable(boolean enable) {
        mPullToRefreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void refreshComplete() {
        mRefreshing = false;
        // Animates over 200 ms from whatever height the header has now down to 0.
        animateHeader(0);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        // The footer is removed only while it is the loading line, so a no-more footer set by
        // loadNoMoreView in the meantime stays.
        if (quickAdapter() != null && quickAdapter().getFooterView() == mLoadingView) {
            quickAdapter().removeAllFooterView();
        }
    }

    public void loadNoMoreView() {
        mLoadingMore = false;
        // While mNoMoreView is the footer, checkLoadMore returns early, so load-more stays off
        // until another footer replaces it or the footer is removed.
        if (quickAdapter() != null) quickAdapter().setFooterView(mNoMoreView);
    }

    private BaseQuickAdapter quickAdapter() {
        return getAdapter() instanceof BaseQuickAdapter ? (BaseQuickAdapter) getAdapter() : null;
    }

    private void checkLoadMore() {
        BaseQuickAdapter adapter = quickAdapter();
        // Any one of these stops the check: a load or refresh already running, no listener, no
        // BaseQuickAdapter, the no-more footer showing, or a layout manager that is not linear and
        // so cannot report its last visible position.
        if (!mLoadMoreEnable || mLoadingMore || mRefreshing || mLoadDataListener == null || adapter == null
                || adapter.getFooterView() == mNoMoreView || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // For example, with getItemCount() 22, a last visible position of 21 fires. mLoadingMore
        // is set before the listener runs, so a scroll during onLoadMore cannot fire it twice.
        if (last >= adapter.getItemCount() - 1) {
            mLoadingMore = true;
            adapter.setFooterView(mLoadingView);
            mLoadDataListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Falls back to normal scrolling when pulling is off, during a refresh, or without a
        // BaseQuickAdapter, so the header cannot be dragged mid-refresh.
        if (!mPullToRefreshEnable || mRefreshing || quickAdapter() == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) mLastY = e.getY();
                // The finger's travel since the last event is divided by RESISTANCE: a 100 px drag
                // opens the header by 50 px.
                float dy = (e.getY() - mLastY) / RESISTANCE;
                mLastY = e.getY();
                int height = mHeaderView.getLayoutParams().height;
                // The header moves only while the list is at its top. If the header is partly
                // open, an upward move (dy < 0) shrinks it, clamped at 0, before the list itself
                // scrolls.
                if (!canScrollVertically(-1) && (dy > 0 || height > 0)) {
                    setHeaderHeight((int) Math.max(0, height + dy));
                    mHeaderView.setText(mHeaderView.getLayoutParams().height >= mRefreshHeight ? "释放立即刷新" : "下拉刷新");
                    // Consuming the event keeps RecyclerView from also scrolling the list by the
                    // same move.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // CANCEL is handled like UP, so a gesture that is cut off still refreshes if the
                // header was open far enough. Without a listener the header just springs back.
                if (mHeaderView.getLayoutParams().height >= mRefreshHeight && mLoadDataListener != null) {
                    mRefreshing = true;
                    mHeaderView.setText("正在刷新...");
                    animateHeader(mRefreshHeight);
                    mLoadDataListener.onRefresh();
                } else if (mHeaderView.getLayoutParams().height > 0) {
                    animateHeader(0);
                }
                break;
        }
        // DOWN, UP and moves that do not touch the header are still passed on, so RecyclerView
        // keeps its own scrolling and fling state.
        return super.onTouchEvent(e);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        params.height = height;
        // The height is written back through setLayoutParams, which requests a new layout;
        // changing the field alone would not resize the row on screen.
        mHeaderView.setLayoutParams(params);
    }

    private void animateHeader(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(mHeaderView.getLayoutParams().height, target);
        animator.setDuration(200);
        // Each animation frame goes through setHeaderHeight, so the header is laid out again just
        // as it is when dragged.
        animator.addUpdateListener(a -> setHeaderHeight((int) a.getAnimatedValue()));
        animator.start();
    }
}
