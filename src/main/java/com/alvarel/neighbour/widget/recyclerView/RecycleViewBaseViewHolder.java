/*
 * Wraps one RecyclerView row so that views are found once and then reused. getView looks an id up
 * in a SparseArray and calls findViewById only on a miss, storing what it found. The setText,
 * setTextColor and setVisible calls made while binding a recycled row then skip the view-tree
 * search.
 */
package com.alvarel.neighbour.widget.recyclerView;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BaseQuickAdapter: finds the row's views by id once and keeps them.
 */
public class RecycleViewBaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecycleViewBaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type throws ClassCastException at
        // the caller's assignment or call, not here.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
    }

    /**
     * @param colorRes a colour resource, such as R.color.payment_green
     */
    public void setTextColor(int viewId, int colorRes) {
        // colorRes is turned into a colour int against the row's context; a plain colour int
        // passed here is not a valid resource id, and the lookup throws.
        this.<TextView>getView(viewId).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
    }

    /**
     * @param visibility View.VISIBLE, View.INVISIBLE or View.GONE
     */
    public void setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
