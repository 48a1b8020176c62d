/*
 * Item delegate for ads flagged as a titled image column. It binds title and subtitle, starts the
 * Glide load and sets the row click, then defers sizing to a one-shot global layout listener: once
 * the row has been measured, the image gets a height of 0.56 times its available width, and the
 * image, title and subtitle receive margins taken from the item's dp settings.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.alvarel.idoru.widget.swipefreshlayout.DipUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TwoColumnTitleDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {

    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isTwoColumnTitleImage();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        holder.setText(R.id.tv_title, adListBean.getTitle());
        holder.setText(R.id.tv_subtitle, adListBean.getContent());
        final Context context = holder.getConvertView().getContext();
        final ImageView iv_two_column = (ImageView) holder.getView(R.id.iv_ad);
        final TextView title = (TextView) holder.getView(R.id.tv_title);
        final TextView subtitle = (TextView) holder.getView(R.id.tv_subtitle);
        final View view = holder.getConvertView();

        // The row's measured width is only known after layout, so sizing runs in a global layout
        // listener that removes itself on its first call, keeping later layout passes from
        // repeating it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // This is the whole row's measured width, padding included; the second pass below
                // subtracts padding and margins.
                int width = view.getMeasuredWidth();
                ViewGroup.LayoutParams l = holder.getConvertView().getLayoutParams();

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(l);
                params1.width = width;
                // image height follows the item width
                params1.height = (int) (width * 0.56);
                iv_two_column.setLayoutParams(params1);

                Log.e("测试：", view.getMeasuredHeight() + "," + view.getMeasuredWidth());

                // layout1 copies the params just set on the image; its size is then narrowed by
                // the item's padding and the margins while keeping the 0.56 ratio.
                LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(iv_two_column.getLayoutParams());
                LinearLayout.LayoutParams layout2 = new LinearLayout.LayoutParams(title.getLayoutParams());
                LinearLayout.LayoutParams layout3 = new LinearLayout.LayoutParams(subtitle.getLayoutParams());
                // Margins come from the item in dp and are converted to pixels; the gap above the
                // title is fixed at 5 dp.
                int marginLeft = (int) DipUtils.dipToPx(context, adListBean.getMarginLeft());
                int marginTitle = (int) DipUtils.dipToPx(context, 5f);
                int marginRight = (int) DipUtils.dipToPx(context, adListBean.getMarginRight());
                int marginTop = (int) DipUtils.dipToPx(context, adListBean.getMarginTop());
                int marginBottom = (int) DipUtils.dipToPx(context, adListBean.getMarginBottom());
                layout1.setMargins(marginLeft, marginTop, marginRight, 0);
                // Example: a 1080 px row with 24 px padding and 32 px margins on each side leaves
                // 1080 - 48 - 64 = 968 px, so the image becomes (int)(968 * 0.56) = 542 px high.
                layout1.width = width - view.getPaddingLeft() - view.getPaddingRight() - marginLeft - marginRight;
                layout1.height = (int) (layout1.width * 0.56);
                // The title sits under the image with the same side margins; only the subtitle
                // carries the bottom margin, which closes off the row.
                layout2.setMargins(marginLeft, marginTitle, marginRight, 0);
                layout3.setMargins(marginLeft, 0, marginRight, marginBottom);

                iv_two_column.setLayoutParams(layout1);
                title.setLayoutParams(layout2);
                subtitle.setLayoutParams(layout3);
            }
        });

        // The image load starts at once and does not wait for the sizing pass above.
        Glide.with(context).load(adListBean.getImage()).into((ImageView) holder.getView(R.id.iv_ad));
        holder.getConvertView().setOnClickListener(v -> AdJump2ActivityUtils.parseStr2Intent(context, adListBean.getJump_content()));
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_two_column;
    }
}
