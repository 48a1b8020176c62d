/*
 * Builds a two-column grid section of FloorItemBean rows and appends it to the given LinearLayout.
 * The constructor inflates the layout, creates the XlbKnowledgeAdapter with a click callback, then
 * installs a GridLayoutManager and the adapter. setData keeps the list for click lookup and
 * refreshes the adapter, and setTitle shows or hides the heading row. A tapped item opens its url
 * in a web view, or otherwise goes to IntentUtil.JudgetoGo.
 */
package com.alvarel.neighbour.fragment.model;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvarel.neighbour.R;
import com.alvarel.neighbour.adapter.XlbKnowledgeAdapter;
import com.alvarel.neighbour.entity.NotificationInfo;
import com.alvarel.neighbour.entity.home.FloorItemBean;
import com.alvarel.idoru.utils.IntentUtil;

import java.util.ArrayList;

public class XlbknowledgeModel {
    ArrayList<FloorItemBean> list;
    TextView tv_lc_title;
    Context context;
    RecyclerView recycler_view;
    XlbKnowledgeAdapter xlbKnowledgeAdapter;
    LinearLayout ll_title;

    public XlbknowledgeModel(Context context, LinearLayout linearLayout){
        this.context=context;
        // No parent is passed, so the root's layout params are dropped and the container's
        // defaults apply on addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.model_xlb_knowledge, null);
        initView(inflate);
        linearLayout.addView(inflate);
    }

    private void initView(View inflate) {
        tv_lc_title=inflate.findViewById(R.id.tv_lc_title);
        ll_title=inflate.findViewById(R.id.ll_title);
        recycler_view=inflate.findViewById(R.id.recycler_view);
        xlbKnowledgeAdapter=new XlbKnowledgeAdapter(context, new XlbKnowledgeAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Taps are ignored until setData stores a list. The position then indexes that
                // list directly.
                if(list!=null){
                    FloorItemBean floorItemBean = list.get(position);
                    onItemClick(floorItemBean);

                }
            }
        });
        // Two columns fill rows left to right in list order. For example, five items take three
        // rows, and the last row holds one item.
        GridLayoutManager gm=new GridLayoutManager(context,2, GridLayoutManager.VERTICAL,false);
        gm.setSmoothScrollbarEnabled(true);
        gm.setAutoMeasureEnabled(true);
        recycler_view.setLayoutManager(gm);
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);

        recycler_view.setAdapter(xlbKnowledgeAdapter);
    }
    /**
     * The list is held by reference for click lookup and passed to the adapter. A null list is
     * stored unchanged.
     */
    public void setData(ArrayList<FloorItemBean> list){
        this.list=list;
        if(xlbKnowledgeAdapter!=null){
            xlbKnowledgeAdapter.setData(list);
            xlbKnowledgeAdapter.notifyDataSetChanged();
        }
    }
    public void  setTitle(String title){
        // A null or "" title hides the title row. Other titles show the row when the title
        // TextView was found.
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
        // A non-empty url opens in the web view under the item's title. Otherwise a
        // NotificationInfo with tag, title and url goes to JudgetoGo along with the parameter
        // bean, which may be null.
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
