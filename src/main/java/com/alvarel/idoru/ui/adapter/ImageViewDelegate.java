/*
 * Shows an ad item's image at full screen width and opens its jump content when tapped.
 * isForViewType selects only items whose isOneImage() is true, leaving other items to other
 * delegates.
 */
package com.alvarel.idoru.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.utils.DeviceManager;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Ad row of one full-width image, used for items where isOneImage() holds; a tap opens the item's
 * jump content.
 */
public class ImageViewDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isOneImage();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        ImageView iv_ad = holder.getView(R.id.iv_ad);
        // Same proportions as the image of OneImageAndTitleDelegate: screen width by 0.413 of it.
        int width = DeviceManager.getScreenWidth(iv_ad.getContext());
        // The size is set in code on each bind. For example, a width of 1080 gives a height of
        // (int) 446.04, which is 446.
        iv_ad.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.413)));
        // The image loads with the view's own context.
        Glide.with(iv_ad.getContext()).load(adListBean.getImage()).into(iv_ad);
        // The click handler is reset on every bind, so a reused row opens the jump content of its
        // current item.
        holder.getConvertView().setOnClickListener(
                v -> AdJump2ActivityUtils.parseStr2Intent(iv_ad.getContext(), adListBean.getJump_content()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ad_one_image;
    }
}
