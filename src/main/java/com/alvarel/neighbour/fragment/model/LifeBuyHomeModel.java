/*
 * Builds a titled block holding a vertical RecyclerView and appends it to a LinearLayout that the
 * caller supplies. The caller sets the title and item list later through setTitle and setData.
 * setData keeps the list that the adapter's click callback uses to look up the tapped item.
 * onItemClick picks the destination: an item with no URL is routed through IntentUtil.JudgetoGo
 * using a NotificationInfo built from it, and an item with a URL opens a web view.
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
import com.alvarel.neighbour.adapter.LifeBuyHomeAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class LifeBuyHomeModel {
    Context context;

    RecyclerView recycler_view ;

    LifeBuyHomeAdapter lifeBuyHomeAdapter;


    ArrayList<FloorItemBean> list;
    TextView tv_lc_title;
    LinearLayout ll_title;





    public LifeBuyHomeModel(Context context, LinearLayout ll) {
        this.context=context;
        // Inflated with no parent and then added to ll by hand, so the block is appended after any
        // children ll already has.
        View view= LayoutInflater.from(context).inflate(R.layout.model_lifebuy_home,null);
        initView(view);
        ll.addView(view);
    }

    private void initView(View view) {
        recycler_view=view.findViewById(R.id.recycler_view);
        tv_lc_title=view.findViewById(R.id.tv_lc_title);
        ll_title=view.findViewById(R.id.ll_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // 自动测量
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure plus disabled nested scrolling let the list take the height of its content.
        // It does not scroll by itself but moves with whatever contains ll.
        layoutManager.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        lifeBuyHomeAdapter = new LifeBuyHomeAdapter(context, new LifeBuyHomeAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Before setData the list is null, so taps are ignored. The position indexes
                // straight into the stored list.
                if (list != null) {
                    FloorItemBean itemBean = list.get(position);
                    onItemClick(itemBean);
                }
            }
        });
        recycler_view.setAdapter(lifeBuyHomeAdapter);
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole title bar. A non-empty title shows the bar only
        // when the text view was found in the layout.
        if (title ==null||title.equals("")){
            ll_title.setVisibility(View.GONE);
        }else {
            if (tv_lc_title!=null){
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);
            }
        }

    }

    public void setData(ArrayList<FloorItemBean> itemList) {
        // The same list reference is kept for click lookups. If the caller later changes that list
        // without calling setData again, taps and the adapter can disagree.
        this.list=itemList;
        if (lifeBuyHomeAdapter != null) {
            lifeBuyHomeAdapter.setData(itemList);
            lifeBuyHomeAdapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(FloorItemBean itemBean) {
        // When the URL is null or empty the item is routed by its tag through JudgetoGo. The
        // NotificationInfo still carries that null or empty URL, and the param bean is passed as
        // it is, null included.
        if (itemBean.getUrl()==null||itemBean.getUrl().equals("")){
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.setTag(itemBean.getTag());
            notificationInfo.setTitle(itemBean.getTitle());
            notificationInfo.setUrl(itemBean.getUrl());
            IntentUtil.JudgetoGo(notificationInfo, itemBean.getParamBean() != null ? itemBean.getParamBean() : null, null, context);
        }else {
            // Any non-empty URL opens a web view titled with the item title.
            IntentUtil.redirectWebView(context, itemBean.getTitle(), itemBean.getUrl(), false, "", "");
        }
    }

}
