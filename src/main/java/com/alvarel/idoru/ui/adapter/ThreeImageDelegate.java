/*
 * Item delegate for ads flagged as a three-image block. The item's nested ad list supplies the
 * pictures: entries 0, 1 and 2 go to the left, upper right and lower right image views, each
 * loaded with Glide and given a click that opens that entry's own jump content.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ThreeImageDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isThreeImageType();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        ImageView iv_left = (ImageView) holder.getView(R.id.imageView37);
        ImageView iv_right_up = (ImageView) holder.getView(R.id.imageView39);
        ImageView iv_right_bottom = (ImageView) holder.getView(R.id.imageView38);
        Context mContext = holder.getConvertView().getContext();
        // Entries past index 2 match no case and are skipped; with fewer than three entries the
        // remaining views are not touched in this bind, so they keep whatever was set on them
        // before.
        for (int i = 0; i < adListBean.getAd_list().size(); i++) {
            // Each iteration declares its own effectively final entry, so every click lambda
            // captures the ad for its slot rather than the last one in the loop.
            AddResponse.ResultBean.AdListBean adListBean1 = adListBean.getAd_list().get(i);
            switch (i) {
                case 0:
                    Glide.with(mContext).load(adListBean1.getImage()).into(iv_left);
                    iv_left.setOnClickListener(v -> {
                        AdJump2ActivityUtils.parseStr2Intent(mContext, adListBean1.getJump_content());
                    });
                    break;
                case 1:
                    Glide.with(mContext).load(adListBean1.getImage()).into(iv_right_up);
                    iv_right_up.setOnClickListener(v -> {
                        AdJump2ActivityUtils.parseStr2Intent(mContext, adListBean1.getJump_content());
                    });
                    break;
                case 2:
                    Glide.with(mContext).load(adListBean1.getImage()).into(iv_right_bottom);
                    iv_right_bottom.setOnClickListener(v -> {
                        AdJump2ActivityUtils.parseStr2Intent(mContext, adListBean1.getJump_content());
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_three_image;
    }
}
