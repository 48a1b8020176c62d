/*
 * Shows FloorItemBean entries as full-width banner cards, each with an image and two lines of text
 * taken from the title and sub_title. The banner height is fixed once in the constructor from the
 * screen width and applied to each bound row. setData stores the list, getItemCount is zero while
 * it is null, and a tap on a card reports its position to the listener.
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

public class XlbRecommendAdapter extends RecyclerView.Adapter<XlbRecommendAdapter.XlbRecommendViewHolder> {


    Context context;
    ArrayList<FloorItemBean> list;
    onClickListener onClickListener;
    public XlbRecommendAdapter(Context context,onClickListener listener){
        this.context=context;
        this.onClickListener=listener;
        int screenWidth = DeviceManager.getScreenWidth(context);
        this.with=screenWidth;
        // The image spans the whole screen width at a 310/750 height ratio; a 1080 px screen gives
        // 1080*310/750 = 446.
        height = screenWidth*310/750;
    }

    int height ;
    int with ;
    public void setData(ArrayList<FloorItemBean> list){
        this.list=list;
    }
    @Override
    public XlbRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xlb_recommend, parent, false);
        return new XlbRecommendViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final XlbRecommendViewHolder holder, final int position) {

        // The width and height are set on every bind so a recycled holder keeps the banner
        // proportions.
        ViewGroup.LayoutParams layoutParams = holder.iv_recommendiamge.getLayoutParams();
        layoutParams.width=with;
        layoutParams.height=height;
        holder.iv_recommendiamge.setLayoutParams(layoutParams);

        // Unlike the other adapters in this package, no error drawable is set here.
        Glide.with(context)
                .load(list.get(position).getImg())
                .centerCrop()
                .into(holder.iv_recommendiamge);
        // title goes to the first text line and sub_title to the second.
        holder.tv_recommend_title_1.setText(list.get(position).getTitle());
        holder.tv_recommend_title_2.setText(list.get(position).getSub_title());

        // Each click reports the position captured at bind time, and only when a listener was
        // passed in.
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
        // Returns zero for a null list, so nothing is bound before setData.
        if (list!=null){
            return list.size();
        }
        return 0;
    }

    class XlbRecommendViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_recommendiamge;
        TextView tv_recommend_title_1,tv_recommend_title_2;
        LinearLayout ll_item;
        public XlbRecommendViewHolder(View view) {
            super(view);
            iv_recommendiamge = (ImageView) view.findViewById(R.id.iv_recommendiamge);
            tv_recommend_title_1 = (TextView) view.findViewById(R.id.tv_recommend_title_1);
            tv_recommend_title_2 = (TextView) view.findViewById(R.id.tv_recommend_title_2);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }


    public interface onClickListener{
        void onClick(int position);
    }
}
