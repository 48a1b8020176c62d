/*
 * Lists the user's car verification entries with pull-to-refresh and reloads them each time the
 * fragment resumes. An AuthAboutListLogic presenter fetches the list, and its results arrive
 * through onLoadSuccessResponse, onFailure and onLoadComplete. Tapping an entry whose is_verify is
 * "1" opens a detail screen with that entry; any other entry only shows a toast. The bottom button
 * opens the add-car screen.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CarsListResponse;
import com.alvarel.idoru.presenter.AuthAboutListLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.ui.activity.AddCarActivity;
import com.alvarel.idoru.ui.activity.ShowCarDetailsInfoActivity;
import com.alvarel.idoru.ui.adapter.CarsCertficationAdapter;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: 车辆认证列表页
 */
public class CarsCertficationListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView<CarsListResponse.ResultBean> {

    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    /**
     * The adapter reads the data list, so data is refilled in place and never reassigned after
     * onInitView.
     */
    private CommonAdapter mAdapter;
    private List<CarsListResponse.ResultBean.ListBean> data;

    @Override
    protected void onInitView() {

        // The shared layout's bottom button is relabelled here to mean "add a car verification".
        tvSendSave.setText("添加车辆认证");
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(linearLayoutManager);

        data = new ArrayList<>();
        mAdapter = new CarsCertficationAdapter(mContext, R.layout.item_cert_list, data);
        rvRealEstateCert.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes straight into data, which matches the adapter because both
                // share the same list.
                CarsListResponse.ResultBean.ListBean bean = data.get(position);
                // Only the string "1" counts as verified. Any other value, including null, falls
                // to the toast.
                if ("1".equals(bean.getIs_verify())) {
                    Intent intent = new Intent(getContext(), ShowCarDetailsInfoActivity.class);
                    intent.putExtra("ListBean", bean);
                    IntentUtil.redirectActivity(getContext(), intent);
                }else {
                    MyToast.showShortToast("审核还未通过...");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        //业务层初始化
        mPresenter = new AuthAboutListLogic();
        // Attaching the view routes the presenter's callbacks to this fragment. onRefresh casts
        // mPresenter back to AuthAboutListLogic to call getCarsList.
        mPresenter.attachView(this);

    }


    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        IntentUtil.redirectActivity(mContext, AddCarActivity.class);
    }

    @Override
    public void onRefresh() {
        // The spinner is started by hand because onResume calls this method directly, without a
        // swipe gesture.
        swipeRefreshLayout.setRefreshing(true);
        ((AuthAboutListLogic) mPresenter).getCarsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the add or detail screens shows the current
        // list.
        onRefresh();
    }

    @Override
    public void onFailure(String message) {
        MyToast.showShortToast(message);
    }

    @Override
    public void onLoadComplete() {
        // Stops the spinner that onRefresh started.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadSuccessResponse(CarsListResponse.ResultBean data) {
        // The parameter shadows the field, so this.data is the adapter's list. The list is emptied
        // and refilled with the response's entries.
        this.data.clear();
        this.data.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }
}
