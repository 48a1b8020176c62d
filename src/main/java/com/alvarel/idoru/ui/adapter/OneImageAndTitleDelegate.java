/*
 * Item delegate for ads flagged as one image with a title. Each bind sizes the image to the screen
 * width at a fixed ratio, sets the title, and loads the picture through a SimpleTarget kept as a
 * view tag, so the next bind of a recycled row can cancel the earlier load first. Clicking the row
 * opens the item's jump content.
 */
package com.alvarel.idoru.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.utils.DeviceManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OneImageAndTitleDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isOneImageAndTitle();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {

        final View iv_one_column = holder.getView(R.id.iv_ad);
        // image height follows the screen width
        int width = DeviceManager.getScreenWidth(iv_one_column.getContext());
        // Height is width times 0.413, truncated; a 1080 px screen gives a 446 px tall image.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.413));
        iv_one_column.setLayoutParams(params);
        Log.e("OneDelegate",params.width+","+params.height);

        holder.setText(R.id.tv_title, adListBean.getTitle());
        final ImageView imageView = (ImageView)holder.getView(R.id.iv_ad);
        // The tag keyed by the view id holds the target from this view's previous bind; clearing
        // it cancels that load so a late image cannot land on the new item, and blanking the
        // drawable keeps the old picture from showing while the new one loads.
        Object previous = imageView.getTag(R.id.iv_ad);
        if (previous instanceof SimpleTarget) {
            Glide.clear((SimpleTarget<?>) previous);
            imageView.setImageDrawable(null);
        }
        SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
            }
        };
        // The target is stored before the load starts so the next bind of this view can find and
        // clear it.
        imageView.setTag(R.id.iv_ad, target);
        Glide.with(iv_one_column.getContext()).load(adListBean.getImage()).into(target);
        holder.getConvertView().setOnClickListener(
                v -> AdJump2ActivityUtils.parseStr2Intent(iv_one_column.getContext(),adListBean.getJump_content()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_one_image_title;
    }
}
