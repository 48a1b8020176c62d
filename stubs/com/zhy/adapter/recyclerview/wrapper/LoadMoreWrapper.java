/*
 * Stand-in for hongyang's baseAdapter library (com.zhy base-rvadapter, not served by any registry):
 * wraps an adapter and adds a "loading more" footer row. Written from the app's call sites.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Shows the inner adapter's rows, then a footer inflated from the load-more layout (none while
 * that layout is 0). Binding the footer, i.e. scrolling to the end, asks the listener for more.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private int mLoadMoreLayoutId;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    /**
     * Only a layout id is taken here. The library also has setLoadMoreView(View) and shows the
     * footer when either one is set.
     */
    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    private boolean hasLoadMore() {
        return mLoadMoreLayoutId != 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasLoadMore() && position == mInnerAdapter.getItemCount()) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(mLoadMoreLayoutId, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_LOAD_MORE) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Unlike the library, this stub does not give the footer row the full width under a
     * GridLayoutManager or StaggeredGridLayoutManager.
     */
    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    /**
     * Asked for the next page when the footer comes into view.
     */
    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}
