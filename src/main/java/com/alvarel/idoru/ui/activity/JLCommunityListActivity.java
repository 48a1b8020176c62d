/*
 * Lists the user's communities and sends each tap either to the management app or to the
 * residents' app. CommonListLogic loads the list and calls back into getCommlistSuccess or
 * onFails. Communities with status "manage" open this package's MainActivity and store
 * isGone2Jinlin false in the "config" preferences. Every other community opens the neighbour
 * MainActivity when the user is bound, or AddressInfoActivity with the saved HouseBean when not,
 * and stores isGone2Jinlin true.
 */
package com.alvarel.idoru.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.presenter.CommonListLogic;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.activity.AddressInfoActivity;
import com.alvarel.neighbour.activity.base.SwipeActivity;
import com.alvarel.neighbour.entity.CommonListBean;
import com.alvarel.neighbour.entity.member.HouseBean;
import com.alvarel.neighbour.utils.ListDataSaveUtil;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JLCommunityListActivity extends SwipeActivity implements CommonListLogic.IView {

    /**
     * Backing list for mAdapter; getCommlistSuccess refills it in place, so it must stay the same
     * instance that was handed to the adapter.
     */
    List<CommonListBean.ResultBean> data;
    private RecyclerView recycler_view;
    CommonAdapter<CommonListBean.ResultBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recyclerview);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        CommonListLogic logic = new CommonListLogic();
        logic.setView(this);
        // Only starts the request; the results arrive later through getCommlistSuccess or onFails.
        logic.getCommonList();
        // The residents' side reads hasLogin and hasBind; a user is bound once the house list
        // (loaded by Home) holds a house. This must run before any entry is tapped.
        NeighbourApplication.hasLogin = true;
        // Once hasBind is true it stays true. When it is false it takes the value of
        // showHomeFragment, so false plus true gives true and false plus false stays false.
        NeighbourApplication.hasBind = NeighbourApplication.hasBind || NeighbourApplication.showHomeFragment;

        data = new ArrayList<>();

        // Each row shows the community name from item_text_center and gets its own click listener
        // holding that row's resultBean.
        recycler_view.setAdapter(mAdapter = new CommonAdapter<CommonListBean.ResultBean>(this, R.layout.item_text_center, data) {

            @Override
            protected void convert(ViewHolder holder, CommonListBean.ResultBean resultBean, int position) {
                ((TextView) holder.getView(android.R.id.text1)).setText(resultBean.getCommunity_name());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //有管理权限时进入管理端主页
                        if ("manage".equals(resultBean.getStatus())) {
                            IntentUtil.redirectActivity(JLCommunityListActivity.this, MainActivity.class);
                            // The flag is written after the redirect call, on the same "config"
                            // preferences file as the other branch, so whichever branch runs last
                            // decides the stored value.
                            getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("isGone2Jinlin", false).apply();

                        } else {
                            // hasBind was set in onCreate, so it reflects the state at creation
                            // time.
                            if (NeighbourApplication.hasBind) {
                                IntentUtil.redirectActivity(JLCommunityListActivity.this, com.alvarel.neighbour.activity.MainActivity.class);
                            }
                            else {
                                // The house read from ListDataSaveUtil goes to AddressInfoActivity
                                // under the key "houseBean".
                                HouseBean houseBean = ListDataSaveUtil.getHouseBean();
                                Intent intent = new Intent(context, AddressInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("houseBean", houseBean);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            }
                            // Both resident branches, bound or not, record isGone2Jinlin as true.
                            getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("isGone2Jinlin", true).apply();

                        }
                    }
                });
            }
        });

    }

    @Override
    public void onFails(String msg) {
        // Failures from CommonListLogic only show a short toast, and the list keeps whatever it
        // held before.
        MyToast.showShortToast(msg);
    }

    @Override
    public void getCommlistSuccess(List<CommonListBean.ResultBean> beans) {
        // Clearing first makes each successful load replace the rows rather than add to them; an
        // empty result leaves an empty list.
        data.clear();
        data.addAll(beans);
        mAdapter.notifyDataSetChanged();
    }
}
