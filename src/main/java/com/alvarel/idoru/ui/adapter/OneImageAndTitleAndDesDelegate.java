/*
 * Item delegate for a multi-type ad list that claims items flagged as one image with title and
 * description. Each bind sizes the image to the full screen width at a fixed aspect ratio, sets
 * the title and content text, loads the image with Glide and makes the whole row open the item's
 * jump target.
 */
package com.alvarel.idoru.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.utils.DeviceManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OneImageAndTitleAndDesDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isOneImageAndTitleAndDes();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        final View iv_two_column = holder.getView(R.id.iv_ad);
        int width = DeviceManager.getScreenWidth(iv_two_column.getContext());
        // Height is 41.3% of the screen width, truncated to an int: a 1080-pixel-wide screen gives
        // a 1080 by 446 image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.413));
        iv_two_column.setLayoutParams(params);
        holder.setText(R.id.tv_title,adListBean.getTitle());
        holder.setText(R.id.tv_subtitle,adListBean.getContent());
        Glide.with(iv_two_column.getContext()).load(adListBean.getImage()).into((ImageView) holder.getView(R.id.iv_ad));
        // The listener is replaced on each bind, so a recycled row opens the jump content of the
        // item it currently shows.
        holder.getConvertView().setOnClickListener(
                v -> AdJump2ActivityUtils.parseStr2Intent(iv_two_column.getContext(),adListBean.getJump_content()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_one_image_title_des;
    }
}
