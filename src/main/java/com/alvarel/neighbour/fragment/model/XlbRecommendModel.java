/*
 * Builds a vertical list section of FloorItemBean rows and appends it to the given LinearLayout.
 * The constructor inflates the layout, configures the RecyclerView and attaches an
 * XlbRecommendAdapter. After that, setData supplies the rows and setTitle the heading. The same
 * list drives both the adapter and click lookup, so a tapped position resolves to the bean at that
 * index before onItemClick chooses a web page or JudgetoGo.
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
import com.alvarel.neighbour.adapter.XlbRecommendAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class XlbRecommendModel {
    TextView tv_lc_title;
    RecyclerView recycler_view;
    Context context;
    LinearLayout ll_title;
    XlbRecommendAdapter xlbRecommendAdapter;


    /**
     * This holds the last list passed to setData. It stays null until then, which makes item taps
     * no-ops.
     */
    ArrayList<FloorItemBean> list;

    public XlbRecommendModel(Context context,LinearLayout linearLayout){
        this.context=context;
        // With no parent given, the inflated root loses its layout params and takes the
        // container's defaults on addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.model_xlb_recommend, null);
        initView(inflate);
        linearLayout.addView(inflate);
    }

    private void initView(View inflate) {
        recycler_view=inflate.findViewById(R.id.recycler_view);
        ll_title=inflate.findViewById(R.id.ll_title);
        // Vertical and not reversed, so rows stack top to bottom in list order. With nested
        // scrolling disabled, the list does not take part in an enclosing scroll parent's nested
        // scrolling.
        LinearLayoutManager llm=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(llm);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        tv_lc_title=inflate.findViewById(R.id.tv_lc_title);
        recycler_view=inflate.findViewById(R.id.recycler_view);
        xlbRecommendAdapter=new XlbRecommendAdapter(context, new XlbRecommendAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Guards taps made before any data arrives. The position is used directly as an
                // index into the stored list.
                if(list!=null){
                    FloorItemBean floorItemBean = list.get(position);
                    onItemClick(floorItemBean);
                }
            }
        });

        recycler_view.setAdapter(xlbRecommendAdapter);
    }
    /**
     * The adapter is built in initView, which runs from the constructor, so it is set by the time
     * callers reach this method.
     */
    public void setData(ArrayList<FloorItemBean> list){
        this.list=list;
        if(xlbRecommendAdapter!=null) {
            xlbRecommendAdapter.setData(list);
            xlbRecommendAdapter.notifyDataSetChanged();
        }
    }
    public void  setTitle(String title){
        // An empty or null title collapses the title row. A real title makes it visible and sets
        // the text.
        if(title==null||title.equals("")){
            ll_title.setVisibility(View.GONE);
        }else{
            if (tv_lc_title!=null){
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);
            }
        }

    }
    private void onItemClick(FloorItemBean floorItemBean) {
        // Items with a non-empty url open in the web view. The rest go through JudgetoGo with a
        // NotificationInfo holding their tag, title and empty or null url, and with the parameter
        // bean, possibly null.
        if(floorItemBean.getUrl()!=null&&!floorItemBean.getUrl().equals("")){
            IntentUtil.redirectWebView(context,floorItemBean.getTitle(),floorItemBean.getUrl(),false,"","");

        }else{
            NotificationInfo notificationInfo=new NotificationInfo();
            notificationInfo.setTag(floorItemBean.getTag());
            notificationInfo.setTitle(floorItemBean.getTitle());
            notificationInfo.setUrl(floorItemBean.getUrl());

            IntentUtil.JudgetoGo(notificationInfo,floorItemBean.getParamBean()!=null?floorItemBean.getParamBean():null,null,context);
        }
    }
}
