/*
 * Shows the user's houses in a pull-to-refresh list and starts payment for a chosen house.
 * onInitView hides the send button, links a PropertyPaymentLogic presenter back to this fragment,
 * asks for the list through onRefresh and builds the adapter over the shared data list. The
 * presenter answers through showPropertyPaymentList, which refills that list and redraws it, or
 * through onFailure, which stops the spinner and shows the message. Tapping a payable row opens
 * the prepare-order screen and posts a sticky event with that house's id and status for the next
 * screen to read.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.PropertyPaymentLitResponse;
import com.alvarel.idoru.model.bean.SendHourseIdAndStateusEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.ui.activity.PropertyPaymentPrepareOrderActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:物业缴费房屋列表fragment
 */

public class PropertyPaymentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IPropertyPaymentView.IPropertyPaymentListView {

    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    /**
     * Built once in onInitView over data, and notified after each refill.
     */
    private CommonAdapter<PropertyPaymentLitResponse.ResultBean> commonAdapter;
    /**
     * The one list the adapter was built over; showPropertyPaymentList changes its contents in
     * place and never swaps the reference, so the adapter always sees the current rows.
     */
    private List<PropertyPaymentLitResponse.ResultBean> data;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView() {
        /**
         * 隐藏发送按钮
         */
        tvSendSave.setVisibility(View.GONE);

        mPresenter = new PropertyPaymentLogic();
        ((PropertyPaymentLogic) mPresenter).setiPropertyPaymentListView(this);

        onRefresh();
        /**
         * 下拉刷新初始化配置
         */
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(linearLayoutManager);
        data = new ArrayList<>();
        // Each row uses item_cert_list and is filled by convert from the ResultBean at the same
        // position in data.
        commonAdapter = new CommonAdapter<PropertyPaymentLitResponse.ResultBean>(mContext, R.layout.item_cert_list, data) {
            @Override
            protected void convert(ViewHolder holder, PropertyPaymentLitResponse.ResultBean resultBean, int position) {
                // Badge, VIP icon and title are reset first because row holders are reused, so a
                // recycled row would otherwise keep an earlier house's badge or text.
                holder.setVisible(R.id.tv_is_verfiy, false);
                holder.setVisible(R.id.image_vip, false);
                TextView tvTitle = holder.getView(R.id.tv_title);
                tvTitle.setText("");
                // Title joins building name, unit and house name with spaces and skips empty
                // parts, e.g. building "A", unit "2", house 301 gives "A 2 301".
                if (!TextUtils.isEmpty(resultBean.getBuilding_name()))
                    tvTitle.setText(resultBean.getBuilding_name());
                if (!TextUtils.isEmpty(resultBean.getHouse_unit()))
                    tvTitle.append(" " + resultBean.getHouse_unit());
                // House name is turned into text with String.valueOf before the check, so it is
                // appended whenever that text is not empty.
                if (!TextUtils.isEmpty(String.valueOf(resultBean.getHouse_name())))
                    tvTitle.append(" " + String.valueOf(resultBean.getHouse_name()));
                holder.setText(R.id.tv_sub_title, resultBean.getCommunity_name());
                Glide.with(holder.getConvertView().getContext())
                        .load(R.drawable.icon_building)
                        .into((ImageView) holder.getView(R.id.image));
                /**
                 * 显示状态 红色表示欠费
                 */
                if(1 == resultBean.getStatus()){
                    // Only status 1 shows the badge, with its text, background and colour; any
                    // other status leaves it hidden from the reset above.
                    holder.setVisible(R.id.tv_is_verfiy, true);
                    holder.setText(R.id.tv_is_verfiy, "欠费");
                    holder.setBackgroundRes(R.id.tv_is_verfiy, R.drawable.bg_arrearage);
                    holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(PropertyPaymentListFragment.this.getContext(), R.color.arrearage));
                }

            }
        };
        rvRealEstateCert.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
//                跳转到房屋缴费页面
                PropertyPaymentLitResponse.ResultBean resultBean = data.get(position);
                // can_pay is compared as the string "1"; any other value, null included, shows the
                // row's own message instead of opening the next screen.
                if("1".equals(resultBean.getCan_pay())){
                    IntentUtil.redirectActivity(getContext(),PropertyPaymentPrepareOrderActivity.class);
                    // Sticky, so the prepare-order fragment still receives house id and status
                    // when it registers after this post; there, status "1" shows the late-fee
                    // fields.
                    EventBus.getDefault().postSticky(new SendHourseIdAndStateusEvent(String.valueOf(resultBean.getHouse_id()), String.valueOf(resultBean.getStatus())));
                }else{
                    MyToast.showShortToast(resultBean.getErrer_msg());
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner is shown for every request, the first one from onInitView included, and only
        // onLoadComplete clears it, on success or failure.
        swipeRefreshLayout.setRefreshing(true);
        ((PropertyPaymentLogic) mPresenter).getPropertyPaymentList();
    }


    @Override
    public void onFailure(String s) {
        onLoadComplete();
        MyToast.showShortToast(s);

    }

    public void onLoadComplete() {
        // unbind sets this field to null, so a reply that arrives after the views are released
        // skips the spinner.
        if (null != swipeRefreshLayout)
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showPropertyPaymentList(List<PropertyPaymentLitResponse.ResultBean> data) {
        onLoadComplete();
        // Clear then addAll replaces every row; an empty reply leaves an empty list.
        this.data.clear();
        this.data.addAll(data);
        commonAdapter.notifyDataSetChanged();
    }
}
