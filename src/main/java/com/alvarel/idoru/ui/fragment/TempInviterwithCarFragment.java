/*
 * Builds the with-car variant of the temporary visitor invitation. The shared AddInviteRequest
 * gathers the mobile number, the house, the visitor type, an optional parking coupon and a licence
 * plate built from a picked prefix plus typed characters. The house list comes from
 * PropertyPaymentLogic. The house, type, plate prefix and coupon come back from pickers as
 * EventBus events handled by the subscriber methods, and the mobile number and plate are read
 * during validation. Submitting posts through VisitorLogic, and postSuccess sends the new invite
 * id as a sticky event to the with-car code screen.
 */
package com.alvarel.idoru.ui.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvarel.idoru.R;
import com.alvarel.idoru.model.bean.AddInviteRequest;
import com.alvarel.idoru.model.bean.CarHeaderEvent;
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.InviterResponse;
import com.alvarel.idoru.model.bean.InviterTypeResponseBean;
import com.alvarel.idoru.model.bean.SendCheckedCouponIdEvent;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.ChooseCouponActivity;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeWithCarActivity;
import com.alvarel.idoru.ui.fragment.base.BaseBottomSheetFrag;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the house list through showHouses and the submit result through postSuccess or
 * onFailure, like the visitor-only form, and adds plate and coupon handling on top.
 */
public class TempInviterwithCarFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IVisitorView.IVisitorPostView {


    @BindView(R.id.cl_inviter_type)
    ConstraintLayout clInviterType;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_id_card_id)
    EditText etIdCardId;
    @BindView(R.id.spinner)
    TextView spinner;
    @BindView(R.id.cl_building_name)
    ConstraintLayout clBuildingName;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    @BindView(R.id.cl_send_coupon)
    ConstraintLayout cl_send_coupon;

    private String errorMsg;

    VisitorLogic visitorLogic;
    ChooseCarStart2NumsFragment fr;
    TextView tvCoupon;
    private TextView tvBuildName;
    private TextView tvChooseType;
    private AddInviteRequest request;
    private BaseBottomSheetFrag buildingChangeBottomFragment;

    @Override
    protected void onInitView() {
        //获取房子
        PropertyPaymentLogic logic = new PropertyPaymentLogic();
        logic.setiHouseView(this);
        logic.getHouses();
        visitorLogic = new VisitorLogic();
        visitorLogic.setVisitorPostView(this);
        request = new AddInviteRequest();
        // The type "tmp_car" distinguishes this request from the visitor-only form's "tmp_man".
        request.setType("tmp_car");
        TextView buildName = (TextView) clBuildingName.findViewById(R.id.left_text);
        buildName.setText("拜访房号");
        tvBuildName = (TextView) clBuildingName.findViewById(R.id.right_choose_text);
        tvBuildName.setText("请选择房产");
        TextView inviterType = (TextView) clInviterType.findViewById(R.id.left_text);
        inviterType.setText("访客类型");
        tvChooseType = (TextView) clInviterType.findViewById(R.id.right_choose_text);
        tvChooseType.setText("请选择");
        TextView couponSend = (TextView) cl_send_coupon.findViewById(R.id.left_text);
        couponSend.setText("赠送停车劵");
        tvCoupon = (TextView) cl_send_coupon.findViewById(R.id.right_choose_text);
        tvCoupon.setText("请选择");
        cl_send_coupon.setOnClickListener(onClick -> {
            // coupon_data_id is only ever set from String.valueOf of an int in
            // receivedCouponEvent, so parseInt always gets digits. A stored "12" is passed on as
            // 12, and no selection is passed on as 0.
            IntentUtil.redirectActivity(getContext(), ChooseCouponActivity.class);
            // The picker loads on this sticky event (no plate: the visitor's car is not parked yet).
            int chosen = TextUtils.isEmpty(request.getCoupon_data_id()) ? 0 : Integer.parseInt(request.getCoupon_data_id());
            EventBus.getDefault().postSticky(new PayCarMoneyFragment.SendCarNums2CouponEvent(null, chosen));
        });
        setEditTextListener();
        initBottomSheets();
        // Registered after request and all text views exist, because every subscriber method
        // writes to them.
        EventBus.getDefault().register(this);
    }

    private void initBottomSheets() {
        // The plate-prefix sheet is created on the first tap and then reused for later taps.
        spinner.setOnClickListener(onClick -> {
            if (fr == null) {
                fr = new ChooseCarStart2NumsFragment();
            }
            fr.show(getFragmentManager(), ChooseCarStart2NumsFragment.class.getSimpleName());
        });
    }

    private void setEditTextListener() {
        TempInviterChooseTypeBottomSheetFragment typeBottom = new TempInviterChooseTypeBottomSheetFragment();
        clInviterType.setOnClickListener(onclick -> {
            typeBottom.show(getFragmentManager(), "type");
        });
        clBuildingName.setOnClickListener(onClick -> {
            if (buildingChangeBottomFragment != null) {
                buildingChangeBottomFragment.show(getFragmentManager(), "changeBuildingName");
            }
        });
        // Edits to the plate field set the send button's background directly, without running
        // validation.
        etIdCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSendSave.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gray_content));
            }
        });
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                changeBtnbackground();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_temp_inviter_with_car;
    }

    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        if (doValdate()) {
            DialogUtil.showHubWaitDialog(getContext(), "");
            visitorLogic.postAddInvite(request);
        } else {
            MyToast.showShortToast(errorMsg);
        }
    }

    private boolean doValdate() {
        StringBuilder sb = new StringBuilder();
        String mobile = etMobile.getText().toString().trim();
        // The uppercased text is written back into the field. This fires the plate TextWatcher,
        // which only changes a background, so it does not loop back here.
        String carNuminfo = etIdCardId.getText().toString().toUpperCase();
        etIdCardId.setText(carNuminfo);
        // The spaces added by setHeadCarText are stripped before joining. For example, prefix text
        // "A B " and typed "12345" give "AB12345".
        String licenseNum = spinner.getText().toString().trim().replace(" ", "") + carNuminfo.trim();
        request.setMobile(mobile);
        request.setLicense_plate(licenseNum);
        if (TextUtils.isEmpty(mobile)) {
            sb.append("手机号不能为空\n");
        }
        // licenseNum is empty only when both the prefix text and the typed part are empty.
        if (TextUtils.isEmpty(licenseNum)) {
            sb.append("车牌号不能唯恐\n");
        }
        if (TextUtils.isEmpty(request.getHouse_id())) {
            sb.append("未选择房产\n");
        }
        if (TextUtils.isEmpty(request.getTmp_type())) {
            sb.append("未选择访客身份\n");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            errorMsg = sb.toString();
            return false;
        }
        return true;
    }

    @Override
    public void showHouses(List<HouseListResponse.ResultBean> result) {
        // When the list is non-empty, the first house is preselected.
        buildingChangeBottomFragment = new VisitorInviteBuildingChangeBottomFragment(result);
        // An empty list leaves no house chosen, so validation keeps reporting the missing house
        // until a sheet pick arrives.
        if (!result.isEmpty()) {
            setHouseName(result.get(0));
        }
    }

    /**
     * Uses the first two characters of the picked prefix separated by spaces, so "AB" is shown as
     * "A B ". A prefix shorter than two characters makes charAt throw.
     */
    @Subscribe
    public void setHeadCarText(CarHeaderEvent carHeaderText) {
        spinner.setText(carHeaderText.getCarNumHead().charAt(0) + " " + (carHeaderText.getCarNumHead().charAt(1) + " "));
    }

    @Subscribe
    public void receivedCouponEvent(SendCheckedCouponIdEvent event) {
        // A coupon id of -1 means nothing was picked, so the earlier coupon and its label are
        // kept.
        if (event.getCoupon_id() != -1) {
            tvCoupon.setText(event.getDenomination());
            request.setCoupon_data_id(String.valueOf(event.getCoupon_id()));
        }
    }

    /**
     * Called by showHouses for the default house and through EventBus for sheet picks, so the last
     * call decides house_id.
     */
    @Subscribe
    public void setHouseName(HouseListResponse.ResultBean resultBean) {
        HouseNameUtils.setHouseName(tvBuildName, resultBean);
        request.setHouse_id(resultBean.getHouse_id());
    }

    /**
     * Stores the picked type's key for the request and shows its name, then re-checks the form for
     * the button state.
     */
    @Subscribe
    public void setChooseType(InviterTypeResponseBean.ResultBean resultBean) {
        tvChooseType.setText(resultBean.getName());
        request.setTmp_type(resultBean.getKey());
        changeBtnbackground();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitView, so picker events stop reaching the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(String errorMsg) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(errorMsg);
    }

    @Override
    public void postSuccess(InviterResponse inviterResponse) {
        DialogUtil.hideHubWaitDialog();
        getActivity().finish();
        IntentUtil.redirectActivity(getContext(), GenerateInviterCodeWithCarActivity.class);
        // Reuses the visitor-only form's event type. It is sticky so
        // GenerateInviterCodeWithCarActivity, started just above, can read the id after it
        // registers.
        EventBus.getDefault().postSticky(new TempInviterFragment.SendInviteIdEvent(inviterResponse.getResult().getId()));
    }

    /**
     * Runs the full validation, so every call also rewrites the plate field and errorMsg. The
     * background changes only once every field is valid.
     */
    private void changeBtnbackground() {
        if (doValdate()) {
            tvSendSave.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_gray_content));
        }
    }
}
