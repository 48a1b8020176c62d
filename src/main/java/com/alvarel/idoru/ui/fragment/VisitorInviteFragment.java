/*
 * Shows a fixed menu of four visitor invitation types and opens a different screen for each one.
 * The rows are built in code from title and subtitle pairs. A row's position in the list decides
 * which activity the click opens. Nothing is loaded from elsewhere, and nothing changes after
 * setup.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.LocalVistorModel;
import com.alvarel.idoru.ui.activity.AuthAccessRequestActivity;
import com.alvarel.idoru.ui.activity.MultInvitorsActivity;
import com.alvarel.idoru.ui.activity.TempInvitorActivity;
import com.alvarel.idoru.ui.activity.TempInvitorWithCarActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VisitorInviteFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Rebuilt on each onInitView call. Its order must match the positions in the click switch
     * below.
     */
    private List<LocalVistorModel> localpageData;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_vistor_page;
    }

    @Override
    protected void onInitView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localpageData = new ArrayList<LocalVistorModel>();
        // Index 0 matches case 0 (temporary invite). The next three rows match cases 1 to 3: car
        // visit, party invite and access grant.
        localpageData.add(new LocalVistorModel("临时邀请",  "您的访客、您的外卖、您的快递…… " + "在小区门口了，赶紧点我！！！"));
        localpageData.add(new LocalVistorModel("临时车辆",  "您的访客开车来访，即将到达或已到小区门口，赶紧点我！！！"));
        localpageData.add(new LocalVistorModel("聚会邀请",  "好久没和老友聚一聚、嗨一嗨了，赶\n" + "紧招呼朋友到家哈皮一下，点我、点我！！！"));
        localpageData.add(new LocalVistorModel("授权访问",  "老铁，我们都是示例的用户啦，哥\n" + "俩好方便来往，点我授权！！！\n"));

        // Each row shows its title in textView16 and its subtitle in textView27.
        mRecyclerView.setAdapter(new CommonAdapter<LocalVistorModel>(getContext(), R.layout.item_vister_page, localpageData) {
            @Override
            protected void convert(ViewHolder holder, LocalVistorModel item, int position) {
                holder.setText(R.id.textView16,item.getTitle());
                holder.setText(R.id.textView27,item.getSubTitle());
            }
        });
        ((CommonAdapter)mRecyclerView.getAdapter()).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only positions 0 to 3 open a screen, and any other position does nothing. For
                // example, tapping the second row gives position 1 and opens
                // TempInvitorWithCarActivity.
                switch (position){
                    case 0:
                        IntentUtil.redirectActivity(getContext(), TempInvitorActivity.class);
                        break;
                    case 1:
                        IntentUtil.redirectActivity(getContext(), TempInvitorWithCarActivity.class);
                        break;
                    case 2:
                        IntentUtil.redirectActivity(getContext(), MultInvitorsActivity.class);
                        break;
                    case 3:
                        IntentUtil.redirectActivity(getContext(), AuthAccessRequestActivity.class);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });

    }
}
