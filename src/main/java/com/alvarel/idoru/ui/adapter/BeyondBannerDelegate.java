/*
 * Renders one row type in a multi-type ad list. Items that report the beyond-banner type get a
 * large ad image plus a two-column grid of menu entries. The header image and its click target
 * come from the first element of the item's ad_list. Each grid cell loads its own image and opens
 * its own jump content through AdJump2ActivityUtils.
 */
package com.alvarel.idoru.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddResponse;
import com.alvarel.idoru.utils.AdJump2ActivityUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BeyondBannerDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {
    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        // The item alone decides whether this delegate handles it; position is ignored.
        return item.isBeyondBannerType();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean addListBean, int position) {
        ImageView iv_ad = holder.getView(R.id.iv_ad);
        // Requires a non-empty ad_list, because get(0) throws IndexOutOfBoundsException on an
        // empty list.
        Glide.with(iv_ad.getContext()).load(addListBean.getAd_list().get(0).getImage()).into(iv_ad);
        iv_ad.setOnClickListener(view -> AdJump2ActivityUtils.parseStr2Intent(iv_ad.getContext(),addListBean.getAd_list().get(0).getJump_content()));
        RecyclerView recyclerView=holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(iv_ad.getContext(),2));
        List<AddResponse.ResultBean.AdListBean> data=new ArrayList<>();
        // The empty list created above is replaced by the item's medical menu list, which the
        // adapter uses directly.
        data =addListBean.getMedicalMenu();
        // A new grid adapter is built on every bind, so a recycled row shows the menu of the item
        // it currently holds.
        CommonAdapter adapter=new CommonAdapter<AddResponse.ResultBean.AdListBean>(iv_ad.getContext(),R.layout.item_medical_menu,data) {
            @Override
            protected void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean item, int position) {
                Glide.with(iv_ad.getContext()).load(item.getImage()).into((ImageView) holder.getView(R.id.imageView35));
                holder.getConvertView().setOnClickListener(view -> AdJump2ActivityUtils.parseStr2Intent(iv_ad.getContext(),item.getJump_content()));
            }
        };
        recyclerView.setAdapter(adapter);

    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.item_beyomdbanner;
    }
}
