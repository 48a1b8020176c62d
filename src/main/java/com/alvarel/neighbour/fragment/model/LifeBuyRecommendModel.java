/*
 * Adds a block of recommended items, with an optional title and a vertical list, to a LinearLayout
 * that the caller supplies. It works the same way as the home block but uses its own layout and
 * LifeBuyRecommendAdapter. setData both keeps the list and hands it to the adapter, and taps are
 * looked up by position in that kept list. onItemClick opens a web view when the item has a URL;
 * otherwise it routes by tag through IntentUtil.JudgetoGo.
 */
package com.alvarel.neighbour.fragment.model;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.adapter.LifeBuyRecommendAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class LifeBuyRecommendModel {
    Context context;
    TextView tv_lc_title;
    RecyclerView recycler_view;
    LifeBuyRecommendAdapter lifeBuyRecommendAdapter;
    ArrayList<FloorItemBean> arrayList;
    LinearLayout ll_title;


    public LifeBuyRecommendModel(Context context, LinearLayout ll) {
        this.context=context;
        // Inflated without a parent and then appended to ll, so it comes after ll's existing
        // children.
        View view= LayoutInflater.from(context).inflate(R.layout.model_life_buy,null);
        initView(view);
        ll.addView(view);
    }

    private void initView(View view) {
        tv_lc_title=view.findViewById(R.id.tv_lc_title);
        recycler_view=view.findViewById(R.id.recycler_view);
        ll_title=view.findViewById(R.id.ll_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 自动测量
        layoutManager.setSmoothScrollbarEnabled(true);
        // With auto-measure on, the RecyclerView is sized to its rows. With nested scrolling off,
        // the list does not scroll inside its parent by itself.
        layoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        lifeBuyRecommendAdapter = new LifeBuyRecommendAdapter(context, new LifeBuyRecommendAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Taps before setData are ignored because arrayList is still null. The position
                // maps one-to-one to an index in the stored list.
                if (arrayList!=null){
                    FloorItemBean itemBean = arrayList.get(position);
                    onItemClick(itemBean);
                }
            }
        });
        recycler_view.setAdapter(lifeBuyRecommendAdapter);

    }

    public void setData(ArrayList<FloorItemBean> arrayList) {
        // The reference is kept for click lookups and passed to the adapter, followed by a full
        // refresh.
        this.arrayList=arrayList;
        if (lifeBuyRecommendAdapter!=null){
            lifeBuyRecommendAdapter.setData(arrayList);
            lifeBuyRecommendAdapter.notifyDataSetChanged();
        }

    }

    public void setTitle(String title) {
        // Null or "" hides the title bar. Other text shows it, but only if tv_lc_title exists in
        // the layout.
        if (title==null||title.equals("")){
            ll_title.setVisibility(View.GONE);
        }else {
            if (tv_lc_title!=null){
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);

            }
        }

    }

    private void onItemClick(FloorItemBean itemBean) {

        // An empty or null URL means routing by tag through JudgetoGo with a NotificationInfo
        // copied from the item. Otherwise the URL opens in a web view.
        if (itemBean.getUrl()==null||itemBean.getUrl().equals("")){
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTag(itemBean.getTag());
            notificationInfo.setTitle(itemBean.getTitle());
            notificationInfo.setUrl(itemBean.getUrl());
            IntentUtil.JudgetoGo(notificationInfo, itemBean.getParamBean() != null ? itemBean.getParamBean() : null, null, context);
        }else {
            IntentUtil.redirectWebView(context, itemBean.getTitle(), itemBean.getUrl(), false, "", "");
        }


    }
}
