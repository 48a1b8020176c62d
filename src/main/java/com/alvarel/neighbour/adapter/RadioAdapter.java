/*
 * Single-choice RecyclerView adapter whose rows are RadioButtons built in code. The chosen row is
 * kept as one index, and every bind sets each row's check state from it, so the choice survives
 * view recycling.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

/**
 * Single-choice list: each row is a radio button; tapping one checks it and unchecks the others.
 * Subclasses set the row text in onBindViewHolder after calling super.
 */
public class RadioAdapter<T> extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {
    protected Context mContext;
    protected List<T> mItems;
    /**
     * Index of the checked row. The start value, -1, checks no row.
     */
    private int mSelectedItem = -1;

    public RadioAdapter(Context context, List<T> items) {
        mContext = context;
        mItems = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton radio = new RadioButton(mContext);
        radio.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(radio);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind because a recycled button keeps the check state of the row it showed
        // before.
        holder.mText.setChecked(position == mSelectedItem);
        holder.mText.setOnClickListener(v -> {
            // Uses the holder's current position, not the captured position argument, which goes
            // stale when rows move. RecyclerView.NO_POSITION (-1) here leaves no row checked.
            mSelectedItem = holder.getAdapterPosition();
            // Rebinding every row is what unchecks the previously chosen one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mItems == null ? 0 : mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** The row's radio button, which also shows its text. */
        public final RadioButton mText;

        public ViewHolder(RadioButton itemView) {
            super(itemView);
            mText = itemView;
        }
    }
}
