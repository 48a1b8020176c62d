/*
 * Shows parking payment history, one row per PayHistoryBean, with the payment time and the fee
 * after the currency string resource. getItem returns the bean at a position and getItemId returns
 * the position itself. Each getView call inflates a fresh row and does not reuse the view it is
 * given.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.entity.park.PayHistoryBean;
import com.alvarel.idoru.utils.TimeUtil;

import java.util.List;

public class ParkingHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<PayHistoryBean> payHistoryBeanList;
    private LayoutInflater inflater;

    public ParkingHistoryAdapter(Context context, List<PayHistoryBean> payHistoryBeanList) {
        this.context = context;
        this.payHistoryBeanList = payHistoryBeanList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return payHistoryBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return payHistoryBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PayHistoryBean bean = payHistoryBeanList.get(position);
        View rootView = inflater.inflate(R.layout.item_history_pay, viewGroup, false);

        TextView timeTv = (TextView) rootView.findViewById(R.id.time_tv);
        TextView moneyTv = (TextView) rootView.findViewById(R.id.money_tv);

        // paid_at gets "000" appended, multiplying it by 1000 as text, for example "1500000000"
        // becomes "1500000000000", before long2Date formats it.
        timeTv.setText(TimeUtil.long2Date(bean.getPaid_at() + "000"));
        // The fee is concatenated as it is after the rmb string with no number formatting, so a
        // fee of "12.5" is shown as the prefix followed by "12.5".
        moneyTv.setText(context.getResources().getString(R.string.rmb) + bean.getFee());

        return rootView;
    }

}
