/*
 * Shows the order number and hosts PayFragmentForProduct in frame_pay, relaying the number to it.
 * The child is added only when frame_pay is empty, so a recreated view keeps the restored child
 * instead of stacking a second one.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.TextView;
import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.OrderSnEvent;
import com.alvarel.idoru.model.bean.event.OrderSnEventForConfirmOrder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付订单: pays one shop order. The order number arrives as the sticky OrderSnEventForConfirmOrder
 * that the order screens post; it is shown and handed on as a sticky OrderSnEvent to the embedded
 * pay sheet PayFragmentForProduct, which asks the server for the pay info and pays.
 */
public class PayOrderFragment extends BaseFragment {

    private TextView tvOrderSn;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_pay_order;
    }

    @Override
    protected void onInitView() {
        tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
        if (getChildFragmentManager().findFragmentById(R.id.frame_pay) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.frame_pay, new PayFragmentForProduct()).commit();
        }
        // Registering delivers the sticky order number at once, so tvOrderSn has to be found
        // before this call.
        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so the number posted right after this screen was started is still delivered.
     */
    @Subscribe(sticky = true)
    public void onReceivedOrderSn(OrderSnEventForConfirmOrder event) {
        tvOrderSn.setText(String.format("订单编号：%s", event.getOrder_sn()));
        // Sticky as well: the pay sheet may register before or after this post.
        EventBus.getDefault().postSticky(new OrderSnEvent(event.getOrder_sn()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the incoming sticky event is removed. The OrderSnEvent relayed to the pay sheet
        // stays on the bus.
        EventBus.getDefault().removeStickyEvent(OrderSnEventForConfirmOrder.class);
    }
}
