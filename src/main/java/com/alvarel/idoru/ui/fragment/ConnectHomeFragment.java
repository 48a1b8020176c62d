/*
 * Lists the user's linked relatives with pull-to-refresh. Loading goes through ConncetUserLogic,
 * which calls back on getMyRelationListSuccess or onFailure. Both callbacks stop the spinner, and
 * a successful reply replaces the list and shows or hides an empty-state text. The bottom text
 * button opens AddConnectUserActivity to add a relative.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.MyRelationshipListResponse;
import com.alvarel.idoru.presenter.ConncetUserLogic;
import com.alvarel.idoru.presenter.view.IConncetUserView;
import com.alvarel.idoru.ui.activity.AddConnectUserActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConnectHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IConncetUserView.IListView {
    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    private List<MyRelationshipListResponse.ResultBean> data;
    private CommonAdapter<MyRelationshipListResponse.ResultBean> commonAdapter;

    /**
     * Created in onInitView with this fragment as its list view, so every reply arrives through
     * the IListView methods below.
     */
    ConncetUserLogic logic;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView() {
        tvSendSave.setText("添加关联");
        logic = new ConncetUserLogic();
        logic.setiListView(this);
        // The first load starts here, before data and commonAdapter are created further down.
        // getMyRelationListSuccess uses both, so a reply must arrive only after onInitView
        // returns.
        onRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(manager);
        data = new ArrayList<>();
        commonAdapter = new CommonAdapter<MyRelationshipListResponse.ResultBean>(mContext, R.layout.item_cert_list, data) {
            @Override
            protected void convert(ViewHolder holder, MyRelationshipListResponse.ResultBean bean, int position) {
                // Puts the relation name and mobile number on two lines in the subtitle.
                holder.setText(R.id.tv_sub_title, String.format("亲友：%s\n手机号：%s", bean.getRelation_name(), bean.getMobile()));
                // The verification badge from the shared row layout is hidden for relatives.
                holder.setVisible(R.id.tv_is_verfiy, false);
                holder.setText(R.id.tv_title, bean.getRealname());

                // Every row shows the same fixed icon, loaded through Glide with the row's own
                // context.
                Glide.with(holder.getConvertView().getContext())
                        .load(R.drawable.icon_conncetuser)
                        .into((ImageView) holder.getView(R.id.image));
            }
        };
        rvRealEstateCert.setAdapter(commonAdapter);

    }


    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        IntentUtil.redirectActivity(mContext, AddConnectUserActivity.class);
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        logic.getMyRelationList();
    }

    @Override
    public void onFailure(String s) {
        onLoadComplete();
        MyToast.showShortToast(s);
    }

    public void onLoadComplete() {
        // The null check covers a callback that runs while the bound view field is null, such as
        // after unbinding.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void getMyRelationListSuccess(List<MyRelationshipListResponse.ResultBean> list) {
        onLoadComplete();
        // Each reply replaces the whole list, so a refresh never duplicates rows.
        data.clear();
        data.addAll(list);
        commonAdapter.notifyDataSetChanged();
        // A reply with rows hides the empty view.
        if (list.size() == 0) showEmptyUI();
        else tv_empty_view.setVisibility(View.GONE);
    }

    private void showEmptyUI() {
        tv_empty_view.setVisibility(View.VISIBLE);
        tv_empty_view.setText("你还未添加关联用户");
    }

}
