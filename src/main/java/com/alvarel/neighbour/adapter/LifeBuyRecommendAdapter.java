/*
 * Shows recommended FloorItemBean entries as full-width images only, with the height fixed at
 * 513/1242 of the screen width. A tapped image's position is reported to the listener. Data comes
 * through setData, and no rows show while it is null.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.DeviceManager;

import java.util.ArrayList;

public class LifeBuyRecommendAdapter extends RecyclerView.Adapter<LifeBuyRecommendAdapter.LifeBuyRecommendViewHolder> {
    Context context;
    ArrayList<FloorItemBean> arrayList;
    onClickListener onClickListener;
    int screenwith,height;
    public LifeBuyRecommendAdapter(Context c, LifeBuyRecommendAdapter.onClickListener listener) {
        context = c;
        onClickListener=listener;
        screenwith = DeviceManager.getScreenWidth(context);
        // With a 1080-pixel screen, 1080*513 = 554040, and 554040/1242 gives 446 after integer
        // truncation.
        height=screenwith*513/1242;
    }
    public void setData(ArrayList<FloorItemBean> data) {
        // Only swaps the reference; notify the adapter after calling this.
        arrayList = data;
    }
    @Override
    public LifeBuyRecommendAdapter.LifeBuyRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_life_buy, parent, false);
        return new LifeBuyRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LifeBuyRecommendAdapter.LifeBuyRecommendViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
        layoutParams.width=screenwith;
        layoutParams.height=height;
        holder.iv_image.setLayoutParams(layoutParams);
        // The click goes on the image itself, since the holder keeps only that view. The position
        // is fixed at bind time, and a null listener ignores the tap.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(position);
                }

            }
        });
       // centerCrop fills the sized box, and a failed load shows the recommend default drawable.
       Glide.with(context).load(arrayList.get(position).getImg()).centerCrop().error(R.drawable.iv_lifebuy_recommend_default).into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }
    class LifeBuyRecommendViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        public LifeBuyRecommendViewHolder(View itemView) {
            super(itemView);
            iv_image=(ImageView)itemView.findViewById(R.id.iv_image);
        }
    }
    public interface onClickListener {
            void onClick(int position);
    }
}
