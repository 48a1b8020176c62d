/*
 * Fills a nested grid with the block's ad_list entries, each row showing a title and an image and
 * opening its jump content when tapped. The number of columns comes from columns(), which keeps a
 * positive parsed count and otherwise falls back to DEFAULT_COLUMNS.
 */
package com.alvarel.idoru.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * Ad row of a "menu_title" block: its ad_list as a grid of icons with titles, as many columns as
 * getMenuSpanCount() says (4 when that is not a number); a tap opens the entry's jump content.
 */
public class MenuTitleDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    private static final int DEFAULT_COLUMNS = 4;

    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isMenuTitle();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        Context context = recyclerView.getContext();
        // The layout manager is rebuilt on each bind, so a change in the span count takes effect
        // on the next bind.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns(adListBean.getMenuSpanCount())));
        // Nested scrolling is off so that the outer list, not this grid, handles scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        // Each bind creates a new inner adapter over the block's list, so the inner rows always
        // match the current item.
        recyclerView.setAdapter(new CommonAdapter<AddResponse.ResultBean.AdListBean>(context, R.layout.item_ad_menu, adListBean.getAd_list()) {
            @Override
            protected void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean menu, int position) {
                holder.setText(R.id.tv_title, menu.getTitle());
                // The image is loaded with the grid's context, which is also used for the tap.
                Glide.with(context).load(menu.getImage()).into((ImageView) holder.getView(R.id.iv_ad));
                holder.getConvertView().setOnClickListener(v -> AdJump2ActivityUtils.parseStr2Intent(context, menu.getJump_content()));
            }
        });
    }

    /**
     * Examples: " 3 " gives 3; "0" and "-2" give 4; "abc" gives 4 through NumberFormatException;
     * null gives 4 because the NullPointerException from trim is a RuntimeException.
     */
    private static int columns(String spanCount) {
        try {
            int columns = Integer.parseInt(spanCount.trim());
            return columns > 0 ? columns : DEFAULT_COLUMNS;
        } catch (RuntimeException e) {
            return DEFAULT_COLUMNS;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ad_menu_title;
    }
}
