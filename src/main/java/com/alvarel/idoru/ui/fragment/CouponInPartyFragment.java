/*
 * Loads the coupons for one house and lists them in a RecyclerView through a CommonAdapter over
 * the data list. The load starts in the sticky subscriber, which also stores the coupon chosen
 * before. showCouponList replaces the list and shows the empty text when nothing came back. The
 * coupon whose id matches chooseCouponId is shown checked. A tap finishes the activity and posts
 * the chosen id and amount, and onDestroy drops the sticky event so the next open does not reuse
 * it.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.CouoponListInPartyRequest;
import com.alvarel.idoru.model.bean.CouponListInPartyResponse;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.presenter.CouponLogic;
import com.alvarel.idoru.presenter.view.ICouponView;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Picks one of the user's parking coupons to give to a party guest. The house comes in the sticky
 * SendCarNums2CouponEvent (its plate field carries the house id, its coupon id the one chosen
 * before); the pick goes back as a SendCheckedCouponIdEvent and the screen closes.
 */
public class CouponInPartyFragment extends BaseFragment implements ICouponView.ICouponListInPartyView {

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private final List<CouponListInPartyResponse.ResultBean> data = new ArrayList<>();
    private CommonAdapter<CouponListInPartyResponse.ResultBean> adapter;
    private TextView tvEmptyView;
    /**
     * Stays 0 until the event arrives. It is compared with each coupon's id to tick that coupon's
     * check box.
     */
    private int chooseCouponId;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_coupon_in_party;
    }

    @Override
    protected void onInitView() {
        tvEmptyView = rootView.findViewById(R.id.tv_empty_view);
        RecyclerView rvCoupons = rootView.findViewById(R.id.rv_coupons);
        rvCoupons.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupons.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<CouponListInPartyResponse.ResultBean>(mContext, R.layout.item_coupon, data) {
            @Override
            protected void convert(ViewHolder holder, CouponListInPartyResponse.ResultBean bean, int position) {
                holder.setText(R.id.tv_denomination, bean.getDeduct());
                holder.setText(R.id.tv_type, bean.getType());
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_description, bean.getCondition());
                holder.setText(R.id.tv_fromandto, bean.getTime_msg());
                // The check state is set on every bind, so a recycled row never keeps another
                // coupon's tick.
                holder.setChecked(R.id.checkBox, bean.getCoupon_data_id() == chooseCouponId);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter position indexes data directly, which works because data is the
                // adapter's own list.
                CouponListInPartyResponse.ResultBean bean = data.get(position);
                getActivity().finish();
                // Posted as a plain event, not a sticky one, so only a subscriber that is already
                // registered receives the pick.
                EventBus.getDefault().post(new SendCheckedCouponIdEvent(bean.getCoupon_data_id(), bean.getDeduct()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvCoupons.setAdapter(adapter);
        mPresenter = new CouponLogic();
        ((CouponLogic) mPresenter).setiCouponListInPartyView(this);
        // Registered last: the sticky event is delivered at once and starts the load.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedSendCarNums2CouponEvent(PayCarMoneyFragment.SendCarNums2CouponEvent event) {
        chooseCouponId = event.getCouponId();
        CouoponListInPartyRequest request = new CouoponListInPartyRequest();
        request.setHouse_id(event.getLicensePlate());
        ((CouponLogic) mPresenter).getCouponListInParty(request);
    }

    @Override
    public void showCouponList(List<CouponListInPartyResponse.ResultBean> result) {
        // The list is cleared before adding, so a second response replaces the list instead of
        // appending to it.
        data.clear();
        data.addAll(result);
        adapter.notifyDataSetChanged();
        tvEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String reason) {
        MyToast.showShortToast(reason);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The event is sticky, so without this removal the next open would receive the old house
        // and coupon again.
        EventBus.getDefault().removeStickyEvent(PayCarMoneyFragment.SendCarNums2CouponEvent.class);
    }
}
