/*
 * Shows a list of strings in a RecyclerView, one TextView per entry, and reports the tapped
 * entry's position to the OnItemClick callback given at construction. Data comes from setData,
 * which only swaps the list reference.
 */
package com.alvarel.idoru.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvarel.idoru.R;

import java.util.ArrayList;

/**
 * @Description 选择列表adpter
 */

public class SelectOneAdapter extends RecyclerView.Adapter<SelectOneAdapter.SelectOneViewHolder> {

    OnItemClick onItemClick;
    Context context;
    private ArrayList<String> arrayList;

    public SelectOneAdapter(Context context, OnItemClick onItemClick) {

        this.context = context;
        this.onItemClick = onItemClick;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh such as
     * notifyDataSetChanged for the new strings to appear.
     */
    public void setData(ArrayList<String> strings) {
        this.arrayList = strings;
    }

    @Override
    public SelectOneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_one, null);
        SelectOneViewHolder viewHolder = new SelectOneViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectOneViewHolder holder, int position) {

        // The listener is replaced on each bind and reports the position passed to that bind. With
        // a null callback, taps do nothing.
        holder.tv_item.setText(arrayList.get(position));
        holder.tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.setOnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as for an empty one.
        return arrayList != null && arrayList.size() != 0 ? arrayList.size() : 0;
    }

    class SelectOneViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item;

        public SelectOneViewHolder(View itemView) {
            super(itemView);
            tv_item = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }


    /**
     * Receives the adapter position of the tapped entry.
     */
    public interface OnItemClick {
        void setOnItemClick(int position);
    }
}
