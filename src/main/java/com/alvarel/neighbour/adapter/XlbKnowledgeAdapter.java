/*
 * Binds FloorItemBean entries to cards that show an image, a title and the sub_title text. The
 * image width is half of the screen width left after fixed dp gaps, so each card fills half of the
 * usable row. Sizes are computed once in the constructor and applied on each bind. The list comes
 * through setData, and a tap on a card passes its position to the listener.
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
import com.alvarel.idoru.utils.HelpUtil;

import java.util.ArrayList;

public class XlbKnowledgeAdapter extends RecyclerView.Adapter<XlbKnowledgeAdapter.XlbKnowledgeViewHolder> {

    Context context;
    ArrayList<FloorItemBean> arrayList;
    onClickListener onClickListener;
    public XlbKnowledgeAdapter(Context context,onClickListener listener){
        this.context=context;
        this.onClickListener =listener;
        int screenWidth = DeviceManager.getScreenWidth(context);
        // Subtracts four 3dp gaps and two 10dp margins, then halves the result. On a 1080 px
        // screen where 3dp is 9 px and 10dp is 30 px, this gives (1080 - 36 - 60) / 2 = 492.
        int with = (screenWidth-4*HelpUtil.dip2px(context,3)-HelpUtil.dip2px(context,10)*2)/2;
        this.with=with;
        // Keeps a 561:315 ratio for the image; 492*315/561 = 276.
        height = with*315/561;
    }
    int height ;
    int with ;

    public void setData(ArrayList<FloorItemBean> arrayList){
        this.arrayList=arrayList;
    }
    @Override
    public XlbKnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xlb_home, parent, false);
        return new XlbKnowledgeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(XlbKnowledgeViewHolder holder, final int position) {

        // Applies the precomputed size on every bind so recycled holders keep the same image box.
        ViewGroup.LayoutParams layoutParams = holder.iv_image.getLayoutParams();
        layoutParams.width=with;
        layoutParams.height=height;
        holder.iv_image.setLayoutParams(layoutParams);

        // iv_xlb_knowledge_default appears when the image load fails.
        Glide.with(context)
                .load(arrayList.get(position).getImg())
                .centerCrop()
                .error(R.drawable.iv_xlb_knowledge_default)
                .into(holder.iv_image);
        holder.tv_title.setText(arrayList.get(position).getTitle());
        // The item's sub_title is shown in the tv_see_num view.
        holder.tv_see_num.setText(arrayList.get(position).getSub_title());

        // The listener captures the position from this bind and is replaced when the holder is
        // bound again.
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
        // A null list counts as zero items, so the view shows nothing before setData.
        if (arrayList!=null){
            return arrayList.size();
        }
        return 0;
    }

    class XlbKnowledgeViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_image;
        TextView tv_title,tv_see_num;
        LinearLayout ll_item;
        public XlbKnowledgeViewHolder(View view) {
            super(view);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_see_num = (TextView) view.findViewById(R.id.tv_see_num);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
        }
    }

    public interface onClickListener{
        void onClick(int position);
    }
}
