/*
 * Lists the current user's service providers, with pull-to-refresh. onInitView creates an
 * AuthAboutListLogic presenter, attaches this fragment as its LoadView and requests page 1 with 20
 * rows. The presenter reports back through onLoadSuccessResponse, onFailure and onLoadComplete.
 * Each row shows a provider's name and review status. Tapping an approved row (status pass) opens
 * a web detail page; tapping any other row shows a toast. The bottom button opens
 * ServiceProvidersCertActivity to add a provider.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.ServiceProvidersListResponse;
import com.alvarel.idoru.presenter.AuthAboutListLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.ui.activity.ServiceProvidersCertActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServerProvdersListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView<ServiceProvidersListResponse.ResultBean> {

    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;

    /**
     * Raw type. It is built in onInitView over listDatas, so updates go through that list and then
     * notifyDataSetChanged.
     */
    private CommonAdapter commonAdapter;
    private List<ServiceProvidersListResponse.ResultBean.SellerListBean> listDatas;


    @Override
    protected void onInitView() {
        mPresenter = new AuthAboutListLogic();
        mPresenter.attachView(this);
        onRefresh();
        tvSendSave.setText("新增服务商");
        // Setting refreshing in code does not call onRefresh, so this only shows the spinner for
        // the load already requested above.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(manager);

        listDatas = new ArrayList<>();
        commonAdapter = new CommonAdapter<ServiceProvidersListResponse.ResultBean.SellerListBean>(mContext, R.layout.item_cert_list, listDatas) {
            @Override
            protected void convert(ViewHolder holder, ServiceProvidersListResponse.ResultBean.SellerListBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getSeller_name());
                // Joins category and link man with three spaces.
                holder.setText(R.id.tv_sub_title, bean.getCategory() + "   " + bean.getLink_man());
                holder.setBackgroundRes(R.id.image, R.drawable.icon_service_provider);
                // With the constant on the left, a null status counts as not approved instead of
                // throwing.
                if ("pass".equals(bean.getStatus())) {
                    holder.setText(R.id.tv_is_verfiy, "已认证");
                    holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.btn_bottom_gray);
                    holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
                    holder.setVisible(R.id.image_vip, true);

                } else {
                    holder.setText(R.id.tv_is_verfiy, "审核中");
                    holder.setVisible(R.id.image_vip, false);
                    holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                    holder.setVisible(R.id.image_vip, false);
                }
                // The listener is set again on every bind because row views are recycled; the
                // lambda captures the bean bound at this position.
                holder.getConvertView().setOnClickListener(view -> {
                    if ("pass".equals(bean.getStatus())) {
                        // When urlResultMissing() is true the tap does nothing. Otherwise
                        // urlResult supplies the page address and the seller id goes in the last
                        // argument.
                        if (NeighbourApplication.urlResultMissing()) return;
                        IntentUtil.redirectWebView(ServerProvdersListFragment.this.getContext(), "服务商详情", NeighbourApplication.urlResult.getServiceDetail(), false, "", "", String.valueOf(bean.getSeller_id()));
                    } else {
                        MyToast.showShortToast("审核还未通过");
                    }
                });

            }
        };
        rvRealEstateCert.setAdapter(commonAdapter);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        IntentUtil.redirectActivity(mContext, ServiceProvidersCertActivity.class);
    }


    @Override
    public void onRefresh() {
        ((AuthAboutListLogic) mPresenter).getServiceProvidersList(1, 20);
    }


    @Override
    public void onFailure(String s) {
        // The views may already be unbound when a late callback arrives, so the null check avoids
        // touching a cleared field.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        MyToast.showShortToast(s);

    }

    @Override
    public void onLoadComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadSuccessResponse(ServiceProvidersListResponse.ResultBean bean) {
        // An empty seller list shows the empty text and returns early, leaving listDatas and the
        // adapter as they were.
        if (bean != null && bean.getSeller_list().size() == 0) {
            tv_empty_view.setText("你暂未添加服务商，点击下方按钮添加认证");
            tv_empty_view.setVisibility(View.VISIBLE);
            return;
        }
        tv_empty_view.setVisibility(View.GONE);
        // Clearing before addAll makes the new response replace the old rows.
        listDatas.clear();
        swipeRefreshLayout.setRefreshing(false);
        listDatas.addAll(bean.getSeller_list());
        commonAdapter.notifyDataSetChanged();
    }


}
