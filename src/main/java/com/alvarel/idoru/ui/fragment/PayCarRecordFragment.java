/*
 * Shows a paged list of car payment records filtered by licence plate, with pull-to-refresh and a
 * load-more footer. A refresh resets to page 1, clears the list and asks PayCarMoneyLogic for
 * records. A refresh comes from the first start, a pull, or a plate arriving in
 * CarChangeBottomFragment's SendCarIdEvent. Replies come back in showCarRecordListSuccess or
 * onFailure. The page counter and hasMore flag are shared by the footer listener, the reply
 * handlers and refreshUI, and hasMore lets the footer ask for one page at a time. Tapping a row
 * opens the details screen and hands it the record id through a sticky event.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PayCarRecordListResponse;
import com.alvarel.idoru.model.bean.PayCarlistRequest;
import com.alvarel.idoru.model.bean.RecordIdEvent;
import com.alvarel.idoru.presenter.PayCarMoneyLogic;
import com.alvarel.idoru.presenter.view.CarWaitListView;
import com.alvarel.idoru.ui.activity.PayCarRecordDetailsActivity;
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

public class PayCarRecordFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, CarWaitListView.CarRecordListView {

    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;


    /**
     * Rows shown so far, in page order; the adapter holds this same list, so it is cleared and
     * appended in place rather than replaced.
     */
    private List<PayCarRecordListResponse.ResultBean.RowsBean> data;
    private CommonAdapter<PayCarRecordListResponse.ResultBean.RowsBean> commonAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One-based page number of the last request; pageSize also serves as the threshold that marks
     * a reply as the last page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * True only after a full page arrived; the footer listener sets it back to false before it
     * asks for the next page.
     */
    private boolean hasMore = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView() {
        // Initial plate filter sent with the first request, before any plate has been chosen.
        license_plate = "全部";

        tvSendSave.setVisibility(View.GONE);

        logic = new PayCarMoneyLogic();
        logic.setCarRecordListView(this);
        data = new ArrayList<>();
        // Runs before the adapter and wrapper exist, which is why refreshUI checks
        // mLoadMoreWrapper for null.
        onRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android
                        .R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<PayCarRecordListResponse.ResultBean.RowsBean>(mContext,
                R.layout.item_pay_car_record, data) {
            @Override
            protected void convert(ViewHolder holder, PayCarRecordListResponse.ResultBean.RowsBean
                    item, int position) {
                // Each row shows the plate, the entry name, the amount prefixed by the currency
                // string resource, and the pay time.
                holder.setText(R.id.tv_address, item.getLicense_plate());
                holder.setText(R.id.tv_pay_time, item.getEnter_name());
                holder.setText(R.id.tv_paymoney, getString(R.string.rmb) + item.getPay_money());
                holder.setText(R.id.tv_pay_state, item.getPay_time());
            }
        };
        rvRealEstateCert.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL));
        // The wrapper, not commonAdapter, is set on the RecyclerView and notified on every change,
        // because it adds the footer row after the data rows.
        mLoadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            // hasMore stays false until the reply, so a footer bound again meanwhile asks for nothing.
            if (hasMore) {
                hasMore = false;
                page = page + 1;
                sendRequest();
            }

        });
        rvRealEstateCert.setAdapter(mLoadMoreWrapper);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The wrapper's footer sits at index data.size(), so this guard keeps a footer tap
                // from reading past the list.
                if (position < data.size()) {
                    IntentUtil.redirectActivity(view.getContext(), PayCarRecordDetailsActivity
                            .class);
                    // Posted sticky, so the details screen still gets the id if it subscribes
                    // after this post.
                    EventBus.getDefault().postSticky(new RecordIdEvent(data.get(position).getId()));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }
        });
        // Needed for onReceivedCarIdEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onRefresh() {
        refreshUI();
    }

    private void sendRequest() {
        PayCarlistRequest request = new PayCarlistRequest();
        request.setPage(page);
        request.setPagesize(pageSize);
        request.setLicense_plate(license_plate);
        logic.getCarRecordList(request);
    }

    @Override
    public void onFailure(String msgStr) {
        // A failed next page is asked for again on the next pull.
        if (page > 1) {
            // Example: page 3 fails, so page goes back to 2 and hasMore is set, and the next
            // footer pull asks for page 3 again. A failed first page is left as is; a
            // pull-to-refresh restarts it.
            page -= 1;
            hasMore = true;
        }
        onLoadComplete();
        MyToast.showShortToast(msgStr);
    }

    public void onLoadComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    String license_plate;
    PayCarMoneyLogic logic;

    @Subscribe
    public void onReceivedCarIdEvent(CarChangeBottomFragment.SendCarIdEvent sendCarIdEvent) {

        // A new plate filter restarts paging from page 1 with an empty list.
        license_plate = sendCarIdEvent.getCarId();
        refreshUI();
    }

    private void refreshUI() {
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        hasMore = false;
        data.clear();
        // The first call comes before the list is set up.
        if (mLoadMoreWrapper != null) mLoadMoreWrapper.notifyDataSetChanged();
        sendRequest();
    }

    @Override
    public void showCarRecordListSuccess(PayCarRecordListResponse.ResultBean response) {
        onLoadComplete();
        // A total of 0 shows the empty text, stops paging and drops the rows of the last filter.
        if (response.getTotal() == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(R.string.propertyrecord_empty_des);
            hasMore = false;
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }
        // A short page means the last page, and the footer view is removed. Example with pageSize
        // 20 and total 45: pages 1 and 2 bring 20 rows each and keep paging, and page 3 brings 5
        // and ends it. With total 40, page 3 brings 0 rows and also ends here.
        if (response.getRows() != null && response.getRows().size() < pageSize) {
            tvEmptyView.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(0);
            updateUI(response);
            hasMore = false;
            return;
        }
        tvEmptyView.setVisibility(View.GONE);
        // A full page restores the footer in case an earlier short reply removed it.
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        hasMore = true;
        updateUI(response);
    }

    private void updateUI(PayCarRecordListResponse.ResultBean response) {
        // Appends only, so rows stay in page order only if replies arrive in request order;
        // refreshUI is what empties the list.
        data.addAll(response.getRows());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
