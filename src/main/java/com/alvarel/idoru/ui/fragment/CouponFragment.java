/*
 * Shows a paged coupon list for a licence plate and lets the user pick one, reporting the choice
 * over EventBus and closing the activity. The plate and the coupon already chosen arrive in a
 * sticky SendCarNums2CouponEvent, which starts the first request through CouponLogic. Replies come
 * back through showCouponList or onFailure. The list sits inside a header wrapper, whose header
 * means "no coupon", and that sits inside a LoadMoreWrapper that asks for the next page while
 * hasMore is true.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CouoponListRequest;
import com.alvarel.idoru.model.bean.CouponListResponse;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.presenter.CouponLogic;
import com.alvarel.idoru.presenter.view.ICouponView;
import com.alvarel.idoru.ui.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.alvarel.neighbour.utils.MyToast;
import android.support.v7.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ICouponView.ICouponListView {
    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    private List<CouponListResponse.ResultBean> data;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    /**
     * The page number starts at 1; onRefresh resets it and load-more increases it by one.
     */
    private int page = 1;
    /**
     * A reply with this many rows is taken as a sign that more pages may exist.
     */
    private int pagesize = 40;
    private boolean hasMore = false;
    private String license_plate;//车牌号
    /**
     * Rows whose coupon id matches this are marked checked when they arrive; it stays 0 until the
     * sticky event sets it.
     */
    private int chooseCouponId;
    private LoadMoreWrapper mLoadMoreWrapper;
    HeaderRecyclerAndFooterWrapperAdapter headerRecyclerAndFooterWrapperAdapter;

    @Override
    protected void onInitView() {
        tvSendSave.setVisibility(View.GONE);
        mPresenter = new CouponLogic();
        ((CouponLogic) mPresenter).setiCouponListView(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(manager);
        data = new ArrayList<>();
        CommonAdapter adapter = new CommonAdapter<CouponListResponse.ResultBean>(mContext, R.layout.item_coupon, data) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CouponListResponse.ResultBean bean, int position) {
                holder.setText(R.id.tv_denomination, String.valueOf(bean.getDeduct()));
                holder.setText(R.id.tv_type, bean.getType());
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_description, bean.getCondition());
                holder.setText(R.id.tv_fromandto, bean.getTime_msg());
                // When can_use is 0, the row is greyed and its checkbox is hidden.
                if (bean.getCan_use() == 0) {//可用属性
                    holder.setBackgroundRes(R.id.view14, R.drawable.shape_coupon_bg_greycolor);//背景变灰色
                    holder.setVisible(R.id.checkBox, false);//不显示小对号
                }
                // The checked state comes from the bean, which showCouponList set from
                // chooseCouponId.
                holder.setChecked(R.id.checkBox, bean.isChecked());
            }
        };
        rvRealEstateCert.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        headerRecyclerAndFooterWrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(HeaderRecyclerAndFooterWrapperAdapter.ViewHolder holder, int headerPos, int layoutId, Object o) {
                // The header means "no coupon": tapping it closes the activity and posts id -1
                // with a null amount.
                holder.getConvertView().setOnClickListener(view -> {
                    getActivity().finish();
                    //点击头部(不使用优惠券)时,发送 id==-1
                    EventBus.getDefault().post(new SendCheckedCouponIdEvent(-1, null));
                });
            }
        };
        headerRecyclerAndFooterWrapperAdapter.addHeaderView(R.layout.item_header_not_choose_coupon, true);
        mLoadMoreWrapper = new LoadMoreWrapper(headerRecyclerAndFooterWrapperAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // Load-more calls are ignored once hasMore is false, so no page past the last one is
        // requested.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                sendRequest();
            }
        });
        rvRealEstateCert.setAdapter(mLoadMoreWrapper);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //位置包含头部,所以减一
                CouponListResponse.ResultBean bean = data.get(position - 1);
                // Only can_use equal to 1 is selectable; any other value shows a toast and keeps
                // the screen open.
                if (1 == bean.getCan_use()) {
                    //这个时候点击后,要结束当前activity,并且要发送一个消息,证明选择了当前的
                    getActivity().finish();
                    EventBus.getDefault().post(new SendCheckedCouponIdEvent(bean.getCoupon_data_id(), bean.getDeduct()));
                } else {
                    MyToast.showLongToast("使用条件未满足");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        // A sticky event that was already posted is delivered as soon as this registers, and its
        // handler uses sendRequest and swipeRefreshLayout. The views and adapters above must
        // therefore exist before this line.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the sticky event keeps a later instance from receiving this plate and coupon id
        // again.
        EventBus.getDefault().removeStickyEvent(PayCarMoneyFragment.SendCarNums2CouponEvent.class);
    }

    @Subscribe(sticky = true)
    public void onReceivedSendCarNums2CouponEvent(PayCarMoneyFragment.SendCarNums2CouponEvent event) {
        license_plate = event.getLicensePlate();
        chooseCouponId = event.getCouponId();
        // The first request uses the current page, which is 1 unless load-more has already run.
        sendRequest();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    private void sendRequest() {
        CouoponListRequest request = new CouoponListRequest();
        request.setPage(page);
        request.setPagesize(pagesize);
        request.setLicense_plate(license_plate);
        ((CouponLogic) mPresenter).getCouponList(request);
    }

    @Override
    public void onRefresh() {
        // A refresh clears the rows and restores the loading footer, which a short page may have
        // hidden. It then starts again from page 1.
        data.clear();
        mLoadMoreWrapper.notifyDataSetChanged();
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        page = 1;
        sendRequest();
    }

    @Override
    public void onFailure(String s) {
        onLoadComplete();
        MyToast.showShortToast(s);
    }

    public void onLoadComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showCouponList(CouponListResponse response) {
        // A null result returns early and leaves the spinner and hasMore as they were.
        if (response.getResult() == null) {
            return;
        }
        onLoadComplete();
        for (CouponListResponse.ResultBean bean : response.getResult()) {
            if (bean.getCoupon_data_id() == chooseCouponId) {
                bean.setChecked(true);
            }
        }
        // With pagesize 40, a 40-row reply appends and sets hasMore true, and a 25-row reply
        // appends, hides the footer and sets hasMore false. A 0-row reply appends nothing and only
        // clears hasMore.
        int size = response.getResult().size();
        if (size == 0) {
            hasMore = false;
            return;
        } else if (size < pagesize) {
            mLoadMoreWrapper.setLoadMoreView(0);//不显示刷新的view
            updateUI(response.getResult());
            hasMore = false;
            return;
        } else {
            hasMore = true;
            updateUI(response.getResult());
        }

    }

    private void updateUI(List<CouponListResponse.ResultBean> result) {
        // Pages build up in data; only onRefresh clears it.
        data.addAll(result);
        mLoadMoreWrapper.notifyDataSetChanged();

    }
}
