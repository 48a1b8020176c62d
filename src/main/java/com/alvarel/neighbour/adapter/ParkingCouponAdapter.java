/*
 * Backs a popup list of parking coupons and picks each row's layout from the coupon's back_type. A
 * value of "0" uses the coupon layout and shows the deduction amount. Any other value uses the
 * discount layout and shows the discount formatted with one decimal. Each row also shows the name,
 * the limit text, the validity range and, when the bean is checked, a translucent overlay.
 * updateItem redraws the rows after a caller changes a checked flag.
 */
package com.alvarel.neighbour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.idoru.entity.park.ParkCouponBean;
import com.alvarel.idoru.utils.DoubleUtil;
import com.alvarel.idoru.utils.TimeUtil;

import java.util.List;

public class ParkingCouponAdapter extends BaseAdapter {
    private Context context;
    private List<ParkCouponBean> list;
    private LayoutInflater inflater;

    public ParkingCouponAdapter(Context context, List<ParkCouponBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ParkCouponBean bean = list.get(position);

        View rootView;
        // equals is called on back_type, so it must be non-null. The same test is repeated below
        // to choose the amount text and must stay in step with this layout choice.
        if (bean.getBack_type().equals("0")) {
            rootView = inflater.inflate(R.layout.item_park_coupon_popwindow, viewGroup, false);
        } else {
            rootView = inflater.inflate(R.layout.item_park_discount_popwindow, viewGroup, false);
        }

        // These lookups run for both layouts, so each layout must define all five ids.
        TextView countTv = (TextView) rootView.findViewById(R.id.count_tv);
        TextView titleTv = (TextView) rootView.findViewById(R.id.title_tv);
        TextView conditionTv = (TextView) rootView.findViewById(R.id.condition_tv);
        TextView timeTv = (TextView) rootView.findViewById(R.id.time_tv);
        ImageView translucenceIv = (ImageView) rootView.findViewById(R.id.translucence_iv);

        if (bean.getBack_type().equals("0")) {
            countTv.setText(bean.getDeduct());
        } else {
            // The discount is parsed with Double.valueOf, so it must be a numeric string.
            countTv.setText(DoubleUtil.convert1dot(Double.valueOf(bean.getDiscount())));
        }
        // Appending "000" to each timestamp string multiplies it by 1000 as text, for example
        // "1500000000" becomes "1500000000000", before TimeUtil.getYMD formats it. The start and
        // end dates are joined with a hyphen.
        String start = TimeUtil.getYMD(bean.getTimestart() + "000") + "-" + TimeUtil.getYMD(bean.getTimeend() + "000");
        timeTv.setText(start);
        titleTv.setText(bean.getName());
        conditionTv.setText(bean.getLimitstr());

        if (list.get(position).isChecked()) {
            translucenceIv.setVisibility(View.VISIBLE);
        } else {
            translucenceIv.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Call this after changing a bean's checked flag so that its overlay is shown or hidden.
     */
    public void updateItem() {
        notifyDataSetChanged();
    }
}
