/*
 * Builds one horizontally scrolling list section and appends it to the given LinearLayout. The
 * constructor inflates the layout and wires a RecyclerView to a TodayPriceAdapter. Callers then
 * pass rows through setData and a heading through setTitle. The list given to setData is kept, so
 * a tapped position maps back to its FloorItemBean, which onItemClick routes to a web view or to
 * IntentUtil.JudgetoGo.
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
import com.alvarel.neighbour.adapter.TodayPriceAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class TodaypriceModel {
    Context context;
    TextView tv_lc_title;
    RecyclerView recycler_view;
    TodayPriceAdapter todayPriceAdapter;
    ArrayList<FloorItemBean> arrayList;
    LinearLayout ll_title;
    public TodaypriceModel(Context context,LinearLayout linearLayout){
        this.context=context;
        // The layout is inflated with no parent, so its root layout params are dropped and addView
        // gives it the container's default params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.model_price, null);
        initView(inflate);
        linearLayout.addView(inflate);
    }

    private void initView(View inflate) {
        tv_lc_title=inflate.findViewById(R.id.tv_lc_title);
        recycler_view=inflate.findViewById(R.id.recycler_view);
        ll_title=inflate.findViewById(R.id.ll_title);
        LinearLayoutManager llm=new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(llm);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        // Taps that arrive before setData has stored a list are ignored. After that, the position
        // indexes the same list the adapter was given.
        todayPriceAdapter=new TodayPriceAdapter(context, new TodayPriceAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                if(arrayList!=null){
                    FloorItemBean notificationInfo = arrayList.get(position);
                    onItemClick(notificationInfo);

                }
            }
        });
        recycler_view.setAdapter(todayPriceAdapter);

    }
    /**
     * The list is kept by reference for click lookup and also handed to the adapter. A null list
     * is stored as it is.
     */
    public void setData(ArrayList<FloorItemBean> list){
        this.arrayList=list;
        if(todayPriceAdapter!=null){
            todayPriceAdapter.setData(list);
            todayPriceAdapter.notifyDataSetChanged();
        }
    }

    public void  setTitle(String title){
        // A null or empty title hides the whole title row. Otherwise the row is shown only when
        // the title TextView was found.
        if(title==null||title.equals("")){
            ll_title.setVisibility(View.GONE);
        }else{
            if (tv_lc_title!=null){
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);
            }
        }

    }
    private void onItemClick(FloorItemBean devBean) {
        // A non-empty url opens the web view under the item's title. A null or "" url falls
        // through to JudgetoGo, which gets the tag, the title and that same url, plus the
        // parameter bean, which may be null.
        if(devBean.getUrl()!=null&&!devBean.getUrl().equals("")){
            IntentUtil.redirectWebView(context,devBean.getTitle(),devBean.getUrl(),false,"","");

        }else{
            NotificationInfo notificationInfo=new NotificationInfo();
            notificationInfo.setTag(devBean.getTag());
            notificationInfo.setTitle(devBean.getTitle());
            notificationInfo.setUrl(devBean.getUrl());
            IntentUtil.JudgetoGo(notificationInfo,devBean.getParamBean()!=null?devBean.getParamBean():null,null,context);
        }
    }
}
