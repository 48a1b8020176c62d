/*
 * Headers are registered with addHeaderView and take positions 0 to n-1, followed by every inner
 * row. View type, creation, binding and count all check the position or type against the header
 * list first and otherwise pass to the inner adapter with the position shifted back by n.
 * Subclasses bind each header through onBindHeaderHolder, using its position, layout and data.
 */
package com.alvarel.idoru.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows, each a layout with a data object, before the rows of an inner adapter. The
 * header's layout id is its view type; subclasses bind the headers in onBindHeaderHolder. Inner
 * rows keep their own positions in the inner adapter, shifted by the header count here.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * These two lists run in parallel, so index i of each belongs to header i.
     */
    private final List<Integer> mHeaderLayouts = new ArrayList<>();
    private final List<Object> mHeaderDatas = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    /**
     * Headers appear in the order they are added. The same layout may be added twice, each time
     * with its own data. Nothing notifies the RecyclerView, so headers should be added before the
     * adapter is attached, or followed by a notify call.
     */
    public void addHeaderView(int layoutId, Object data) {
        mHeaderLayouts.add(layoutId);
        mHeaderDatas.add(data);
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    @Override
    public int getItemViewType(int position) {
        // For a header, the view type is its layout id.
        if (position < mHeaderLayouts.size()) return mHeaderLayouts.get(position);
        return mInnerAdapter.getItemViewType(position - mHeaderLayouts.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type equal to a header layout id is inflated as a header. The inner adapter's
        // view types must therefore never equal any header layout id, or its rows would get header
        // holders.
        if (mHeaderLayouts.contains(viewType)) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < mHeaderLayouts.size()) {
            // The cast holds because header types are always created as this ViewHolder class.
            onBindHeaderHolder((ViewHolder) holder, position, mHeaderLayouts.get(position), mHeaderDatas.get(position));
        } else {
            // With 2 headers, for example, position 5 binds inner row 3.
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderLayouts.size());
        }
    }

    @Override
    public int getItemCount() {
        // With no headers, this adapter matches the inner adapter row for row.
        return mHeaderLayouts.size() + mInnerAdapter.getItemCount();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public View getConvertView() {
            return itemView;
        }
    }
}
