/*
 * Shows one shop order delivered as a sticky EventBus RowsBean: a key-value list of order facts,
 * the delivery address and the first ordered product. onInitView sets up the views and the list
 * before registering, because a sticky event that is already posted is delivered during register.
 * The server-order button passes the order id to ServerHomePageActivity through sticky events, and
 * the buy-again button opens the product page in a web view. onDestroy removes the sticky order
 * and unregisters.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.model.bean.DoubleTextModel;
import com.alvarel.idoru.model.bean.OrderIdEvent;
import com.alvarel.idoru.model.bean.OrderListResponse;
import com.alvarel.idoru.model.bean.event.CurrentItemPositionEvent;
import com.alvarel.idoru.ui.activity.ServerHomePageActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOrderDetailsFragment extends BaseFragment {

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.cl_top)
  ConstraintLayout clTop;
  @BindView(R.id.textView65)
  TextView tvName;
  @BindView(R.id.textView66)
  TextView tvMobile;
  @BindView(R.id.textView64)
  TextView tvAddress;
  @BindView(R.id.imageView32)
  ImageView ivProduct;
  @BindView(R.id.textView67)
  TextView tvProductTitle;
  @BindView(R.id.textView68)
  TextView tvProductDes;
  @BindView(R.id.textView69)
  TextView tvProductPrice;
  @BindView(R.id.textView70)
  TextView tvProductNumber;
  @BindView(R.id.textView74)
  TextView tvAction;
  /**
   * Rows behind mAdapter; onReceivedDetailsEvent clears and refills this same list, so it must not
   * be reassigned once the adapter exists.
   */
  List<DoubleTextModel> data;
  private CommonAdapter<DoubleTextModel> mAdapter;
  @BindView(R.id.textView87)
  TextView tvServerOrderder;
  @BindView(R.id.textView53)
  TextView tvBuyAgane;
  @Override
  protected void onInitView() {
    tvServerOrderder.setVisibility(View.VISIBLE);
    tvBuyAgane.setVisibility(View.VISIBLE);
    iv_click_address.setVisibility(View.GONE);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    data = new ArrayList<>();
    recyclerView.setAdapter(mAdapter = new CommonAdapter<DoubleTextModel>(getContext(), R.layout.item_textandtext, data) {
      @Override
      protected void convert(ViewHolder holder, DoubleTextModel o, int i) {
        holder.setText(R.id.textView71, o.getTitlename());
        holder.setText(R.id.textView72, o.getValue());

      }
    });
    tvAction.setVisibility(View.GONE);
    // Kept last: registering delivers any pending sticky RowsBean at once, and that handler needs
    // data and mAdapter already set.
    EventBus.getDefault().register(this);
  }

  @BindView(R.id.imageView33)
  ImageView iv_click_address;

  @Subscribe(sticky = true)
  public void onReceivedDetailsEvent(OrderListResponse.ResultBean.RowsBean endsBean) {
    tvServerOrderder.setOnClickListener(v -> {
      // Posted as sticky before the activity starts, so position 3 and the order id are still
      // delivered when the activity registers later.
      EventBus.getDefault().postSticky(new CurrentItemPositionEvent(3));
      EventBus.getDefault().postSticky(new OrderIdEvent(String.valueOf(endsBean.getId())));
      IntentUtil.redirectActivity(getContext(), ServerHomePageActivity.class);
    });

    tvBuyAgane.setOnClickListener(v -> {
      buyAgane(endsBean);
    });
    // Cleared first so a repeated delivery replaces the rows instead of appending. Order number,
    // add time and product total always appear, while pay time, pay name and paid amount appear
    // only when non-empty, so an unpaid order with all three empty yields three rows.
    data.clear();
    data.add(new DoubleTextModel("订单编号:", String.valueOf(endsBean.getOrder_sn())));
    data.add(new DoubleTextModel("下单时间:", String.valueOf(endsBean.getAdd_time())));
    if (!TextUtils.isEmpty(endsBean.getPay_time())) {
      data.add(new DoubleTextModel("支付时间:", endsBean.getPay_time()));
    }
    if (!TextUtils.isEmpty(endsBean.getPay_name())) {
      data.add(new DoubleTextModel("支付方式:", endsBean.getPay_name()));
    }
    data.add(new DoubleTextModel("产品总价:", String.format("%s%s", getString(R.string.rmb), String.valueOf(endsBean.getFee()))));
    if (!TextUtils.isEmpty(endsBean.getTotal_fee()))
      data.add(new DoubleTextModel("实付金额:", String.format("%s%s", getString(R.string.rmb), endsBean.getTotal_fee())));
    mAdapter.notifyDataSetChanged();
    tvAddress.setText(endsBean.getAddress_info().getAddress());
    tvMobile.setText(endsBean.getAddress_info().getMobile());
    tvName.setText(endsBean.getAddress_info().getName());

    // Image, title and price all come from the first entry of order_detail only.
    Glide.with(getActivity()).load(endsBean.getOrder_detail().get(0).getGoods_image()).into(ivProduct);

    tvProductTitle.setText(endsBean.getOrder_detail().get(0).getName());
    tvProductPrice.setText(String.format(Locale.CHINA, "%s%s", getString(R.string.rmb), endsBean.getOrder_detail().get(0).getSale_price()));
    tvProductNumber.setText(String.format("x%s", endsBean.getTotal_num()));

  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_order_certinfo;
  }

  private void buyAgane(OrderListResponse.ResultBean.RowsBean endsBean) {
    List<OrderListResponse.ResultBean.RowsBean.OrderDetailBean> detail = endsBean.getOrder_detail();
    OrderListResponse.ResultBean.RowsBean.AddressInfoBean addressInfo = endsBean.getAddress_info();
    // Returns without opening anything when there is no first product.
    if (detail == null || detail.size() <= 0 || detail.get(0) == null) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    if (NeighbourApplication.isDebug) {
      builder.append("http://test.shop.example");
    } else {
      builder.append("https://shop.example");
    }
    builder.append("/new/product/productDetail.html").append("?house_id=").append(addressInfo.getHouse_id())
      .append("&module=").append(detail.get(0).getModule()).append("&productId=")
      .append(detail.get(0).getProduct_id());
    IntentUtil.redirectWebView(getContext(), "商品详情", builder.toString(), false, "", "");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the sticky order so that a later instance registering for it does not show this one
    // again.
    EventBus.getDefault().removeStickyEvent(OrderListResponse.ResultBean.RowsBean.class);
    EventBus.getDefault().unregister(this);
  }
}
