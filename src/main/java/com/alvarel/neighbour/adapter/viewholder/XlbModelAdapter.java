/*
 * Adds nothing to HeaderModelAdapter: the constructor passes the context and the click listener
 * straight through, so all behaviour is the parent's.
 */
package com.alvarel.neighbour.adapter.viewholder;

import android.content.Context;
import com.alvarel.neighbour.adapter.HeaderModelAdapter;

/**
 * The 喜乐邦 service grid: the same grid of entries as the home page's HeaderModelAdapter.
 */
public class XlbModelAdapter extends HeaderModelAdapter {
    public XlbModelAdapter(Context context, OnClickListener clickListener) {
        super(context, clickListener);
    }
}
