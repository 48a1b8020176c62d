/*
 * Shows the visitor invitations that VisitorLogic returns for schedule "1", one page at a time,
 * with pull-to-refresh and a load-more footer. onInitView registers the fragment as the view of a
 * new VisitorLogic, sends the first request and wraps a CommonAdapter in a LoadMoreWrapper.
 * Responses come back through getVisitorListsSuccess or onFailure, which stop the spinner, append
 * rows to the shared data list and set hasMore. The page and hasMore fields link the calls:
 * load-more moves to the next page only while hasMore is true, and onRefresh clears the list and
 * starts again from page 1. Tapping a row opens a screen chosen by its type and posts a sticky
 * event with its invite id.
 */
package com.alvarel.idoru.ui.fragment;

import android.graphics.Color;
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

public class VisitorTabHasDoneFragment extends BaseFragment implements IVisitorView.IVisitorListsVisitorView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    private CommonAdapter<VisitorListsResponse.ResultBean.RowsBean> mAdapter;
    /**
     * Backing list shared by the adapter and the click listener, so a click position indexes
     * straight into it; it grows with each page until onRefresh clears it.
     */
    List<VisitorListsResponse.ResultBean.RowsBean> data;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    VisitorLogic logic;
    /**
     * Page number, starting at 1; the load-more listener raises it and onRefresh sets it back to
     * 1.
     */
    private int page = 1;
    /**
     * Set by each successful reply; while false the load-more listener sends nothing.
     */
    private boolean hasMore = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_recyclerview_swipelayout;
    }

    @Override
    protected void onInitView() {
        logic = new VisitorLogic();
        // The view is registered before the first request so that the reply reaches this
        // fragment's callbacks.
        logic.setiVisitorListsVisitorView(this);
        sendRequest(logic);
        // Shows the spinner for the first load; both onFailure and getVisitorListsSuccess turn it
        // off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Orientation 1 is vertical, which matches the vertical LinearLayoutManager set above.
        mRv.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        data = new ArrayList<>();
        mAdapter = new CommonAdapter<VisitorListsResponse.ResultBean.RowsBean>(getContext(),
                R.layout.adl_item_visitor, data) {
            @Override
            protected void convert(ViewHolder viewHolder, VisitorListsResponse.ResultBean.RowsBean item, int position) {
                String type = item.getType();
                // Each known type fills the title, house and time lines and picks an icon; a row
                // with another type sets none of them.
                switch (type) {
                    case "tmp_man":
                        viewHolder.setText(R.id.textView51, item.getTmp_type_name());
                        viewHolder.setText(R.id.textView52, item.getHouse_name());
                        // Puts the end date after a "valid until" prefix.
                        viewHolder.setText(R.id.textView53, String.format("有效期至%s", item.getInvitee_end()));
                        viewHolder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(), R.drawable.icon_bicycle));
                        break;
                    case "tmp_car":
                        viewHolder.setText(R.id.textView51, item.getTmp_type_name());
                        viewHolder.setText(R.id.textView52, item.getHouse_name());
                        viewHolder.setText(R.id.textView53, String.format("有效期至%s", item.getInvitee_end()));
                        viewHolder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(), R.drawable.icn_temp_car));
                        break;
                    case "grant":
                        viewHolder.setText(R.id.textView51, item.getTitle());
                        viewHolder.setText(R.id.textView52, item.getHouse_name());
                        // Grant rows show a start-to-end validity range instead of just the end
                        // date.
                        viewHolder.setText(R.id.textView53, String.format("%s至%s有效", item.getInvitee_start(), item.getInvitee_end()));
                        viewHolder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(), R.drawable.icon_auth_access));
                        break;
                    case "party":
                        viewHolder.setText(R.id.textView51, item.getTitle());
                        viewHolder.setText(R.id.textView52, item.getHouse_name());
                        viewHolder.setText(R.id.textView53, String.format("聚会时间:%s", item.getShow_time()));
                        viewHolder.setImageDrawable(R.id.imageView25, ContextCompat.getDrawable(getContext(), R.drawable.icon_party));
                        break;

                }
                String status = item.getStatus();
                // Only cancel and expire rows show the status badge, grey and green respectively;
                // the default branch hides it, because a recycled holder would otherwise keep a
                // badge from an earlier row.
                switch (status) {
                    case "cancel":
                        viewHolder.setVisible(R.id.textView60, true);
                        viewHolder.setText(R.id.textView60, "已取消");
                        viewHolder.setBackgroundColor(R.id.textView60, Color.parseColor("#999999"));
                        break;
                        case "expire":
                        viewHolder.setVisible(R.id.textView60, true);
                        viewHolder.setText(R.id.textView60, "已过期");
                        viewHolder.setBackgroundColor(R.id.textView60, Color.parseColor("#6DC882"));
                        viewHolder.setVisible(R.id.textView60, true);
                            break;
                            default:
                                viewHolder.setVisible(R.id.textView60, false);
                                break;
                }
            }

        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked row is read from data by position, so data must match what the
                // adapter shows.
                VisitorListsResponse.ResultBean.RowsBean rowsBean = data.get(position);
                String type = rowsBean.getType();
                // A row with another type opens no screen but still posts the event below.
                switch (type) {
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
                // Being sticky, the event stays held after it is posted, so the screen started
                // just above can still read the invite id when it registers.
                EventBus.getDefault().postSticky(new TempInviterFragment.SendInviteIdEvent(rowsBean.getInvite_id(),true));
                //发射粘性事件，来告知下一个显示界面所需要访问的数据
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves a long press unhandled.
                return false;
            }
        });
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        // Runs when the footer comes into view; a request goes out only if the last reply set
        // hasMore, with page raised first.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                sendRequest(logic);

            }
        });
        mRv.setAdapter(mLoadMoreWrapper);
    }


    /**
     * Builds a request from the current page and pageSize with schedule fixed at "1"; the reply
     * arrives later through onFailure or getVisitorListsSuccess.
     */
    private void sendRequest(VisitorLogic logic) {
        VisitorListsRequest request = new VisitorListsRequest();
        request.setPage(page);
        request.setPagesize(pageSize);
        request.setSchedule("1");
        logic.getInviteList(request);
    }

    @Override
    public void onFailure(String s) {
        // The views are null once the bindings are cleared, so a reply that arrives after that
        // skips the spinner.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        MyToast.showShortToast(s);
    }

    @Override
    public void getVisitorListsSuccess(VisitorListsResponse response) {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        // A total of 0 shows the empty text, redraws the cleared list and returns without touching
        // the footer.
        int total = response.getResult().getTotal();
        VisitorListsResponse.ResultBean result = response.getResult();
        // hasMore is set false here so the load-more listener stops asking.
        if (total == 0) {
            tvEmptyView.setVisibility(View.VISIBLE);
            tvEmptyView.setText(R.string.visitor_empty_hasdone_des);
            hasMore = false;
            mLoadMoreWrapper.notifyDataSetChanged();
            return;
        }

        // With 45 rows in total and pageSize 20, pages 1 and 2 each bring 20 rows and keep hasMore
        // true, then page 3 brings 5, so the footer is removed with layout 0 and paging stops;
        // with exactly 40 rows, a third reply with an empty list also counts as short and ends it.
        if (result.getRows() != null && result.getRows().size() < pageSize) {
            tvEmptyView.setVisibility(View.GONE);
            mLoadMoreWrapper.setLoadMoreView(0);
            updateUI(result);
            hasMore = false;
        } else {
            hasMore = true;
            updateUI(result);
        }
    }

    /**
     * Appends rather than replaces; only onRefresh empties data. The wrapper is notified, not the
     * inner adapter, so the footer row is counted again as well.
     */
    private void updateUI(VisitorListsResponse.ResultBean result) {
        List<VisitorListsResponse.ResultBean.RowsBean> rows = result.getRows();
        data.addAll(rows);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Clearing before the request means the first page is not appended to old rows.
        data.clear();
        // Puts back the footer that a short final page removed, so paging works again after
        // refresh.
        mLoadMoreWrapper.setLoadMoreView(R.layout.default_loading);
        pageSize = 20;
        page = 1;
        sendRequest(logic);
    }
}
