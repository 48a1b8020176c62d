/*
 * Shows a paged, pull-to-refresh list of visitor invitations and opens a type-specific screen when
 * a row is tapped. onInitView creates a VisitorLogic that calls back into this fragment, sends the
 * first request, and wraps a CommonAdapter over the shared data list in a LoadMoreWrapper. Each
 * success response appends rows to data and sets hasMore, which decides whether reaching the
 * footer requests the next page. onRefresh empties data and restarts from page 1. The row's type
 * string picks the icon, the text shown and the activity opened.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.VisitorListsRequest;
import com.alvarel.idoru.model.bean.VisitorListsResponse;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.AuthResponseInfoAndCancelActivity;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeActivity;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeWithCarActivity;
import com.alvarel.idoru.ui.activity.MultInvitersGenerateActivity;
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

public class VisitorTabDuringFragment extends BaseFragment implements IVisitorView.IVisitorListsVisitorView
        , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    /**
     * Rows requested per page, and also the threshold in getVisitorListsSuccess: a page with fewer
     * rows than this is treated as the last.
     */
    private int pageSize = 20;
    /**
     * 1-based page number sent with the next request; only the load-more listener advances it, and
     * onRefresh resets it to 1.
     */
    private int page = 1;

    /**
     * Set on each success response; a failed request leaves it unchanged, and it starts false
     * until the first page arrives.
     */
    private boolean hasMore = false;
    private CommonAdapter<VisitorListsResponse.ResultBean.RowsBean> mAdapter;
    /**
     * The wrapper adds a loading footer around mAdapter and is the adapter actually set on the
     * RecyclerView, so change notifications go through it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;

    VisitorLogic logic;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview_swipelayout;
    }

    /**
     * Shared by the adapter, the click listener, which indexes it by position, and updateUI; it is
     * changed in place, never replaced, so the adapter keeps seeing the same list.
     */
    List<VisitorListsResponse.ResultBean.RowsBean> data;

    @Override
    protected void onInitView() {
        logic = new VisitorLogic();
        logic.setiVisitorListsVisitorView(this);
        // The request is sent before data and mLoadMoreWrapper exist, and the success callback
        // uses both, so its result must not be delivered before this method returns.
        sendRequest(logic);

        // Shows the spinner for the first load; both onFailure and getVisitorListsSuccess switch
        // it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // 1 is DividerItemDecoration.VERTICAL, matching the vertical orientation of the linear
        // layout manager above.
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));

        data = new ArrayList<>();
        mAdapter = new CommonAdapter<VisitorListsResponse.ResultBean.RowsBean>(getContext(),
                R.layout.adl_item_visitor, data) {
            @Override
            protected void convert(ViewHolder holder, VisitorListsResponse.ResultBean.RowsBean bean, int position) {
                // Party rows show the gathering time. The two temporary types append tmp_type_name
                // to the title and show an end date. Grant rows show a start-to-end range. A type
                // outside these four sets nothing, so a recycled holder keeps its previous text
                // and icon.
                switch (bean.getType()) {
                    case "party":
                        holder.setText(R.id.textView51, bean.getTitle());
                        holder.setText(R.id.textView52, bean.getHouse_name());
                        holder.setText(R.id.textView53, String.format("聚会时间:%s", bean.getShow_time()));
                        holder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(),
                                R.drawable.icon_party));
                        break;
                    case "tmp_man":
                        holder.setText(R.id.textView51, String.format("%s(%s)",
                                bean.getTitle(), bean.getTmp_type_name()));
                        holder.setText(R.id.textView52, bean.getHouse_name());
                        holder.setText(R.id.textView53, String.format("有效期至%s", bean.getInvitee_end()));
                        holder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(),
                                R.drawable.icon_bicycle));
                        break;
                    case "tmp_car":
                        holder.setText(R.id.textView51, String.format("%s(%s)",
                                bean.getTitle(), bean.getTmp_type_name()));
                        holder.setText(R.id.textView52, bean.getHouse_name());
                        holder.setText(R.id.textView53, String.format("有效期至%s", bean.getInvitee_end()));
                        holder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(),
                                R.drawable.icn_temp_car));
                        break;
                    case "grant":
                        holder.setText(R.id.textView51, bean.getTitle());
                        holder.setText(R.id.textView52, bean.getHouse_name());
                        holder.setText(R.id.textView53, String.format("%s至%s有效",
                                bean.getInvitee_start(), bean.getInvitee_end()));
                        holder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(),
                                R.drawable.icon_auth_access));
                        break;
                }
            }
        };

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Looks up the tapped row in the shared data list by its adapter position.
                VisitorListsResponse.ResultBean.RowsBean bean = data.get(position);
                switch (bean.getType()) {
                    case "party":
                        IntentUtil.redirectActivity(getContext(), MultInvitersGenerateActivity.class);
                        break;
                    case "tmp_man":
                        IntentUtil.redirectActivity(getContext(), GenerateInviterCodeActivity.class);
                        break;
                    case "tmp_car":
                        IntentUtil.redirectActivity(getContext(), GenerateInviterCodeWithCarActivity.class);
                        break;
                    case "grant":
                        IntentUtil.redirectActivity(getContext(), AuthResponseInfoAndCancelActivity.class);
                        break;
                }

                // Posted as a sticky event so the invite id is still delivered to a subscriber
                // that registers after the new activity starts. It is posted for every row,
                // including a type that opens no screen.
                EventBus.getDefault().postSticky(new TempInviterFragment.SendInviteIdEvent(bean.getInvite_id()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // Called when the footer comes into view; while hasMore is false the call is ignored and
        // page stays unchanged.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                sendRequest(logic);
            }
        });
        mRv.setAdapter(mLoadMoreWrapper);
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps updateUI's append from duplicating rows when page 1 arrives again.
        // The wrapper is not notified here, so the old rows stay on screen until a success
        // response notifies it.
        data.clear();
        pageSize = 20;
        page = 1;
        sendRequest(logic);
    }

    private void updateUI(VisitorListsResponse.ResultBean bean) {
        // Appends rather than replaces, so each page extends the list; the wrapper is notified
        // instead of mAdapter because the RecyclerView is attached to the wrapper.
        data.addAll(bean.getRows());
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    private void sendRequest(VisitorLogic logic) {
        VisitorListsRequest request = new VisitorListsRequest();
        request.setPage(page);
        request.setPagesize(pageSize);
        // The same fixed schedule value "0" goes with every request from this fragment, while page
        // and pageSize carry the current paging state.
        request.setSchedule("0");
        logic.getInviteList(request);
    }

    @Override
    public void onFailure(String s) {
        // The null check covers a callback arriving after unbind has cleared the bound view
        // fields.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        MyToast.showShortToast(s);
    }

    @Override
    public void getVisitorListsSuccess(VisitorListsResponse response) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // getResult() is read without a null check, so every success response must carry a result.
        int total = response.getResult().getTotal();
        VisitorListsResponse.ResultBean result = response.getResult();
        if (total == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(R.string.visitor_empty_des);
            // Layout id 0, here and in the short-page branch, drops the loading footer; hasMore
            // false also stops further page requests.
            mLoadMoreWrapper.setLoadMoreView(0);
            hasMore = false;
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // A page shorter than pageSize is the last one
            if (result.getRows() != null && result.getRows().size() < pageSize) {
                // With pageSize 20, a page of 7 rows is appended and clears hasMore. A page of
                // exactly 20 keeps the footer and sets hasMore even if it was the final page, so
                // the next request returns fewer rows or none and ends loading then.
                tvEmptyView.setVisibility(View.GONE);
                mLoadMoreWrapper.setLoadMoreView(0);
                updateUI(result);
                hasMore = false;
                return;
            }
            // A full page puts the footer back, since an earlier short page or an empty result may
            // have removed it before a refresh.
            mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
            hasMore = true;
            updateUI(result);
        }
    }
}
