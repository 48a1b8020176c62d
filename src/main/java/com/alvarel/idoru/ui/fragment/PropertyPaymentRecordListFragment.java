/*
 * Shows a pull-to-refresh list of property payment records for one house id, fetched 20 rows per
 * page, and opens a detail screen for a tapped row. onInitView wires the presenter, wraps the row
 * adapter in a load-more footer and starts the first load. onRefresh restarts at page 1, and the
 * footer callback asks for the next page. The presenter replies through
 * showPropertyPaymentRecordList or onFailure. The callbacks share the rows in data and the paging
 * state in page and hasMore, and every change to data is followed by a notify on the wrapper.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PropertyPaymentRecordLitResponse;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.activity.PropertyPaymentRecordDetailsActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PropertyPaymentRecordListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IPropertyPaymentView.IPropertyPaymentRecordListView {


    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * The same list object is given to commonAdapter and is only cleared or appended to, never
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<PropertyPaymentRecordLitResponse.ResultBean.RowsBean> data;
    private CommonAdapter commonAdapter;
    /**
     * This is the adapter actually set on the RecyclerView, so all change notifications go to it
     * rather than to commonAdapter.
     */
    LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Number of the last page requested; onRefresh sets it to 1 before any request, so 0 only
     * holds before the first load.
     */
    private int page = 0;
    private final int pageSize = 20;
    /**
     * Set by showPropertyPaymentRecordList and a failed next page, cleared by a refresh and while a
     * page loads. While false, the load-more callback sends no request.
     */
    private boolean hasMore = false;
    /**
     * Filter sent with every request; nothing in this class sets it before the first event, so the
     * load started from onInitView sends null.
     */
    private String hourseId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }




    @Override
    protected void onInitView() {
        // Registered before the first load, so each house id event arriving after this triggers a
        // fresh load; onDestroy unregisters.
        EventBus.getDefault().register(this);
        tvSendSave.setVisibility(View.GONE);
        mPresenter = new PropertyPaymentLogic();
        ((PropertyPaymentLogic)mPresenter).setiPropertyPaymentRecordListView(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(linearLayoutManager1);
        data = new ArrayList<>();


        // Each row shows the house name, pay time, amount prefixed with the currency string, and
        // pay status.
        commonAdapter = new CommonAdapter<PropertyPaymentRecordLitResponse.ResultBean.RowsBean>(mContext, R.layout.item_pay_car_record, data) {

            @Override
            protected void convert(ViewHolder holder, PropertyPaymentRecordLitResponse.ResultBean.RowsBean rowsBean, int position) {
                holder.setText(R.id.tv_address,rowsBean.getHuse_name());
                holder.setText(R.id.tv_pay_time,rowsBean.getPayed_time());
                holder.setText(R.id.tv_paymoney,getString(R.string.rmb)+rowsBean.getPayed());
                holder.setText(R.id.tv_pay_state,rowsBean.getPay_status());

            }
        };

        rvRealEstateCert.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));

        mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // The wrapper must exist and have its footer and listener before it is set as the
        // RecyclerView adapter below.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            // hasMore stays false until the reply, so a footer bound again meanwhile asks for nothing.
            if (hasMore) {
                hasMore = false;
                // The page is advanced before the reply; for example page 2 becomes 3 here, and if
                // that request fails onFailure sets it back to 2.
                page++;
                ((PropertyPaymentLogic)mPresenter).getPropertyPaymentRecordList(page, pageSize, hourseId);
            }
        });
        rvRealEstateCert.setAdapter(mLoadMoreWrapper);


        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                IntentUtil.redirectActivity(view.getContext(), PropertyPaymentRecordDetailsActivity.class);

                // The position comes from commonAdapter, whose rows are exactly data, so it
                // indexes data directly; the footer is not a row of commonAdapter.
                PropertyPaymentRecordLitResponse.ResultBean.RowsBean rowsBean = (PropertyPaymentRecordLitResponse.ResultBean.RowsBean) data.get(position);
                // Posted sticky, so the detail activity still receives the row when it registers,
                // even though it was started on the line before.
                EventBus.getDefault().postSticky(rowsBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });

        // First load, with page 1 and the current hourseId.
        onRefresh();

    }


    @Override
    public void onRefresh() {

        // The view field is nulled on unbind, so this call may find no layout.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        // Old rows are dropped at once, and the adapter is notified right away.
        data.clear();
        mLoadMoreWrapper.notifyDataSetChanged();
        // Any next-page request still pending is dropped in effect, because paging restarts from
        // page 1 and hasMore stays false until the new reply.
        page = 1;
        hasMore = false;
        ((PropertyPaymentLogic)mPresenter).getPropertyPaymentRecordList(page, pageSize, hourseId);
    }

    @Override
    public void onFailure(String errorMessage) {
        // A failed next page is asked for again on the next pull.
        if (page > 1) {
            page -= 1;
            hasMore = true;
        }
        onLoadComplete();
        MyToast.showShortToast(errorMessage);
    }

    public void onLoadComplete() {

        // Reached from both the reply and the failure path, so the spinner stops either way.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedChangeRecordEvent(SendHourseId2PropertyPatmentRecordListEvent event) {
        // Replaces the filter; onRefresh then clears the old house's rows before loading page 1.
        hourseId = event.getHouseId();
        onRefresh();
    }


    /**
     * Event that carries the house id to filter by; onReceivedChangeRecordEvent handles it on the
     * main thread.
     */
    public static class SendHourseId2PropertyPatmentRecordListEvent {
        private String houseId;

        public SendHourseId2PropertyPatmentRecordListEvent(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseId() {
            return houseId;
        }
    }

    @Override
    public void showPropertyPaymentRecordList(PropertyPaymentRecordLitResponse.ResultBean resultBean) {

        onLoadComplete();

        // No records at all: show the empty text, stop paging and drop the rows of the last filter.
        if (resultBean.getTotal() == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(R.string.propertyrecord_empty_des);
            hasMore = false;
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // A page shorter than 20 is the last one. For example, with 35 records page 1 brings 20
        // rows and the else branch keeps the footer; page 2 brings 15 rows, so the footer is
        // removed and paging stops.
        if (resultBean.getRows() != null && resultBean.getRows().size() < pageSize) {
            tvEmptyView.setVisibility(View.GONE);
            // Layout id 0 takes the footer away; the branch below puts the default footer back
            // once a later reply is a full page.
            mLoadMoreWrapper.setLoadMoreView(0);
            hasMore = false;
            updateUI(resultBean);
            return;
        } else {
            tvEmptyView.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
            // A full page allows one more request from the footer callback.
            hasMore = true;
            updateUI(resultBean);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onInitView.
        EventBus.getDefault().unregister(this);
    }

    private void updateUI(PropertyPaymentRecordLitResponse.ResultBean resultBean) {
        // Rows are appended, so pages build up until onRefresh clears them.
        data.addAll(resultBean.getRows());
        mLoadMoreWrapper.notifyDataSetChanged();
    }
}
