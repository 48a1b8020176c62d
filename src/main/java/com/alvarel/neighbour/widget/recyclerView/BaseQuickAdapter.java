/*
 * Abstract RecyclerView adapter over a list it keeps by reference. Positions run: the header if
 * set, then the data rows, then the footer if set, and getItemViewType maps each position to one
 * of three types. onCreateViewHolder inflates the row layout or reuses the single header or footer
 * view. onBindViewHolder hands data rows to convert and fires the load-more request on the last
 * one. Every data change calls notifyDataSetChanged, so the whole list rebinds.
 */
package com.alvarel.neighbour.widget.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one row layout: subclasses fill a row in convert. Besides the data rows it can
 * hold a header view before them and a footer view after them, which PullRefreshRecycleView uses
 * for its refresh and load-more lines; so in such a list data row i is at layout position i + 1.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecycleViewBaseViewHolder> {
    /**
     * Fixed view type ids for the header and footer. Data rows use 0, so these must stay different
     * from it.
     */
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;

    private final int mLayoutResId;
    private List<T> mData;
    private View mHeaderView;
    private View mFooterView;
    private RequestLoadMoreListener mLoadMoreListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty ArrayList, so mData is never null. A list that is passed in
        // is kept by reference, and later adds and removes change it.
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(RecycleViewBaseViewHolder holder, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // position is a data index, not a layout position: with a header, layout position 3 is
        // data index 2.
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** Puts a row back at a position (the order list removes an order's row, then this renews it). */
    public void updateData(int position, T item) {
        // Inserts rather than replaces, shifting every later row down by one.
        mData.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * Asks the listener for more data each time the last data row is shown; null asks no one.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footer) {
        // Setting the same footer again returns early, so repeated calls cause no rebind.
        if (mFooterView == footer) return;
        mFooterView = footer;
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        setFooterView(null);
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 5 rows and a footer give 7 items.
        return headerCount() + mData.size() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        // Any position after the data is the footer, for example position 6 with a header and 5
        // rows.
        if (position - headerCount() >= mData.size()) return TYPE_FOOTER;
        return 0;
    }

    @Override
    public RecycleViewBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = mHeaderView;
        } else if (viewType == TYPE_FOOTER) {
            view = mFooterView;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        }
        // The header and footer are single views, taken back from a list they were last shown in.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return new RecycleViewBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecycleViewBaseViewHolder holder, int position) {
        // Header and footer views are filled by their owners, so only data rows are bound here.
        if (getItemViewType(position) != 0) return;
        int index = position - headerCount();
        convert(holder, mData.get(index));
        // The request fires on every bind of the last row, so scrolling that row back into view
        // sends the listener another request.
        if (index == mData.size() - 1 && mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
