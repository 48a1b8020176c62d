/*
 * Builds a three-slot product block: one large tile on the left (ll_1) and a right-hand column
 * holding two smaller tiles (rl_2, rl_3). The constructor works out every size from the screen
 * width and adds the inflated views to the caller's LinearLayout. setData must run afterwards to
 * apply those sizes and to fill up to three slots from the list. Each slot's click reads the kept
 * list by its own index and passes the item to onItemClick, which opens a web view or routes by
 * tag.
 */
package com.alvarel.neighbour.fragment.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvarel.neighbour.R;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.DeviceManager;
import com.alvarel.idoru.utils.HelpUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.widget.MyTextView;
import com.alvarel.neighbour.widget.MyTextView2;

import java.util.ArrayList;

public class ThreeProductModel {
    /**
     * Screen width in pixels. Every size field below is derived from it once, in the constructor.
     */
    int screenwith;
    Context context;
    ArrayList<FloorItemBean> list;
    TextView tv_lc_title;
    MyTextView tv_mytext_1;
    MyTextView2 tv_mytext_2,tv_mytext_3;
    TextView tv_title_1, tv_title_2,tv_title_3;
    ImageView iv_bigimage_1, iv_bigimage_2,iv_bigimage_3;
    LinearLayout ll_1, ll_2;
    int item_height, item_with;
    int with, height;
    int with_image_2, height_image_2;
    RelativeLayout rl_2,rl_3;
    View itemview;
    LinearLayout ll_title;

    public ThreeProductModel(Context context, LinearLayout ll) {
        this.context = context;
        screenwith = DeviceManager.getScreenWidth(context);
        // The block height is screen width * 360 / 750, in integer math, and the left tile takes
        // 40% of the width. For example, a width of 1080 gives 388800 / 750 = 518 for the height
        // and (int) 432.0 = 432 for the left width.
        item_height = screenwith * 360 / 750;
        item_with = (int) (screenwith * 0.4);

        // The big image is square: the left tile width minus two 15dp margins. If dip2px(15)
        // returns 45, that is (int) (432.0 - 90) = 342.
        with = (int) ((screenwith * 0.4) - HelpUtil.dip2px(context, 15) * 2);
        height = with;

        // Each small image is square, sized to half of the block height after four 7dp gaps. If
        // dip2px(7) is 21 and the height is 518, that is (518 - 84) / 2 = 217.
        height_image_2 = (item_height - HelpUtil.dip2px(context, 7) * 4) / 2;
        with_image_2 = height_image_2;

        itemview = LayoutInflater.from(context).inflate(R.layout.model_threeproduct, null);
        LinearLayout ll_item = itemview.findViewById(R.id.ll);
        tv_lc_title = itemview.findViewById(R.id.tv_lc_title);
        ll_title = itemview.findViewById(R.id.ll_title);

        // The item layout is inflated in initView and placed inside the inner ll container, not
        // directly in itemview.
        initView(ll_item);

        ll.addView(itemview);

    }

    public void setData(ArrayList<FloorItemBean> templist) {
        this.list = templist;
        // The sizes are applied here rather than in the constructor, so the layout only gets its
        // computed dimensions once setData runs.
        ViewGroup.LayoutParams params_1 = ll_1.getLayoutParams();
        params_1.width = item_with;
        params_1.height = item_height;
        ll_1.setLayoutParams(params_1);


        ViewGroup.LayoutParams params2_1 = ll_2.getLayoutParams();
        // The right column takes the rest of the screen width. For example, 1080 - 432 = 648.
        params2_1.width = screenwith - item_with;
        params2_1.height = item_height;
        ll_2.setLayoutParams(params2_1);


        ViewGroup.LayoutParams params3 = iv_bigimage_1.getLayoutParams();
        params3.width = with;
        params3.height = height;
        iv_bigimage_1.setLayoutParams(params3);



        ViewGroup.LayoutParams params4 = iv_bigimage_2.getLayoutParams();
        params4.width = with_image_2;
        params4.height = height_image_2;
        iv_bigimage_2.setLayoutParams(params4);

        ViewGroup.LayoutParams params5 = iv_bigimage_3.getLayoutParams();
        params5.width = with_image_2;
        params5.height = height_image_2;
        iv_bigimage_3.setLayoutParams(params5);


        itemview.postInvalidate();

        // Only lists of exactly 1, 2 or 3 items fill slots, each filling that many from the left.
        // A list that is null, empty or longer than 3 fills none, and any slot not filled keeps
        // its earlier image and text.
        if (templist != null) {
           if (templist.size()==1){
               setPosition_1(templist);
           }else if (templist.size()==2){ 

               setPosition_1(templist);
               setPosition_2(templist);
           }else if (templist.size()==3){

               setPosition_1(templist);
               setPosition_2(templist);
               setPosition_3(templist);
           }
        }

    }


    private void initView(ViewGroup group) {
        // Inflated without a parent and added to group at the end, after all the child views and
        // click handlers are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.item_threeproduct, null);

        tv_title_1 = view.findViewById(R.id.tv_title_1);
        tv_title_2 = view.findViewById(R.id.tv_title_2);
        tv_title_3=  view.findViewById(R.id.tv_title_3);

        tv_mytext_1 = view.findViewById(R.id.tv_mytext_1);
        tv_mytext_2 = view.findViewById(R.id.tv_mytext_2);
        tv_mytext_3=  view.findViewById(R.id.tv_mytext_3);

        iv_bigimage_1 = view.findViewById(R.id.iv_bigimage_1);
        iv_bigimage_2 = view.findViewById(R.id.iv_bigimage_2);
        iv_bigimage_3=  view.findViewById(R.id.iv_bigimage_3);


        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);

        rl_2 = view.findViewById(R.id.rl_2);
        rl_3 = view.findViewById(R.id.rl_3);

        ll_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each slot checks that its index exists in the current list, so tapping a slot
                // with no item does nothing.
                if (list != null && list.size() > 0) {
                    FloorItemBean itemBean = list.get(0);
                    onItemClick(itemBean);
                }
            }
        });

        rl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 1) {
                    FloorItemBean itemBean = list.get(1);
                    onItemClick(itemBean);

                }
            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list != null && list.size() > 2) {
                    FloorItemBean itemBean = list.get(2);
                    onItemClick(itemBean);
                }
            }
        });

        group.addView(view);
    }


    public void setTitle(String title) {
        if (title == null || title.equals("")) {
            ll_title.setVisibility(View.GONE);
        } else {
            if (tv_lc_title != null) {
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);
            }
        }
    }

    private void onItemClick(FloorItemBean itemBean) {
        // Here "".equals is used, so a null URL is caught by the first test and an empty one by
        // the second. Either one leads to routing by tag.
        if (itemBean.getUrl()==null||"".equals(itemBean.getUrl())){
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTag(itemBean.getTag());
            notificationInfo.setTitle(itemBean.getTitle());
            notificationInfo.setUrl(itemBean.getUrl());
            IntentUtil.JudgetoGo(notificationInfo, itemBean.getParamBean() != null ? itemBean.getParamBean() : null, null, context);
        }else {
            IntentUtil.redirectWebView(context, itemBean.getTitle(), itemBean.getUrl(), false, "", "");
        }
    }


    /**
     * Slot 0 fills the large tile. sub_title goes into tv_title_1 and title into tv_mytext_1, and
     * a failed image load shows jl_dapai.
     */
    private void setPosition_1(ArrayList<FloorItemBean> templist) {
        Glide.with(context).load(templist.get(0).getImg())
                .centerCrop()
                .error(R.drawable.jl_dapai)
                .into(iv_bigimage_1);
        tv_title_1.setText(templist.get(0).getSub_title());
        tv_mytext_1.setText(templist.get(0).getTitle());
    }

    /**
     * Slot 1 fills the upper small tile with the same field mapping as slot 0.
     */
    private void setPosition_2(ArrayList<FloorItemBean> templist) {
        Glide.with(context).load(templist.get(1).getImg())
                .centerCrop()
                .error(R.drawable.jl_dapai)
                .into(iv_bigimage_2);
        tv_title_2.setText(templist.get(1).getSub_title());
        tv_mytext_2.setText(templist.get(1).getTitle());
    }
    /**
     * Slot 2 fills the lower small tile. Callers must make sure the list has at least three items
     * before calling it.
     */
    private void setPosition_3(ArrayList<FloorItemBean> templist) {
        Glide.with(context).load(templist.get(2).getImg())
                .centerCrop()
                .error(R.drawable.jl_dapai)
                .into(iv_bigimage_3);
        tv_title_3.setText(templist.get(2).getSub_title());
        tv_mytext_3.setText(templist.get(2).getTitle());
    }

    private void initView(View view) {
    }


}
