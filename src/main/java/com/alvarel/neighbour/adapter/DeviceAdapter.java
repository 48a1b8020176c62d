/*
 * Lists LEDevice objects, one plain text row each showing the value of getDeviceAddr().
 */
package com.alvarel.neighbour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.bluelock.object.LEDevice;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's later changes to the list only show once the
     * adapter is notified.
     */
    private List<LEDevice> data;

    public DeviceAdapter(List<LEDevice> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null);

        // ViewHolder is abstract, so an empty anonymous subclass is enough, and rows are read
        // through itemView.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TextView) holder.itemView.findViewById(android.R.id.text1))
                .setText(data.get(position).getDeviceAddr());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
