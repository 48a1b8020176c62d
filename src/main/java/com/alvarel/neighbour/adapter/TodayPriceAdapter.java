/*
 * Shows FloorItemBean entries as fixed-size price cards, each with an image, a product title and
 * prices parsed from the sub_title string. Card and image sizes are computed once from the screen
 * width in the constructor and applied on every bind. setData stores the list reference; until it
 * is set, getItemCount is zero. Tapping a card passes its position to the listener.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.DeviceManager;

import java.util.ArrayList;

public class TodayPriceAdapter extends RecyclerView.Adapter<TodayPriceAdapter.TodayPriceViewHolder> {

    Context context;
    ArrayList<FloorItemBean> arrayList;
    onClickListener onClickListener;
    public TodayPriceAdapter(Context context,onClickListener listener){
        this.context=context;
        this.onClickListener =listener;
        int screenWidth = DeviceManager.getScreenWidth(context);
        // The card is 218/750 of the screen width, and its height keeps a 218:330 ratio. A 1080 px
        // screen gives a width of 313 and a height of 313*330/218 = 473.
        item_with = screenWidth*218/750;
        item_height = item_with*330/218;
        // The image takes 214/218 of the card width and keeps a 214:210 ratio. For a 313 px card
        // this is 307 wide and 307*210/214 = 301 tall.
        image_with = item_with*214/218;
        image_height = image_with*210/214;
    }
    int item_height ;
    int item_with ;
    int image_with;
    int image_height ;

    public void setData(ArrayList<FloorItemBean> arrayList){
        this.arrayList=arrayList;
    }
    @Override
    public TodayPriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_price, parent, false);
        return new TodayPriceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (arrayList!=null){
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(TodayPriceViewHolder holder, final int position) {

        // DiskCacheStrategy.SOURCE caches the original downloaded data rather than the transformed
        // result. The iv_jinri drawable appears if the load fails.
        Glide.with(context)
                .load(arrayList.get(position).getImg())
                .error(R.drawable.iv_jinri)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.iv_image);
        holder.tv_productname.setText(arrayList.get(position).getTitle());
        String sub_title = arrayList.get(position).getSub_title();
        // With a null sub_title both price views are hidden; sizing and the click listener are
        // always applied.
        if (sub_title!=null){
            // One token shows only the new price; two tokens are read as new price then old price.
            // Other counts hide both price views.
            String[] ss = sub_title.split(" ");
            // For example, "12.9 19.9" splits into two tokens, giving a new price of 12.9 and an
            // old price of 19.9. An empty sub_title splits into one empty token, so an empty new
            // price shows. Because the split uses a single space, double spaces create extra empty
            // tokens and fall into the hide-both branch.
            if (ss.length==1){
                holder.tv_oldprice.setVisibility(View.GONE);
                holder.tv_newprice.setVisibility(View.VISIBLE);
                holder.tv_newprice.setText(ss[0]);
            }else if (ss.length==2){
                holder.tv_oldprice.setVisibility(View.VISIBLE);
                holder.tv_newprice.setVisibility(View.VISIBLE);
                holder.tv_oldprice.setText(ss[1]);
                holder.tv_newprice.setText(ss[0]);
            }else{
                holder.tv_oldprice.setVisibility(View.GONE);
                holder.tv_newprice.setVisibility(View.GONE);
            }
        }else{
            holder.tv_oldprice.setVisibility(View.GONE);
            holder.tv_newprice.setVisibility(View.GONE);
        }
            // The card and image sizes are reapplied on each bind from the constructor values;
            // they are not affected by which price branch ran.
            ViewGroup.LayoutParams layoutParams_2 = holder.rl_item.getLayoutParams();
            layoutParams_2.height=item_height;
            layoutParams_2.width=item_with;
            holder.rl_item.setLayoutParams(layoutParams_2);

            ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
            layoutParams.height = image_height;
            layoutParams.width=image_with;
            holder.iv_image.setLayoutParams(layoutParams);

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null){
                        onClickListener.onClick(position);
                    }
                }
            });
            // Overwrites the paint flags on every bind, leaving only strike-through and
            // anti-aliasing, so the old price always draws with a line through it.
            holder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    class TodayPriceViewHolder extends RecyclerView.ViewHolder{


        ImageView iv_image;
        TextView tv_productname,tv_oldprice,tv_newprice;
        RelativeLayout rl_item;

        public TodayPriceViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_productname = (TextView) view.findViewById(R.id.tv_productname);
            tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);
            tv_newprice = (TextView) view.findViewById(R.id.tv_newprice);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    public interface onClickListener{
        void onClick(int position);
    }
}
