/*
 * Collects a contact name, mobile number, default flag and house address into an
 * UpdateAddressRequest and passes it to ShopLogic, which reports back through the
 * IUpdateAddressView callbacks. The address and its house id are not typed in. Tapping the address
 * opens a bottom sheet, and a CurrentHouseEvent arriving over EventBus fills in both. The fragment
 * registers on EventBus in onInitView and unregisters in onDestroy, so it only receives events in
 * between. Saving shows a wait dialog, which is hidden by whichever callback arrives, success or
 * failure.
 */
package com.alvarel.idoru.ui.fragment;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.UpdateAddressRequest;
import com.alvarel.idoru.model.bean.event.CurrentHouseEvent;
import com.alvarel.idoru.presenter.ShopLogic;
import com.alvarel.idoru.presenter.view.IUpdateAddressView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.neighbour.utils.MyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAddressFragment extends BaseFragment implements IUpdateAddressView {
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
     * Set only by onGetHouseIdEvent, so it stays null until a house has been picked and is sent as
     * it is.
     */
    private String houseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_update_adress;
    }

    @Override
    protected void onInitView() {
        // The presenter exists only as a local captured by the save listener, and it calls back
        // into this fragment through setIUpdateAddressView.
        ShopLogic logic = new ShopLogic();
        logic.setIUpdateAddressView(this);
        final BuildingChangeForNoAllBottomFragmet fr = new BuildingChangeForNoAllBottomFragmet();
        tvAddress.setOnClickListener(v -> fr.show(getFragmentManager(), "BuildingChangeForNoAllBottomFragmet"));
        save.setOnClickListener(v -> {
            UpdateAddressRequest request = new UpdateAddressRequest();
            String mTvName = tvName.getText().toString();
            String mTvMobile = tvMobile.getText().toString();
            String mTvAddress = tvAddress.getText().toString();
            String isDefault;
            // The default flag is sent as a string: a checked switch gives "1" and an unchecked
            // one gives "0".
            if (switch1.isChecked()) {
                isDefault = "1";
            } else {
                isDefault = "0";
            }
            request.setHouseId(houseId);
            request.setName(mTvName);
            request.setMobile(mTvMobile);
            request.setIsDefault(isDefault);
            request.setAddress(mTvAddress);
            DialogUtil.showHubWaitDialog(getContext(), "");
            logic.updateAddress(request);
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onGetHouseIdEvent(CurrentHouseEvent event) {
        // House id and displayed address come from the same event, so the address text sent on
        // save belongs to the id sent with it.
        houseId = event.getCurrenthouseInfo().getHouse_id();
        tvAddress.setText(event.getCurrenthouseInfo().getAddress());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(String message) {
        MyToast.showShortToast(message);
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void updateSuccess() {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast("添加成功");
        // Closes the hosting activity once the add has succeeded.
        getActivity().finish();
    }
}
