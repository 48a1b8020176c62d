/*
 * Shows FloorItemBean entries as a title over a full-width banner image whose height keeps a fixed
 * 364:1242 ratio to the screen width. The size is worked out once in the constructor and applied
 * to every bound row before Glide loads the image. A tap on a row passes its position to the
 * listener.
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
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.DeviceManager;

import java.util.ArrayList;

public class LifeBuyHomeAdapter extends RecyclerView.Adapter<LifeBuyHomeAdapter.LifeBuyHomeViewHolder> {
    ArrayList<FloorItemBean> list;
    Context context;
    LifeBuyHomeAdapter.onClickListener onClickListener;
    int screenwith,height;
    public LifeBuyHomeAdapter(Context context, LifeBuyHomeAdapter.onClickListener listener) {
        this.context = context;
        onClickListener=listener;
        screenwith = DeviceManager.getScreenWidth(context);
        // Integer maths, multiplying before dividing: a 1080-pixel-wide screen gives 1080*364 =
        // 393120, and 393120/1242 is 316 after truncation.
        height=screenwith*364/1242;
    }
    /**
     * Only replaces the reference; the caller must notify the adapter to redraw.
     */
    public void setData(ArrayList<FloorItemBean> list) {
        this.list = list;
    }

    @Override
    public LifeBuyHomeAdapter.LifeBuyHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view= LayoutInflater.from(context).inflate(R.layout.item_lifebuy_home,parent,false);
        return new LifeBuyHomeViewHolder(view);
    }
    @Override
    public void onBindViewHolder(LifeBuyHomeAdapter.LifeBuyHomeViewHolder holder, final int position) {
        holder.tv_title.setText(list.get(position).getTitle());

        // The inflated row's layout params are edited in place and set back, so the image takes
        // the computed size before it loads.
        ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
        layoutParams.width=screenwith;
        layoutParams.height=height;
        holder.iv_image.setLayoutParams(layoutParams);
       // centerCrop fills the fixed box and crops any overflow, and a failed load shows the
       // default drawable.
       Glide.with(context).load(list.get(position).getImg())
               .centerCrop().error(R.drawable.iv_xlb_recoomend_default).into(holder.iv_image);
       holder.ll_item.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onClickListener!=null){
                   onClickListener.onClick(position);
               }
           }
       });
    }
    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class LifeBuyHomeViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView iv_image;
        LinearLayout ll_item;
        public LifeBuyHomeViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            iv_image=(ImageView)itemView.findViewById(R.id.iv_image);
            ll_item=(LinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
