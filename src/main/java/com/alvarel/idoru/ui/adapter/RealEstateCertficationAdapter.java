/*
 * RecyclerView adapter that renders a tenant's house list, one row per property. Each row shows
 * the community name, a default marker unless is_default prints as "0", and a status label whose
 * text, background and text colour depend on the status string. Rows with status "pass" or
 * "verify" get an address title built by settitle, while any other status puts the failure label
 * into the title as well. A fixed building icon is loaded into every row.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RealEstateCertficationAdapter extends CommonAdapter<HouseListResponseFromTenant.ResultBean> {


    public RealEstateCertficationAdapter(Context context, int layoutId, List<HouseListResponseFromTenant.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, HouseListResponseFromTenant.ResultBean resultBean, int position) {
        holder.setText(R.id.tv_sub_title, resultBean.getCommunity_name());
        // is_default goes through String.valueOf before the comparison, so only a value whose text
        // is exactly "0" hides the marker.
        if ("0".equals(String.valueOf(resultBean.getIs_default()))) {
            holder.setVisible(R.id.imageView31, false);
        } else {
            holder.setVisible(R.id.imageView31, true);
        }
        // Calling equals on the literal keeps a null status from throwing; null and any status
        // other than "pass" or "verify" fall to the last branch.
        if ("pass".equals(resultBean.getStatus())) {
            holder.setText(R.id.tv_is_verfiy, "已认证");
            holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.btn_bottom_gray);
            holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
            holder.setVisible(R.id.image_vip, true);
            settitle(holder, resultBean);
        } else if ("verify".equals(resultBean.getStatus())) {
            holder.setText(R.id.tv_is_verfiy, "审核中");
            holder.setVisible(R.id.image_vip, false);
            holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.white);
            holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
            settitle(holder, resultBean);
        } else {
            holder.setText(R.id.tv_is_verfiy, "未通过审核");
            holder.setVisible(R.id.image_vip, false);
            holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.white);
            holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
            holder.setText(R.id.tv_title, "未通过审核");
        }
        // The icon is a local drawable resource, the same for every row regardless of status.
        Glide.with(holder.getConvertView().getContext()).load(R.drawable.icon_building).into((ImageView) holder.getView(R.id.image));
    }

    /**
     * Builds the title as the building name with its suffix, then appends unit and house names
     * when present; building "3", unit "2", house "101" gives "3栋2101". With no building name the
     * title is cleared, even if unit or house are set.
     */
    private void settitle(com.zhy.adapter.recyclerview.base.ViewHolder holder, HouseListResponseFromTenant.ResultBean resultBean) {
        TextView textView = holder.getView(R.id.tv_title);
        if (!TextUtils.isEmpty(resultBean.getBuilding_name())) {
            textView.setText(String.format("%s栋", resultBean.getBuilding_name()));
            if (!TextUtils.isEmpty(resultBean.getUnit_name())) {
                textView.append(resultBean.getUnit_name());
            }
            if (!TextUtils.isEmpty(resultBean.getHouse_name())) {
                textView.append(resultBean.getHouse_name());
            }
        } else {
            textView.setText("");
        }
    }
}
