/*
 * Lists GeniusBean people as cards showing a round avatar, the nickname, the first skill name, a
 * service count and a star count. The constructor does no sizing; the card sizes come from
 * item_xlb_star alone. setData stores the list reference, and getItemCount returns zero for a null
 * or empty list. A tap on a card passes its position to the listener.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.cooperation.GeniusBean;
import com.alvarel.neighbour.entity.cooperation.SkillBean;
import com.alvarel.idoru.widget.CircalImageView;

import java.util.ArrayList;

public class XlbStarAdapter extends RecyclerView.Adapter<XlbStarAdapter.XlbStarViewHolder> {

    Context context;
    ArrayList<GeniusBean> arrayList;
    onClickListener onClickListener;
    public XlbStarAdapter(Context context,onClickListener listener){
        this.context=context;
        this.onClickListener=listener;
    }

    public void setData(ArrayList<GeniusBean> arrayList){
        this.arrayList=arrayList;
    }
    @Override
    public XlbStarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_xlb_star, parent, false);
        return new XlbStarViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(XlbStarViewHolder holder, final int position) {
        // Loads the avatar URL into the circular image view, falling back to ic_default_avatar
        // when loading fails.
        Glide.with(context)
                .load(arrayList.get(position).getAvatar())
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .into(holder.iv_userimage);
        holder.tv_username.setText(arrayList.get(position).getNickname());

        // getSkills may return null, which is handled below.
        ArrayList<SkillBean> skills = arrayList.get(position).getSkills();
        // Only the first skill is shown; with a null or empty skill list the flag text is left
        // empty.
        holder.tv_userflag.setText("");
        if (skills!=null){
            if (skills.size()!=0){
                String name = skills.get(0).getName();
                holder.tv_userflag.setText(name);
            }

        }
        // Prefixes a fixed label to the count through string concatenation, so the count is shown
        // as text.
        holder.tv_service_times.setText("服务次数："+arrayList.get(position).getService_count());

        // The star count is passed to setText as returned by getStar_count.
        holder.tv_score.setText(arrayList.get(position).getStar_count());

        // The listener uses the position captured here, and it fires only if a non-null listener
        // was passed to the constructor.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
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
        // Both a null list and an empty list give zero.
        if (arrayList!=null&&arrayList.size()!=0){
            return arrayList.size();
        }
        return 0;
    }

    /**
     * Looks up the card's views once per inflated row; the avatar view must be a CircalImageView
     * in the layout for the cast to work.
     */
    class XlbStarViewHolder extends RecyclerView.ViewHolder{
        CircalImageView iv_userimage;
        TextView tv_username,tv_userflag,tv_service_times,tv_score;
        RelativeLayout rl_item;
        public XlbStarViewHolder(View view) {
            super(view);
            iv_userimage = (CircalImageView) view.findViewById(R.id.iv_userimage);
            tv_username = (TextView) view.findViewById(R.id.tv_username);
            tv_userflag = (TextView) view.findViewById(R.id.tv_userflag);
            tv_service_times = (TextView) view.findViewById(R.id.tv_service_times);
            tv_score = (TextView) view.findViewById(R.id.tv_score);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Receives the clicked card's position in the list passed to setData.
     */
    public interface onClickListener{
        void onClick(int position);
    }
}
