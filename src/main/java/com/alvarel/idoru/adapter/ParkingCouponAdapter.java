/*
 * Shows parking coupons in a popup list, picking a deduction or a discount layout for each row by
 * the coupon's back_type. Each row shows the amount, name, limit text and validity span. A
 * translucent overlay marks coupons whose checked flag is set, and callers change that flag and
 * then call updateItem to redraw.
 */
package com.alvarel.idoru.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.TimeUtil;

import java.util.List;

public class ParkingCouponAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ParkCouponBean> list;

    public ParkingCouponAdapter(Context context, List<ParkCouponBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ParkCouponBean bean = list.get(position);
        // A back_type of "0" selects the deduction layout and any other value the discount layout.
        // Both layouts must contain every view id looked up below, since each is used without a
        // null check.
        if (bean.getBack_type().equals("0")) {
            convertView = inflater.inflate(R.layout.item_park_coupon_popwindow, parent, false);
        } else {
            convertView = inflater.inflate(R.layout.item_park_discount_popwindow, parent, false);
        }
        TextView count = (TextView) convertView.findViewById(R.id.count_tv);
        TextView title = (TextView) convertView.findViewById(R.id.title_tv);
        TextView condition = (TextView) convertView.findViewById(R.id.condition_tv);
        TextView time = (TextView) convertView.findViewById(R.id.time_tv);
        ImageView translucence = (ImageView) convertView.findViewById(R.id.translucence_iv);


        if (bean.getBack_type().equals("0")) {
            count.setText(bean.getDeduct());
        } else {
            // The discount string is parsed with Double.valueOf and then formatted by
            // DoubleUtil.convert1dot, so a non-numeric value throws NumberFormatException.
            count.setText(DoubleUtil.convert1dot(Double.valueOf(bean.getDiscount())));
        }
        // "000" is appended to each timestamp as text before formatting, which scales the value by
        // 1000. For example, a start of 1500000000 is passed as "1500000000000".
        time.setText(TimeUtil.getYMD(bean.getTimestart() + "000") + "-" + TimeUtil.getYMD(bean.getTimeend() + "000"));
        title.setText(bean.getName());
        condition.setText(bean.getLimitstr());
        if (list.get(position).isChecked()) {
            translucence.setVisibility(View.VISIBLE);
        } else
            translucence.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Only redraws the rows, so the checked flags read in getView must already be set on the
     * beans.
     */
    public void updateItem() {
        notifyDataSetChanged();
    }
}
