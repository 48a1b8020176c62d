/*
 * Supplies a ViewPager with exactly two pages that share one item layout and differ only in the
 * image: position 0 gets one drawable, any other position the other. Each page is inflated in
 * instantiateItem, added to the pager and returned as its own key. isViewFromObject matches that
 * key by identity, and destroyItem removes the same view.
 */
package com.alvarel.idoru.widget.coverFlow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvarel.idoru.R;

/**
 * 实名认证与房屋认证引导页
 */
public class AuthenticHouseAdapter extends PagerAdapter {

    private Context context;
    private static final String TAG = "AuthenticHouseAdapter";


    public AuthenticHouseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_authentic, null);

        ImageView imageView = (ImageView)view.findViewById(R.id.image_id);

        if (position == 0) {
            imageView.setImageResource(R.drawable.icon_authentic);
        } else {
            imageView.setImageResource(R.drawable.icon_look);
        }

        // A view inflated with a null root has no parent, so normally only the addView runs; the
        // page goes in at index 0.
        if (view.getParent() != null) {
            ((ViewPager) container).removeView(view);
        }
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
