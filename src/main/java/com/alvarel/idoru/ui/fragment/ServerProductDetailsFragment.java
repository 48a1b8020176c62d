/*
 * Shows the details of one service order that arrives as a sticky EventBus event. onInitView hides
 * the address click icon and the action text, backs a vertical list of label/value rows with the
 * shared data list, and registers with EventBus last. Registration must come last because a sticky
 * event that is already posted is delivered during register() and needs both data and mAdapter.
 * onReceivedDetailsEvent rebuilds the five rows and fills the product views for the order's type.
 * onDestroy drops the sticky event and unregisters.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.DoubleTextModel;
import com.alvarel.idoru.model.bean.ServiceOrderListResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ServerProductDetailsFragment extends BaseFragment {


    @BindView(R.id.textView64)
    TextView tvAddress;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.textView65)
    TextView tvName;
    @BindView(R.id.textView66)
    TextView tvMobile;
    @BindView(R.id.imageView32)
    ImageView ivProduct;
    @BindView(R.id.textView67)
    TextView tvProductTitle;
    @BindView(R.id.textView68)
    TextView tvProductDes;

    @BindView(R.id.textView69)
    TextView tvProductPrice;
    @BindView(R.id.textView74)
    TextView tvAction;
    @BindView(R.id.textView70)
    TextView tvProductNumber;
    @BindView(R.id.imageView33)
    ImageView iv_click_address;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Built in onInitView over the same list object as data, so rows change by mutating data in
     * place and calling notifyDataSetChanged.
     */
    private CommonAdapter<DoubleTextModel> mAdapter;
    List<DoubleTextModel> data;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_certinfo;
    }

    @Override
    protected void onInitView() {
        iv_click_address.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        data = new ArrayList<>();
        mAdapter = new CommonAdapter<DoubleTextModel>(getContext(), R.layout.item_textandtext, data) {

            @Override
            protected void convert(ViewHolder holder, DoubleTextModel model, int position) {
                holder.setText(R.id.textView71, model.getTitlename());
                holder.setText(R.id.textView72, model.getValue());
            }
        };

        recyclerView.setAdapter(mAdapter);
        tvAction.setVisibility(View.GONE);
        // With EventBus's default posting thread mode, a pending sticky event runs
        // onReceivedDetailsEvent inside this call, on this thread.
        EventBus.getDefault().register(this);

    }


    /**
     * Runs on the thread that posts the event, or during register for a stored sticky one, and it
     * touches views, so posting must happen on the main thread.
     */
    @Subscribe(sticky = true)
    public void onReceivedDetailsEvent(ServiceOrderListResponse.ResultBean.RowsBean bean) {
        // Clearing first means a later event replaces the rows instead of appending another five.
        data.clear();
        data.add(new DoubleTextModel("订单编号:", String.valueOf(bean.getOrder_sn())));
        data.add(new DoubleTextModel("服务商家:", String.valueOf(bean.getSeller_name())));
        // The used count is substituted for %s; a null boxed value is printed as the text null.
        data.add(new DoubleTextModel("服务次数:", String.format("第%s次", bean.getUsed_num())));
        data.add(new DoubleTextModel("预约时间:", String.valueOf(bean.getPlan_time())));
        data.add(new DoubleTextModel("验证码:", String.valueOf(bean.getUsed_Code())));
        mAdapter.notifyDataSetChanged();

        // A switch on a String needs a non-null type; any value other than the two cases leaves
        // the product views as they were. Each case reads only element 0 of its list, so that list
        // must be non-empty.
        switch (bean.getType()) {

            case "server":
                Glide.with(getContext()).load(bean.getServer().get(0).getGoods_image()).into(ivProduct);
                tvProductNumber.setText(bean.getServer().get(0).getRule_desc());
                tvProductTitle.setText(bean.getServer().get(0).getName());
                tvProductDes.setText(bean.getServer().get(0).getIntro());
                break;
            // This branch leaves the description text untouched.
            case "dispatching":
                Glide.with(getContext()).load(bean.getDispatching().get(0).getGoods_image()).into(ivProduct);
                // %d needs an integer value, for example 2 becomes x2; a non-integer value throws
                // IllegalFormatConversionException.
                tvProductNumber.setText(String.format(Locale.CHINA, "x%d", bean.getDispatching().get(0).getProduct_number()));
                tvProductTitle.setText(bean.getDispatching().get(0).getName());
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the stored sticky event stops a later instance from showing this stale order on
        // registration.
        EventBus.getDefault().removeStickyEvent(ServiceOrderListResponse.ResultBean.RowsBean.class);
        EventBus.getDefault().unregister(this);
    }
}
