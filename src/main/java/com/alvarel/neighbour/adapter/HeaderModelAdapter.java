/*
 * Shows HomeModelBean entries as rows with an icon loaded by Glide and a name, and hands a tapped
 * row's position to the listener given at construction. Data arrives later through
 * setHomeModelData, and the list has no rows until then.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.home.HomeModelBean;

import java.util.ArrayList;

public class HeaderModelAdapter extends RecyclerView.Adapter<HeaderModelAdapter.HeaderModelHolder> {
    OnClickListener onClickListener;
    ArrayList<HomeModelBean> arrayList;
    Context context;

    public HeaderModelAdapter(Context c, OnClickListener clickListener) {
        context = c;
        onClickListener = clickListener;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the change to show.
     */
    public void setHomeModelData(ArrayList<HomeModelBean> data) {
        arrayList = data;
    }

    @Override
    public HeaderModelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_model, parent, false);
        return new HeaderModelHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderModelHolder holder, final int position) {
        // fitCenter scales the whole icon to fit inside the ImageView without cropping it.
        Glide.with(context).load(arrayList.get(position).getIcon()).fitCenter().into(holder.iv_model);
        holder.tv_model_name.setText(arrayList.get(position).getName());
        // The position is captured when the row is bound, and a null listener makes taps do
        // nothing.
        holder.ll_home_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.OnClicklistener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so binding never runs before data is set.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    class HeaderModelHolder extends RecyclerView.ViewHolder {
        TextView tv_model_name;
        ImageView iv_model;
        LinearLayout ll_home_model;

        public HeaderModelHolder(View itemView) {
            super(itemView);
            tv_model_name = (TextView) itemView.findViewById(R.id.tv_model_name);
            iv_model = (ImageView) itemView.findViewById(R.id.iv_model);
            ll_home_model = (LinearLayout) itemView.findViewById(R.id.ll_home_model);
        }
    }

    /**
     * Callback for a tapped row, given the row position from its last bind.
     */
    public interface OnClickListener {
        public void OnClicklistener(int position);
    }
}
