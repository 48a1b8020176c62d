/*
 * Vertical-by-default LinearLayoutManager whose only change wraps onLayoutChildren in a catch.
 */
package com.alvarel.neighbour.widget.recyclerView.LayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that skips a layout pass instead of crashing when the adapter's
 * data changed without a matching notify (the lists here replace their data and notify later).
 */
public class ChLinearLayoutManager extends LinearLayoutManager {
    public ChLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException here ends that pass early; any other exception still
            // propagates.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // RecyclerView's "Inconsistency detected"; the next notify lays the list out again.
        }
    }
}
