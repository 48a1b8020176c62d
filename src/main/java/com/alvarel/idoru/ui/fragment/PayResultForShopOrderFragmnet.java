/*
 * Inflates the shop result layout and wires its one button, which closes the hosting activity and
 * opens MainActivity. It keeps no state and listens to no events.
 */
package com.alvarel.idoru.ui.fragment;

import com.alvarel.idoru.R;
import com.alvarel.idoru.activity.MainActivity;
import com.alvarel.idoru.utils.IntentUtil;

/**
 * Result page of a paid shop order. PayFragmentForProduct opens it only after the payment reported
 * success and posts nothing for it, so it states the success and leads back to the home screen.
 */
public class PayResultForShopOrderFragmnet extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_pay_result_shop;
    }

    @Override
    protected void onInitView() {
        rootView.findViewById(R.id.tv_send_save).setOnClickListener(v -> {
            // Finishing first takes the payment flow's activity off the back stack before home
            // opens.
            getActivity().finish();
            IntentUtil.redirectActivity(getContext(), MainActivity.class);
        });
    }
}
