/*
 * Shows the user's tenant house certifications in a pull-to-refresh list. onInitView attaches the
 * fragment to an AuthAboutListLogic presenter as its LoadView and starts the first load through
 * onRefresh. The presenter reports back through onLoadSuccessResponse, onFailure and
 * onLoadComplete. Each row shows its review status, and only approved rows open the detail screen.
 * The add button opens the add screen, and a RefreshTenantListEvent on EventBus reloads the list.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.model.bean.MemberHouseListRequest;
import com.alvarel.idoru.presenter.AuthAboutListLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.ui.activity.AddTenantActivity;
import com.alvarel.idoru.ui.activity.ShowTenantDetailsActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.event.RefreshTenantListEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TenantsRealEsateListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoadView<List<HouseListResponseFromTenant.ResultBean>> {

    /**
     * Created in onInitView and given this fragment as its view, so every request result comes
     * back through the LoadView callbacks below.
     */
    AuthAboutListLogic authAboutListLogic;

    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;//没有房子

    /**
     * Shared by reference with commonAdapter. onLoadSuccessResponse changes its contents in place,
     * and the click listener reads rows from it by adapter position.
     */
    private List<HouseListResponseFromTenant.ResultBean> data;
    private CommonAdapter<HouseListResponseFromTenant.ResultBean> commonAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }

    @Override
    protected void onInitView() {
        tvSendSave.setText("添加租房认证");

        // The view must be attached before onRefresh sends the first request, or the result would
        // have no fragment to report to.
        authAboutListLogic = new AuthAboutListLogic();
        authAboutListLogic.attachView(this);

        // onRefresh runs before data and commonAdapter are assigned below, so the success callback
        // depends on the result arriving after onInitView returns.
        onRefresh();
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rvRealEstateCert.setLayoutManager(manager);

        data = new ArrayList<>();
        // The status string picks one of three row styles. "pass" gets a gray badge with white
        // text, the vip icon and the building, unit and house names joined by spaces, for example
        // "B1 U2 301". "verify" gets a white badge with blue text and the same title. Any other
        // status, null included because equals is called on the literal, is treated as failed and
        // its title becomes the failure text.
        commonAdapter=new CommonAdapter<HouseListResponseFromTenant.ResultBean>(mContext,R.layout.item_cert_list,data) {
            @Override
            protected void convert(ViewHolder holder, HouseListResponseFromTenant.ResultBean bean, int position) {
                holder.setText(R.id.tv_sub_title,bean.getCommunity_name());
                if ("pass".equals(bean.getStatus())){
                    holder.setText(R.id.tv_is_verfiy,"已认证");
                    holder.setBackgroundRes(R.id.tv_is_verfiy,R.color.btn_bottom_gray);
                    holder.setTextColor(R.id.tv_is_verfiy,
                            ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
                    holder.setVisible(R.id.image_vip,true);
                    holder.setText(R.id.tv_title,bean.getBuilding_name()+" "+bean.getUnit_name()+" "+bean.getHouse_name());
                }else if ("verify".equals(bean.getStatus())){
                    holder.setText(R.id.tv_is_verfiy,"审核中");
                    holder.setVisible(R.id.image_vip,false);
                    holder.setBackgroundRes(R.id.tv_is_verfiy,R.color.white);
                    holder.setTextColor(R.id.tv_is_verfiy,
                            ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                    holder.setText(R.id.tv_title,bean.getBuilding_name()+" "+bean.getUnit_name()+" "+bean.getHouse_name());
                }else {
                    holder.setText(R.id.tv_is_verfiy,"未通过审核");
                    holder.setVisible(R.id.image_vip,false);
                    holder.setBackgroundRes(R.id.tv_is_verfiy,R.color.white);
                    holder.setTextColor(R.id.tv_is_verfiy,
                            ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                    holder.setText(R.id.tv_title,"未通过审核");
                }
                // Every row shows the same building drawable, loaded through Glide.
                Glide.with(holder.getConvertView().getContext())
                        .load(R.drawable.icon_building)
                        .into((ImageView) holder.getView(R.id.image));
            }
        };
        rvRealEstateCert.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes into data, which holds the same rows the adapter draws.
                HouseListResponseFromTenant.ResultBean bean=data.get(position);
                if ("pass".equals(bean.getStatus())){
                    Intent intent = new Intent(getContext(),ShowTenantDetailsActivity.class);
                    // The bean is passed whole under the "ListBean" key for
                    // ShowTenantDetailsActivity to read.
                    intent.putExtra("ListBean",bean);
                    IntentUtil.redirectActivity(getContext(),intent);
                }else {
                    MyToast.showShortToast("还未审核通过");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        // Registered last in onInitView and unregistered in onDestroy. Between the two,
        // onRefreshTenantList receives refresh events.
        EventBus.getDefault().register(this);

    }

    /**
     * Posted by the add screen once a tenant certification is submitted.
     */
    @Subscribe
    public void onRefreshTenantList(RefreshTenantListEvent event) {
        // No threadMode is given, so EventBus runs this on the thread that posted the event.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        IntentUtil.redirectActivity(mContext, AddTenantActivity.class);
    }

    @Override
    public void onRefresh() {
        // The spinner is started by hand because this method also runs from onInitView and from
        // events, not only from a swipe. onLoadComplete turns it off.
        swipeRefreshLayout.setRefreshing(true);
        //获取房子信息
        MemberHouseListRequest request = new MemberHouseListRequest();
        // The request always asks for the first page of 20 tenant houses, and the list never asks
        // for more pages.
        request.setPage(1);
        request.setIs_owner("tenant");
        request.setPagesize(20);
        authAboutListLogic.getMemberHouseList(request);
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    public void onLoadComplete() {
        // The binding sets this field to null when the view is unbound, so a response that arrives
        // after that must not touch it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadSuccessResponse(List<HouseListResponseFromTenant.ResultBean> response) {
        // An empty result only shows the empty text and keeps the old rows; a result with rows
        // hides the empty text.
        if (response.size() == 0){
            showEmptyUI();
        }else {
            tv_empty_view.setVisibility(View.GONE);
            // The list is cleared and refilled rather than replaced, because the adapter holds
            // this same list instance. For example, 3 old rows and a 2-row response leave 2 rows.
            data.clear();
            data.addAll(response);
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the empty text on top of whatever rows are already in the list.
     */
    private void showEmptyUI(){
        tv_empty_view.setVisibility(View.VISIBLE);
        tv_empty_view.setText("你暂未添加任何租客认证");
    }
}
