/*
 * Item delegate for banner ads, shown as a ViewPager sized to the screen width whose pages cycle
 * through the item's nested ad list. Each bind builds a new MypageAdapter over that list. The
 * adapter reports a huge page count and maps each position onto the list by modulo, so swiping
 * keeps wrapping around the ads. Each page is a fresh ImageView that loads its picture through
 * Glide and opens its ad's jump target on click.
 */
package com.alvarel.idoru.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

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

import java.util.List;

public class ViewPagerBannerDelegate implements ItemViewDelegate<AddResponse.ResultBean.AdListBean> {

    @Override
    public boolean isForViewType(AddResponse.ResultBean.AdListBean item, int position) {
        return item.isBannerType();
    }

    @Override
    public void convert(ViewHolder holder, AddResponse.ResultBean.AdListBean adListBean, int position) {
        List<AddResponse.ResultBean.AdListBean> data = adListBean.getAd_list();
        ViewPager viewPager = (ViewPager)holder.getView(R.id.viewpager);
        // banner height follows the screen width
        int width = DeviceManager.getScreenWidth(viewPager.getContext());
        // Height is 41.3% of the screen width, truncated to an int.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,(int) (width*0.413));
        viewPager.setLayoutParams(params);
        // A new adapter on every bind drops the pages built for whatever item this recycled row
        // showed before.
        MypageAdapter mypageAdapter = new MypageAdapter(data);
        viewPager.setAdapter(mypageAdapter);
        mypageAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_viewpager;
    }

    class MypageAdapter extends PagerAdapter {


        private List<AddResponse.ResultBean.AdListBean> data;

        MypageAdapter(List<AddResponse.ResultBean.AdListBean> data) {
            this.data = data;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as gone on
            // notifyDataSetChanged, so pages are destroyed and rebuilt rather than kept.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE gives an effectively endless pager; the content shown comes from
            // the position modulo the list size.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An empty list yields a blank ImageView, which also avoids a modulo by zero below.
            if (data.size() == 0) {
                return new ImageView(container.getContext());
            }
            // Example: with 3 ads, positions 0, 3 and 6 show the first ad and position 4 shows the
            // second.
            final AddResponse.ResultBean.AdListBean adListBean = data.get(position % data.size());
            final ImageView imageView = new ImageView(container.getContext());
            Glide.with(container.getContext()).load(adListBean.getImage()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    imageView.setImageDrawable(resource);
                }
            });
            imageView.setOnClickListener(view -> AdJump2ActivityUtils.parseStr2Intent(container.getContext(), adListBean.getJump_content()));
            // The page view is added here and removed in destroyItem; since the view itself is
            // returned as the page key, isViewFromObject can match it by identity.
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Log.e("layoutParams",imageView.getMeasuredWidth()+","+imageView.getMeasuredHeight());

                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
