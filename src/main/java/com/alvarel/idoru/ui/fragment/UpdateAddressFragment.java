/*
 * Edits a saved address. The address to edit arrives as a sticky UpdateAddressEvent, which fills
 * the form and stores its house and address ids. Tapping save builds an UpdateAddressRequest from
 * the form and those ids, shows a wait dialog and hands the request to ShopLogic. ShopLogic
 * answers through updateSuccess, which closes the host activity, or onFailure, which shows a
 * toast. Both answers dismiss the dialog.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddressResponse;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.model.bean.event.UpdateAddressEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IUpdateAddressView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateAddressFragment extends BaseFragment  implements  IUpdateAddressView{

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.save)
    TextView save;

    /**
     * Both ids are set only by the sticky event handler, so they stay null until that event has
     * been received.
     */
    private String houseId;
    private String addressId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_update_adress;
    }

    @Override
    protected void onInitView() {
        ShopLogic logic = new ShopLogic();
        logic.setIUpdateAddressView(this);

        save.setOnClickListener(v -> {
            UpdateAddressRequest request = new UpdateAddressRequest();
            String trim = tvName.getText().toString();
            String mobile = tvMobile.getText().toString();
            String address = tvAddress.getText().toString();
            // The switch is sent as "1" when checked and "0" otherwise.
            String isDeafrult = switch1.isChecked() ? "1" : "0";
            request.setHouseId(houseId);
            request.setName(trim);
            request.setMobile(mobile);
            request.setIsDefault(isDeafrult);
            request.setAddress(address);
            request.setAddressId(addressId);
            // The dialog stays up until updateSuccess or onFailure hides it.
            DialogUtil.showHubWaitDialog(getContext(), "");
            logic.updateAddress(request);
        });

        // Registering delivers the latest sticky UpdateAddressEvent at once, so this must run
        // after the views are bound, because the handler writes into them.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true)
    public void onReceivedUpdateAddressEvent(UpdateAddressEvent event) {
        AddressResponse.ResultBean addressResponse = event.getAddressResponse();
        // Concatenating with "" turns the ids into strings. For example, an id of 42 becomes "42".
        houseId = "" + addressResponse.getHouse_id();
        addressId = "" + addressResponse.getId();
        tvAddress.setText(addressResponse.getAddress());
        tvName.setText(addressResponse.getName());
        tvMobile.setText(addressResponse.getMobile());
        // Only an is_default of 1 checks the switch. Any other value leaves it unchecked.
        switch1.setChecked(addressResponse.getIs_default() ==1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the sticky event keeps a later instance of this screen from refilling its form
        // with this address.
        EventBus.getDefault().removeStickyEvent(UpdateAddressEvent.class);

    }

    @Override
    public void onFailure(String msg) {
        MyToast.showShortToast(msg);
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void updateSuccess() {
        DialogUtil.hideHubWaitDialog();
        // The presenter signals success only through this method, so the host activity is closed
        // here.
        getActivity().finish();
    }
}
