/*
 * Builds a vertical list section of GeniusBean rows and appends it to the given LinearLayout.
 * Unlike a bare list, it keeps the inflated root view so setData can show or hide the whole
 * section depending on whether any rows exist. setData feeds the XlbStarAdapter and stores the
 * list. A tapped position is looked up in that list and routed either to a web view by url or to
 * IntentUtil.JudgetoGo with the bean's param.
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
import com.alvarel.neighbour.adapter.XlbStarAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.cooperation.GeniusBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class XlbStarModel {
    TextView tv_lc_title;
    Context context;
    /**
     * This is the inflated section root. It is kept so setData can toggle the section's visibility
     * as a whole.
     */
    View view;
    RecyclerView recycler_view;
    XlbStarAdapter xlbStarAdapter;
    ArrayList<GeniusBean> geniuslist;
    LinearLayout ll_title;
    public XlbStarModel(Context context, LinearLayout linearLayout){
        this.context=context;
        // Inflated without a parent, so the root's layout params give way to the container's
        // defaults when it is added.
        view = LayoutInflater.from(context).inflate(R.layout.model_xlbstar, null);
        initView(view);
        linearLayout.addView(view);
    }

    private void initView(View inflate) {
        tv_lc_title=inflate.findViewById(R.id.tv_lc_title);
        recycler_view=inflate.findViewById(R.id.recycler_view);
        ll_title=inflate.findViewById(R.id.ll_title);
        LinearLayoutManager lm=new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(lm);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        xlbStarAdapter=new XlbStarAdapter(context, new XlbStarAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Taps before setData, or after a null list, are ignored. Otherwise the position
                // indexes the stored list.
                if(geniuslist!=null){
                    GeniusBean geniusBean = geniuslist.get(position);
                    onItemClick(geniusBean);

                }
            }
        });

        recycler_view.setAdapter(xlbStarAdapter);


    }
    public void setData( ArrayList<GeniusBean> geniuslist){
        this.geniuslist=geniuslist;
        // A null list leaves the adapter's previous rows in place but unrefreshed. The visibility
        // check below hides the section in that case anyway.
        if(xlbStarAdapter!=null&&geniuslist!=null) {
            xlbStarAdapter.setData(geniuslist);
            xlbStarAdapter.notifyDataSetChanged();
        }
        // An empty or null list hides the entire section, title included. For example, an empty
        // list gives GONE, and a list of three gives VISIBLE.
        if(geniuslist==null||geniuslist.size()==0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }

    }
    public void  settitle(String title){

        // A null or empty title hides the title row. Any other title is shown when the title
        // TextView exists.
        if(title==null||title.equals("")){
            ll_title.setVisibility(View.GONE);
        }else{
            if (tv_lc_title!=null){
                ll_title.setVisibility(View.VISIBLE);
                tv_lc_title.setText(title);
            }
        }
    }
    private void onItemClick(GeniusBean devBean) {
        // A non-empty url goes to the web view. Otherwise JudgetoGo receives the tag, title and
        // url in a NotificationInfo, plus getParam's value, which may be null.
        if(devBean.getUrl()!=null&&!devBean.getUrl().equals("")){
            IntentUtil.redirectWebView(context,devBean.getTitle(),devBean.getUrl(),false,"","");

        }else{
            NotificationInfo notificationInfo=new NotificationInfo();
            notificationInfo.setTag(devBean.getTag());
            notificationInfo.setTitle(devBean.getTitle());
            notificationInfo.setUrl(devBean.getUrl());
            IntentUtil.JudgetoGo(notificationInfo,devBean.getParam()!=null?devBean.getParam():null,null,context);
        }
    }
}
