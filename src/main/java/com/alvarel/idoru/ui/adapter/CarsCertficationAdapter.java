/*
 * Binds each registered car in a list. The title shows plate and colour, the subtitle shows brand
 * and model, and a badge shows the verification state. The car photo is loaded with Glide and
 * falls back to an icon. The badge and VIP icon depend on the server's verification string.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarsListResponse;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CarsCertficationAdapter extends CommonAdapter<CarsListResponse.ResultBean.ListBean> {

    public CarsCertficationAdapter(Context context, int layoutId, List<CarsListResponse.ResultBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CarsListResponse.ResultBean.ListBean item, int position) {
        holder.setText(R.id.tv_title, item.getLicense_plate() + "   " + item.getCar_color());
        // With no verification status, a toast is shown and binding stops, leaving the subtitle
        // and image unset for this row.
        if (TextUtils.isEmpty(item.getIs_verify())) {
            MyToast.showShortToast("服务器未返回审核状态");
            return;
        }
        // "1" means verified: grey badge, white text and VIP icon shown. "0" means pending: blue
        // text and VIP icon hidden. Any other value leaves the badge and icon as the view last had
        // them.
        switch (item.getIs_verify()) {
            case "1":
                holder.setText(R.id.tv_is_verfiy, "已认证");
                holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.btn_bottom_gray);
                holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
                holder.setVisible(R.id.image_vip, true);
                break;
            case "0":
                holder.setText(R.id.tv_is_verfiy, "审核中");
                holder.setVisible(R.id.image_vip, false);
                holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                break;
            default:
                break;
        }

        holder.setText(R.id.tv_sub_title, item.getCar_brand() + "  " + item.getCar_model());
        // Shows the placeholder icon if the car image fails to load.
        Glide.with(holder.getConvertView().getContext()).load(item.getCar_image()).error(R.drawable.icon_wzcx).into((ImageView) holder.getView(R.id.image));
    }
}
