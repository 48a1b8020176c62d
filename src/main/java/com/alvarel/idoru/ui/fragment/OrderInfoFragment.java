/*
 * Shows the order confirmation screen for one product. A sticky DoBuyEvent supplies the module,
 * product id, quantity and house id, and triggers a BuyRequest through ShopLogic. doActionSuccess
 * then fills the price rows, the product card and, if the reply has one, the delivery address.
 * Tapping the top area opens the address list, and a ChangeAddressEvent later swaps in the chosen
 * address. Tapping the action button submits the order, and postOrderSuccess hands its order
 * number to PayOrderActivity through a sticky event. The fragment registers with EventBus only at
 * the end of onInitView, so shopLogic and the adapter exist before the sticky DoBuyEvent arrives.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.model.bean.BuyRequest;
import com.alvarel.idoru.model.bean.DoBuyActionResponse;
import com.alvarel.idoru.model.bean.DobuyActionRequest;
import com.alvarel.idoru.model.bean.DoubleTextModel;
import com.alvarel.idoru.model.bean.OrderInfoResponse;
import com.alvarel.idoru.model.bean.event.AddressListHouseIdEvent;
import com.alvarel.idoru.model.bean.event.ChangeAddressEvent;
import com.alvarel.idoru.model.bean.event.DoBuyEvent;
import com.alvarel.idoru.model.bean.event.OrderSnEventForConfirmOrder;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IAddressListView;
import com.alvarel.idoru.presenter.view.IPostOrderView;
import com.alvarel.idoru.presenter.view.IPrepareOrderView;
import com.alvarel.idoru.ui.activity.AddressListActivity;
import com.alvarel.idoru.ui.activity.PayOrderActivity;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderInfoFragment extends BaseFragment implements IPrepareOrderView, IPostOrderView, IAddressListView {

    @BindView(R.id.textView64) TextView tvAddress;
    @BindView(R.id.cl_top) ConstraintLayout clTop;
    @BindView(R.id.textView65) TextView tvName;
    @BindView(R.id.textView66) TextView tvMobile;
    @BindView(R.id.imageView32) ImageView ivProduct;
    @BindView(R.id.textView67) TextView tvProductTitle;
    @BindView(R.id.textView68) TextView tvProductDes;
    @BindView(R.id.textView69) TextView tvProductPrice;
    @BindView(R.id.textView74) TextView tvAction;
    @BindView(R.id.textView70) TextView tvProductNumber;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    /**
     * module, productId, productNumber and houseId are set only by onReceivedDoBuyEvent. Both
     * requests read them from here.
     */
    String module;
    String productId;
    String productNumber;
    ShopLogic shopLogic;
    /**
     * data is the list the adapter renders. Change it in place and then notify mAdapter; replacing
     * the reference would leave the adapter showing the old list.
     */
    List<DoubleTextModel> data;
    private CommonAdapter<DoubleTextModel> mAdapter;
    String houseId;
    /**
     * Written by doActionSuccess, onREceivedChangeAddressEvent and getAddressesSuccess, with the
     * latest call winning. Until one of them runs it is null, and a tap on tvAction passes null to
     * setMember_receive_id.
     */
    private String addressId; //地址Id

    @Override
    protected void onInitView() {
        // This one ShopLogic receives three view callbacks: doActionSuccess, postOrderSuccess and
        // getAddressesSuccess. onFailure serves all three.
        shopLogic = new ShopLogic();
        shopLogic.setiPrepareOrderView(this);
        shopLogic.setPostOrderView(this);
        shopLogic.setAddressListView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        data = new ArrayList<>();
        // Each DoubleTextModel becomes one label/value row of item_textandtext.
        recyclerView.setAdapter(mAdapter = new CommonAdapter<DoubleTextModel>(getContext(), R.layout.item_textandtext, data) {
            @Override
            protected void convert(ViewHolder holder, DoubleTextModel doubleTextModel, int position) {
                holder.setText(R.id.textView71, doubleTextModel.getTitlename());
                holder.setText(R.id.textView72, doubleTextModel.getValue());
            }
        });
        clTop.setOnClickListener(v ->{
            IntentUtil.redirectActivity(getActivity(), AddressListActivity.class);
            // The houseId event is sticky, so the address list screen receives it whenever it
            // registers, even after the activity starts.
            EventBus.getDefault().postSticky(new AddressListHouseIdEvent(houseId));
        });
        tvAction.setOnClickListener(v ->{
            DobuyActionRequest dobuyActionRequest = new DobuyActionRequest();
            dobuyActionRequest.setMember_receive_id(addressId);
            // The module is fixed to "shop" here; the module from DoBuyEvent is used only in the
            // BuyRequest.
            dobuyActionRequest.setModule("shop");
            dobuyActionRequest.setProduct_id(productId);
            dobuyActionRequest.setProduct_number(productNumber);
            shopLogic.postOrderInfo(dobuyActionRequest);
        });
        // Registration must come last: EventBus delivers the pending sticky DoBuyEvent during
        // register, and its handler uses shopLogic.
        EventBus.getDefault().register(this);
    }

    /*
       *获取购买按钮的信息
       * */
    @Subscribe(sticky = true)
    public void onReceivedDoBuyEvent(DoBuyEvent event){//获取商品的必要信息
        module = event.getModule();
        productId = event.getProductId();
        productNumber = event.getProductNumber();
        houseId = event.getHouse_id();
        // The product summary is requested as soon as the product details arrive, so no separate
        // trigger is needed.
        sendRequest(shopLogic);
    }

    /**
     * Not sticky, so an address chosen while this fragment is unregistered is lost. It replaces
     * both the shown address and the addressId that the submission sends.
     */
    @Subscribe
    public void onREceivedChangeAddressEvent(ChangeAddressEvent event){
        AddressResponse.ResultBean resultBean = event.getResultBean();
        addressId = String.valueOf(resultBean.getId());
        tvAddress.setText(resultBean.getAddress());
        tvMobile.setText(resultBean.getMobile());
        tvName.setText(resultBean.getName());
    }

    private void sendRequest(ShopLogic shopLogic) {
        BuyRequest buyRequest = new BuyRequest();
        buyRequest.setProduct_number(productNumber);
        buyRequest.setProduct_id(productId);
        buyRequest.setHouseId(houseId);
        buyRequest.setModule(module);
        shopLogic.doBuyAction(buyRequest);
    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_certinfo;
    }

    @Override
    public void doActionSuccess(DoBuyActionResponse.ResultBean resultBean) {
        data.clear();
        // Each amount gets the rmb string as a prefix; for example, a total_fee of 99 shows as the
        // rmb symbol followed by 99. The rows are total price, shipping and amount to pay.
        data.add(new DoubleTextModel("产品总价:", String.format("%s%s", getString(R.string.rmb), String.valueOf(resultBean.getTotal_fee()))));
        data.add(new DoubleTextModel("运费:", String.format("%s%s", getString(R.string.rmb), resultBean.getYunFei())));
        data.add(new DoubleTextModel("实付金额:", String.format("%s%s", getString(R.string.rmb), String.valueOf(resultBean.getFee()))));
        mAdapter.notifyDataSetChanged();
        // With no address in the reply, addressId and the address views keep whatever they held.
        if(resultBean.getAddress() != null){
            addressId = String.valueOf(resultBean.getAddress().getId());
            tvAddress.setText(resultBean.getAddress().getAddress());
            tvMobile.setText(resultBean.getAddress().getMobile());
            tvName.setText(resultBean.getAddress().getName());
        }
        Glide.with(getActivity())
                .load(resultBean.getProduct().getImage())
                .into(ivProduct);
        tvProductTitle.setText(resultBean.getProduct().getProduct_name());
        tvProductDes.setText(resultBean.getProduct().getIntro());
        tvProductPrice.setText(String.format("%s%s", getString(R.string.rmb), resultBean.getProduct().getSale_price()));
        // A product_number of 2 shows as "x2".
        tvProductNumber.setText(String.format("x%s", resultBean.getProduct().getProduct_number()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The sticky DoBuyEvent is removed so a later instance of this fragment does not reload
        // the same product.
        EventBus.getDefault().removeStickyEvent(DoBuyEvent.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postOrderSuccess(OrderInfoResponse.ResultBean resultBean) {
        IntentUtil.redirectActivity(getActivity(), PayOrderActivity.class);
        // The order number goes out as a sticky event, so PayOrderActivity gets it even though it
        // starts first.
        EventBus.getDefault().postSticky(new OrderSnEventForConfirmOrder(resultBean.getOrder_sn()));
    }

    @Override
    public void getAddressesSuccess(List<AddressResponse.ResultBean> lists) {
        for (AddressResponse.ResultBean addr : lists) {
            // houseId must be a decimal string, or Integer.valueOf throws NumberFormatException.
            // Every address matching the house overwrites addressId, so the last match wins, and
            // only the address text changes, not the name or mobile.
            if(addr.getHouse_id() == Integer.valueOf(houseId)){
                addressId = String.valueOf(addr.getId());
                tvAddress.setText(addr.getAddress());
            }
        }
    }
}
