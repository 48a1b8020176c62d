/*
 * Lists visitor invitations, one row each with the invitee name, the end time, a status icon
 * chosen from the status string, and a payment badge. Cancelled and expired rows are greyed out,
 * with their arrow and payment badge hidden. Tapping the badge opens InvitationPayActivity with
 * the invitation's token, but only when the status is "4" and the invitation needs payment.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.activity.InvitationPayActivity;
import com.alvarel.neighbour.entity.invitation.ItemInvitationBean;

import java.util.List;

public class InvitationAdapter extends BaseAdapter {

    private Context context;
    private List<ItemInvitationBean> list;
    private LayoutInflater  inflater;

    public InvitationAdapter(Context context,List<ItemInvitationBean> list) {
        this.context=context;
        this.list=list;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ItemInvitationBean mItemInvitationBean=list.get(position);
        View view=convertView;
        // Any exception while building the row is logged and swallowed. Whatever view was reached
        // is returned, which is convertView itself if inflation fails.
        try{
            // Each call inflates a fresh row and drops convertView, so no state from a recycled
            // row can leak in.
            view=inflater.inflate(R.layout.itemvisitorinvitation,parent,false);
            TextView name_tv= (TextView) view.findViewById(R.id.name_tv);
            TextView end_time_tv= (TextView) view.findViewById(R.id.end_time_tv);
            RelativeLayout content_rl= (RelativeLayout) view.findViewById(R.id.content_rl);
            TextView payment_tv= (TextView) view.findViewById(R.id.payment_tv);
            TextView time_hint_tv= (TextView) view.findViewById(R.id.time_hint_tv);
            ImageView arrow_iv= (ImageView) view.findViewById(R.id.arrow_iv);
            ImageView statud_iv= (ImageView) view.findViewById(R.id.statud_iv);
            name_tv.setText(mItemInvitationBean.getInvitee_name());
            end_time_tv.setText(mItemInvitationBean.getInvitee_end());
            // These defaults are set before the switch, so each status case only changes what
            // differs from a normal row.
            content_rl.setBackgroundColor(context.getResources().getColor(R.color.white));
            payment_tv.setBackgroundResource(R.drawable.icon_not_need_pay);
            name_tv.setTextColor(context.getResources().getColor(R.color.activity_title));
            end_time_tv.setTextColor(context.getResources().getColor(R.color.activity_cart_freight));
            time_hint_tv.setTextColor(context.getResources().getColor(R.color.activity_cart_freight));
            arrow_iv.setVisibility(View.VISIBLE);
            payment_tv.setVisibility(View.VISIBLE);

            // A string switch compares with equals, so a null status throws here and is caught
            // below, with the name, end time and defaults already set. A status that matches no
            // case keeps the defaults and gets no status icon.
            switch (mItemInvitationBean.getStatus()){

                case"-1"://已取消
                    name_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    end_time_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    time_hint_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    statud_iv.setBackgroundResource(R.drawable.icon_cancel);
                    arrow_iv.setVisibility(View.GONE);
                    payment_tv.setVisibility(View.GONE);

                    break;
                case"1"://未发送
                    statud_iv.setBackgroundResource(R.drawable.icon_no_send);

                    break;
                case"2"://已过期
                    name_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    end_time_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    time_hint_tv.setTextColor(context.getResources().getColor(R.color.park_pay_grey));
                    statud_iv.setBackgroundResource(R.drawable.icon_overdue);
                    arrow_iv.setVisibility(View.GONE);
                    payment_tv.setVisibility(View.GONE);

                    break;
                case"3"://已发送
                    statud_iv.setBackgroundResource(R.drawable.icon_sended);

                    break;
                case"4":
                    statud_iv.setBackgroundResource(R.drawable.icon_used);
                    // Only status "4" can show the need-pay badge. Every other status keeps the
                    // not-need-pay background set above, and the grey cases hide it.
                    if(mItemInvitationBean.isNeed_payment()){
                        payment_tv.setBackgroundResource(R.drawable.icon_need_pay);
                    }

                    break;
                case"5"://已使用
                    statud_iv.setBackgroundResource(R.drawable.icon_used);

                    break;
            }


            // The listener is attached for every status, but the check inside only starts the pay
            // screen for status "4" with need_payment set; any other tap does nothing.
            payment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemInvitationBean.isNeed_payment()&&mItemInvitationBean.getStatus().equals("4")){
                        Intent intent=new Intent(context, InvitationPayActivity.class);
                        // The token is passed as the "token" extra, the only data this intent
                        // carries to InvitationPayActivity.
                        intent.putExtra("token",mItemInvitationBean.getToken());
                        context.startActivity(intent);
                    }
                }
            });

        }catch(Exception e){
            Log.e("InvitationAdapter",e.toString());
        }

        return view;
    }
}
