/*
 * Lists the member's houses with their certification status, reloads them on every resume and on
 * pull, and opens the add screen from the bottom button. The presenter is attached in onInitView
 * and answers through the LoadView callbacks. onLoadSuccessResponse replaces all rows,
 * onLoadComplete stops the spinner and onFailure shows a toast. Each row is drawn by
 * RealEstateCertficationDelegate, which also decides whether a tap opens the detail screen.
 */
package com.alvarel.idoru.ui.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.HouseListResponseFromTenant;
import com.alvarel.idoru.presenter.AuthAboutListLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.ui.activity.AddRealEsateActivity;
import com.alvarel.idoru.ui.activity.ShowRealEsateDetailsActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RealEstateCertficationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadView<List<HouseListResponseFromTenant.ResultBean>> {


    @BindView(R.id.rv_real_estate_cert)
    RecyclerView rvRealEstateCert;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;


    AuthAboutListLogic authAboutListLogic;

    private List<HouseListResponseFromTenant.ResultBean> data;

    MultiItemTypeAdapter<HouseListResponseFromTenant.ResultBean> multiItemTypeAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_real_estate_certfication;
    }


    @Override
    protected void onInitView() {
        // The shared bottom view is relabelled here as the add button; its clicks reach
        // onViewClicked.
        tvSendSave.setText("添加房产认证");

        authAboutListLogic = new AuthAboutListLogic();
        // Attached before any load is started, so replies from getMemberHouseList reach this
        // fragment.
        authAboutListLogic.attachView(this);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvRealEstateCert.setLayoutManager(linearLayoutManager1);
        data = new ArrayList<>();
        // The adapter gets the same data list object, which onLoadSuccessResponse refills in
        // place.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), data);
        // Only RealEstateCertficationDelegate is registered with the adapter.
        multiItemTypeAdapter.addItemViewDelegate(new RealEstateCertficationDelegate());
        rvRealEstateCert.setAdapter(multiItemTypeAdapter);


    }

    class TitleDelegate implements ItemViewDelegate<HouseListResponseFromTenant.ResultBean> {

        @Override
        public boolean isForViewType(HouseListResponseFromTenant.ResultBean item, int position) {

            // Items flagged as titles use this delegate's layout and show their title text in the
            // standard text1 view.
            return item.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, HouseListResponseFromTenant.ResultBean resultBean, int position) {

            holder.setText(android.R.id.text1, resultBean.getTitle());
        }


        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_text_left;
        }


    }

    class RealEstateCertficationDelegate implements ItemViewDelegate<HouseListResponseFromTenant.ResultBean> {


        @Override
        public boolean isForViewType(HouseListResponseFromTenant.ResultBean item, int position) {

            return !item.isTitle();
        }

        @Override
        public void convert(final ViewHolder holder, final HouseListResponseFromTenant.ResultBean resultBean, int position) {

            holder.setText(R.id.tv_sub_title, resultBean.getCommunity_name());
            // is_default is compared as text, so a numeric 0 and the string "0" both hide the
            // marker; any other value, null included, shows it.
            if ("0".equals(String.valueOf(resultBean.getIs_default()))) {
                holder.setVisible(R.id.imageView31, false);
            } else {
                holder.setVisible(R.id.imageView31, true);

            }
            // Three cases: "pass", "verify", and anything else, null included. Each branch sets
            // the label text, background, colour, badge and title, so a reused holder keeps
            // nothing from its previous row.
            if ("pass".equals(resultBean.getStatus())) {
                holder.setText(R.id.tv_is_verfiy, "已认证");
                holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.btn_bottom_gray);
                holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.white));
                holder.setVisible(R.id.image_vip, true);
                settitle(holder, resultBean);
            } else if ("verify".equals(resultBean.getStatus())) {
                holder.setText(R.id.tv_is_verfiy, "审核中");
                holder.setVisible(R.id.image_vip, false);
                holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.white);
                holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                settitle(holder, resultBean);
            } else {
                holder.setText(R.id.tv_is_verfiy, "未通过审核");
                holder.setVisible(R.id.image_vip, false);
                holder.setBackgroundRes(R.id.tv_is_verfiy, R.color.white);
                holder.setTextColor(R.id.tv_is_verfiy, ContextCompat.getColor(holder.getConvertView().getContext(), R.color.color_blue));
                holder.setText(R.id.tv_title, "未通过审核");
            }

            // The same building icon is loaded into every row.
            Glide.with(holder.getConvertView().getContext())
                    .load(R.drawable.icon_building)
                    .into((ImageView) holder.getView(R.id.image));


            // A new listener is set on every bind, replacing the one from the holder's previous
            // row, and it captures this row's resultBean.
            holder.getConvertView().setOnClickListener(view -> {

                if ("pass".equals(resultBean.getStatus())) {
                    Intent intent = new Intent(getContext(), ShowRealEsateDetailsActivity.class);
                    // Passing the bean as an extra requires its type to be Serializable or
                    // Parcelable.
                    intent.putExtra("ListBean", resultBean);
                    IntentUtil.redirectActivity(getContext(), intent);
                } else {
                    MyToast.showShortToast("还未审核通过");
                }
            });

        }

        /**
         * Builds the title from the building name, formatted with the suffix in the format string,
         * then the unit and house names appended with no separator. With no building name the
         * title is blank even if a unit or house name is set.
         */
        private void settitle(final ViewHolder holder, final HouseListResponseFromTenant.ResultBean resultBean) {

            TextView tvTitle = holder.getView(R.id.tv_title);
            if (!TextUtils.isEmpty(resultBean.getBuilding_name())) {
                tvTitle.setText(String.format("%s栋", resultBean.getBuilding_name()));
                if (!TextUtils.isEmpty(resultBean.getUnit_name())) {
                    tvTitle.append(resultBean.getUnit_name());
                }
                if (!TextUtils.isEmpty(resultBean.getHouse_name())) {
                    tvTitle.append(resultBean.getHouse_name());
                }
            } else {
                tvTitle.setText("");
            }

        }


        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_cert_list;
        }


    }


    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        // No result is awaited here; onResume reloads the list when this fragment comes back.
        IntentUtil.redirectActivity(mContext, AddRealEsateActivity.class);

    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Always asks for page 1 with 20 rows; no later page is requested from this fragment.
        authAboutListLogic.getMemberHouseList(1,20);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded each time the fragment resumes, including after returning from the
        // add or detail screens.
        onRefresh();
    }

    @Override
    public void onFailure(String errorMessage) {
        // Only the message is shown; the current rows and the spinner are left as they are.
        MyToast.showShortToast(errorMessage);
    }

    @Override
    public void onLoadComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadSuccessResponse(List<HouseListResponseFromTenant.ResultBean> resultBeans) {
        // The list is replaced rather than appended to, so repeated refreshes do not duplicate
        // houses.
        data.clear();
        data.addAll(resultBeans);

        multiItemTypeAdapter.notifyDataSetChanged();
    }
}
