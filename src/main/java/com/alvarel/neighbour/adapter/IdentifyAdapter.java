/*
 * Fills a RadioAdapter row with the title of its IdentifyItem, after the base class's own binding
 * has run.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;

import com.alvarel.neighbour.entity.IdentifyItem;

import java.util.List;

public class IdentifyAdapter extends RadioAdapter<IdentifyItem> {
    public IdentifyAdapter(Context context, List<IdentifyItem> mItems) {
        super(context, mItems);
    }

    @Override
    public void onBindViewHolder(RadioAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.mText.setText(mItems.get(position).getTitle());
    }
}
