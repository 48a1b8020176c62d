/*
 * Shows a fixed grid of three personal-service entries, each built from a label and an icon taken
 * from two parallel static arrays by adapter position. The host passes in a notification count and
 * a certification flag through updateData. The second entry shows a certification label and the
 * third shows a badge with the count. Tapping an entry opens a web page in a web view through
 * IntentUtil, chosen by the position captured at bind time. updateData only stores the values, so
 * the caller must notify the adapter before they appear.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.utils.IntentUtil;
import com.jauker.widget.BadgeView;

public class MineServiceAdapter extends RecyclerView.Adapter<MineServiceAdapter.ViewHolder> {

    /**
     * These labels and the icons on the next line are parallel: index i in both describes the same
     * entry, and getItemCount uses this array's length, so both must keep the same size and order.
     */
    private static final String[] MINE_SERVICE_TEXT = {"我的预约", "我的服务主页", "我的订单"};
    private static final int[] MINE_SERVICE_IMAGE = {R.drawable.icon_mine_order, R.drawable.icon_mine_service, R.drawable.icon_service_take_order};

    private Context mContext;
    /**
     * A single badge, created lazily by setNotifyNum and reused on every bind of the third entry.
     */
    BadgeView badgeView;
    private Integer notifyNum;
    /**
     * A value of 1 shows the certified label; any other value shows the uncertified one.
     */
    private int is_cert;

    public MineServiceAdapter(Context context) {
        this.mContext = context;
        this.notifyNum = 0;
        this.is_cert = 0;
    }

    private View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false)   ;
    }

    /**
     * The values are only stored here, not redrawn. The count is unboxed to int when passed to
     * setNotifyNum, so it must not be null.
     */
    public void updateData(Integer nofityNum, int is_cert) {
        this.notifyNum = nofityNum;
        this.is_cert = is_cert;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.gridneighservice);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textMineNeigh.setText(MINE_SERVICE_TEXT[position]);
        holder.imageMineNeigh.setImageResource(MINE_SERVICE_IMAGE[position]);
        // Holders are recycled, so a holder that last showed position 1 may still have a visible
        // flag; every other position hides it explicitly.
        if (position == 1) {
            holder.textIdentifyFlag.setVisibility(View.VISIBLE);
            holder.textIdentifyFlag.setText(is_cert == 1 ? "已认证" : "未认证");
        } else {
            holder.textIdentifyFlag.setVisibility(View.GONE);
        }
        if (position == 2) {
            setNotifyNum(holder.itemNeighImage, notifyNum);
        }
        // The switch maps the bound position to a page; any position other than 0, 1 or 2 does
        // nothing on click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position) {
                    case 0:
                        IntentUtil.redirectWebView(mContext, "我的预约", "https://h5.service.example/my_appointments.html", false, "", "");
                        break;
                    case 1:
                        IntentUtil.redirectWebView(mContext, "我的服务主页", "https://h5.service.example/my_service_index.html", false, "", "");
                        break;
                    case 2:
                        IntentUtil.redirectWebView(mContext, "我的接单", "https://h5.service.example/my_orders.html", false, "", "");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return MINE_SERVICE_TEXT.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemNeighImage;
        ImageView imageMineNeigh;
        TextView textMineNeigh;
        TextView textIdentifyFlag;

        public ViewHolder(View view) {
            super(view);
            itemNeighImage = (RelativeLayout) view.findViewById(R.id.item_neigh_image);
            imageMineNeigh = (ImageView) view.findViewById(R.id.image_mine_neigh);
            textMineNeigh = (TextView) view.findViewById(R.id.text_mine_neigh);
            textIdentifyFlag = (TextView) view.findViewById(R.id.text_identify_flag);
        }
    }

    /**
     * For example, num 5 attaches the badge to the given layout and shows "5". Zero or a negative
     * count hides the badge but keeps the instance for the next bind.
     */
    private void setNotifyNum(View view, int num) {
        if(badgeView==null) {
            badgeView = new BadgeView(mContext);
        }
        if (num > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setTargetView(view);
            badgeView.setText(num+"");

        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

}
