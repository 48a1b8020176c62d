/*
 * Item decoration that gives each RecyclerView child fixed inset offsets on all four sides, either
 * one value for every side or four separate ones.
 */
package com.alvarel.idoru.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    private int left;
    private int right;
    private int bottom;
    private int top;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default implementation zeroes outRect; every side is then overwritten with the
        // stored values.
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = left;
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.top = top;
    }

    public SpaceItemDecoration(int space) {
        this.top = space;
        this.bottom = space;
        this.right = space;
        this.left = space;
    }

    /**
     * Parameter order is left, right, bottom, top, which differs from Rect's left, top, right,
     * bottom.
     */
    public SpaceItemDecoration(int left, int right, int bottom, int top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }

}
