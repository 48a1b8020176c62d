/*
 * Shows the order number of a paid property-fee order and offers one button back to the home
 * screen. onInitView finds tvOrderSn and then registers with EventBus, which delivers the
 * already-posted sticky OrderNumberEvent to onReceivedOrderNumber at once. onDestroy unregisters
 * the fragment.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.TextView;
import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.utils.IntentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Result page of a paid property-fee order. PayFragmentForProperty opens it after the payment
 * reported success, having posted the order number as a sticky OrderNumberEvent.
 */
public class PayResultForPropertyOrderFragment extends BaseFragment {

    private TextView tvOrderSn;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_pay_result_property;
    }

    @Override
    protected void onInitView() {
        tvOrderSn = rootView.findViewById(R.id.tv_order_sn);
        rootView.findViewById(R.id.tv_send_save).setOnClickListener(v -> {
            // The hosting activity is finished before MainActivity opens, so it is no longer on
            // the back stack beneath home.
            getActivity().finish();
            IntentUtil.redirectActivity(getContext(), MainActivity.class);
        });
        // Registering must come after tvOrderSn is found, because the sticky event is delivered
        // during register() and setText would otherwise run on a null view.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedOrderNumber(PayFragmentForProperty.OrderNumberEvent event) {
        tvOrderSn.setText(String.format("订单编号：%s", event.getOrdernumber()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // So a later result page does not show this order's number.
        EventBus.getDefault().removeStickyEvent(PayFragmentForProperty.OrderNumberEvent.class);
    }
}
