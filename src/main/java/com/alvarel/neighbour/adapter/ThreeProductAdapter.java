/*
 * Binds a list of FloorItemBean entries to a RecyclerView in which every row layout holds three
 * slots: one large image panel and two smaller square panels. The position of the item decides
 * which slot it appears in. The constructor works out all pixel sizes once from the screen width,
 * and onBindViewHolder pushes those same sizes onto every row it binds. setData only stores the
 * list reference, and getItemCount reports zero while no list is set. A click on any of the three
 * slot containers sends the bound position to the listener.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.neighbour.widget.MyTextView;
import com.alvarel.neighbour.widget.MyTextView2;

import java.util.ArrayList;

public class ThreeProductAdapter extends RecyclerView.Adapter<ThreeProductAdapter.ThreeProductViewHolder>{

    /**
     * Set by reference in setData and null until then; getItemCount treats null as an empty list.
     */
    ArrayList<FloorItemBean> list;
    Context context;
    /**
     * May be null; every click handler checks it before calling.
     */
    onClickListener onClickListener;
    public ThreeProductAdapter(Context context,onClickListener listener){
        this.context=context;
        this.onClickListener=listener;
        int screenWidth = DeviceManager.getScreenWidth(context);
        // Row height uses a 360/750 ratio of the screen width, with integer division truncating.
        // For example, a 1080 px screen gives 1080*360/750 = 518.
        item_height = screenWidth*360/750;
        // The large square image is 40% of the screen width minus two 15dp margins. If the screen
        // is 1080 px and dip2px(15) returns 45, the side is (int)(432.0 - 90) = 342.
        int image_with = (int) (screenWidth*0.4-HelpUtil.dip2px(context,15)*2);
        with=image_with;
        height=image_with;
        // The small squares take the row height minus four 7dp gaps and halve it, so two of them
        // plus the gaps add up to item_height. With 518 and a 7dp gap of 21 px, this gives (518 -
        // 84) / 2 = 217.
        height_image_2=(item_height-HelpUtil.dip2px(context,7)*4)/2;
        with_image_2=height_image_2;
    }

    /**
     * Feeds only height_image_2 in the constructor; no view is sized with it directly.
     */
    int item_height ;
    int height ;
    int with ;

    /**
     * with_image_2 always equals height_image_2, and onBindViewHolder sizes both small images from
     * height_image_2 alone.
     */
    int height_image_2 ;
    int with_image_2 ;

    public void setData(ArrayList<FloorItemBean> list){
        this.list=list;
    }

    @Override
    public ThreeProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root view's layout_ attributes from the XML are not
        // turned into layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_threeproduct, null);
        return  new ThreeProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThreeProductViewHolder holder, final int position) {
        // Every bind reapplies the same precomputed sizes by changing the existing LayoutParams
        // and setting them back on the view, which requests a new layout.
        ViewGroup.LayoutParams layoutParams = holder.iv_bigimage_1.getLayoutParams();
        layoutParams.width=with;
        layoutParams.height=height;
        holder.iv_bigimage_1.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams_2 = holder.iv_bigimage_2.getLayoutParams();
        layoutParams_2.width=height_image_2;
        layoutParams_2.height=height_image_2;
        holder.iv_bigimage_2.setLayoutParams(layoutParams_2);

        ViewGroup.LayoutParams layoutParams_3 = holder.iv_bigimage_3.getLayoutParams();
        layoutParams_3.width=height_image_2;
        layoutParams_3.height=height_image_2;
        holder.iv_bigimage_3.setLayoutParams(layoutParams_3);


        // Only the slot matching position % 3 gets an image and text; the other two slots are
        // cleared so a recycled holder shows nothing from its last item.
        Glide.clear(holder.iv_bigimage_1);
        Glide.clear(holder.iv_bigimage_2);
        Glide.clear(holder.iv_bigimage_3);
        holder.tv_title_1.setText("");
        holder.tv_mytext_1.setText("");
        holder.tv_title_2.setText("");
        holder.tv_mytext_2.setText("");
        holder.tv_title_3.setText("");
        holder.tv_mytext_3.setText("");
        // For example, position 4 gives 4 % 3 = 1, so that item fills the second slot and the
        // first and third stay blank.
        switch (position%3){
            case 0:
                Glide.with(context)
                        .load(list.get(position).getImg())
                        .centerCrop()
                        .error(R.drawable.jl_dapai)
                        .into(holder.iv_bigimage_1);
                holder.tv_title_1.setText(list.get(position).getSub_title());
                holder.tv_mytext_1.setText(list.get(position).getTitle());
                break;
            case 1:
                Glide.with(context)
                        .load(list.get(position).getImg())
                        .centerCrop()
                        .error(R.drawable.jl_dapai)
                        .into(holder.iv_bigimage_2);
                holder.tv_title_2.setText(list.get(position).getSub_title());
                holder.tv_mytext_2.setText(list.get(position).getTitle());
                break;
            case 2:
                Glide.with(context)
                        .load(list.get(position).getImg())
                        .centerCrop()
                        .error(R.drawable.jl_dapai)
                        .into(holder.iv_bigimage_3);
                holder.tv_title_3.setText(list.get(position).getSub_title());
                holder.tv_mytext_3.setText(list.get(position).getTitle());
                break;
            default:
                break;
        }
        // All three listeners capture the same final position from this bind, so even a blank slot
        // reports the item's position. Rebinding the holder replaces all three listeners.
        holder.ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(position);
                }
            }
        });
        holder.rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener!=null){
                    onClickListener.onClick(position);
                }
            }
        });
        holder.rl_3.setOnClickListener(new View.OnClickListener() {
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
        if (list!=null){
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the child views once per inflated row; each cast must match the widget type
     * declared in item_threeproduct.
     */
    class ThreeProductViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title_1,tv_title_2,tv_title_3;
        MyTextView tv_mytext_1;
        MyTextView2 tv_mytext_2,tv_mytext_3;
        ImageView iv_bigimage_1,iv_bigimage_2,iv_bigimage_3;
        LinearLayout ll_1;
        RelativeLayout rl_2,rl_3;

        public ThreeProductViewHolder(View view) {
            super(view);
            tv_title_1 = (TextView) view.findViewById(R.id.tv_title_1);
            tv_title_2 = (TextView) view.findViewById(R.id.tv_title_2);
            tv_title_3 = (TextView) view.findViewById(R.id.tv_title_3);
            tv_mytext_1 = (MyTextView) view.findViewById(R.id.tv_mytext_1);
            tv_mytext_2 = (com.alvarel.neighbour.widget.MyTextView2) view.findViewById(R.id.tv_mytext_2);
            tv_mytext_3 = (com.alvarel.neighbour.widget.MyTextView2) view.findViewById(R.id.tv_mytext_3);
            iv_bigimage_1 = (ImageView) view.findViewById(R.id.iv_bigimage_1);
            iv_bigimage_2 = (ImageView) view.findViewById(R.id.iv_bigimage_2);
            iv_bigimage_3 = (ImageView) view.findViewById(R.id.iv_bigimage_3);
            ll_1 = (LinearLayout) view.findViewById(R.id.ll_1);
            rl_2 = (RelativeLayout) view.findViewById(R.id.rl_2);
            rl_3 = (RelativeLayout) view.findViewById(R.id.rl_3);
        }
    }


    /**
     * Receives the adapter position of the clicked item, in the same index space as the list
     * passed to setData.
     */
    public interface onClickListener{
        void onClick(int position);
    }
}
