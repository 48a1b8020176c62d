/*
 * A form that grants access to a house for a mobile number between a chosen start and end date,
 * filling an AddInviteRequest of type "grant" as values are picked. PropertyPaymentLogic loads the
 * user's houses into a bottom sheet and preselects the first one; a house picked later arrives as
 * an EventBus event. Each edit or pick re-runs validation to update the send button. Sending posts
 * the request through VisitorLogic, and on success the activity closes, the result screen opens
 * and the new invite id is posted as a sticky event.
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
import com.alvarel.idoru.model.bean.HouseListResponse;
import com.alvarel.idoru.model.bean.InviterResponse;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.AuthResponseInfoAndCancelActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.dialog.DateChooseWheelViewDialog;
import com.socks.library.KLog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthAccessRequestFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IVisitorView.IVisitorPostView {


    @BindView(R.id.cl_building_name)
    ConstraintLayout clBuildingName;

    @BindView(R.id.cl_start_time)
    ConstraintLayout cl_start_time;

    @BindView(R.id.cl_end_time)
    ConstraintLayout cl_end_time;


    @BindView(R.id.et_mobile)
    EditText etMobile;

    /**
     * Not bound by Butter Knife; it is looked up inside the building row in onInitView.
     */
    TextView tvBuildName;

    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    VisitorLogic visitorLogic;
    AddInviteRequest request;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_auth_access;
    }

    @Override
    protected void onInitView() {
        PropertyPaymentLogic propertyPaymentLogic = new PropertyPaymentLogic();
        propertyPaymentLogic.setiHouseView(this);
        // The houses arrive in showHouses, which creates the bottom sheet and picks the first
        // house.
        propertyPaymentLogic.getHouses();
        visitorLogic = new VisitorLogic();
        visitorLogic.setVisitorPostView(this);
        request = new AddInviteRequest();
        // grant:授权
        request.setType("grant");

        TextView tvTitle = clBuildingName.findViewById(R.id.left_text);
        tvTitle.setText("授权房号");
        tvBuildName = clBuildingName.findViewById(R.id.right_choose_text);
        tvBuildName.setText("请选择房产");
        clBuildingName.setOnClickListener(v -> {
            // Tapping does nothing until showHouses has created the sheet.
            if (buildingChangeBottomFragment != null) {
                buildingChangeBottomFragment.show(getFragmentManager(), "changeBuildingName");
            }

        });
        TextView tvStartTimeTitle = cl_start_time.findViewById(R.id.left_text);
        tvStartTimeTitle.setText("授权开始时间");
        TextView tvStartTime = cl_start_time.findViewById(R.id.right_choose_text);
        tvStartTime.setText("请选择");
        cl_start_time.setOnClickListener(v -> {
            DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(getContext(), (chooseDay, isTime, dateList) -> {

                Calendar c = Calendar.getInstance();
                long currentTime = c.getTimeInMillis();
                // Calendar months are zero-based, so a picked month of 6 becomes 5 (June); the
                // minute is set to 0, while seconds and milliseconds stay those of the current
                // moment.
                c.set(dateList.get(0), dateList.get(1) - 1, dateList.get(2), dateList.get(3), 0);
                // Stored as an offset in milliseconds from now; unlike the end date, a start in
                // the past is not rejected.
                startTime = c.getTimeInMillis() - currentTime;
                KLog.d("time:%s", startTime);
                tvStartTime.setText(String.format("%s", chooseDay));
                request.setInvitee_start(chooseDay);
                changeBtnbackground();
            });
            dialog.setYears();
            dialog.setMonthSAndDays();
            dialog.setTimePickerGone(true);
            dialog.showDateChooseDialog();

        });
        TextView tvEndTimeTitle = cl_end_time.findViewById(R.id.left_text);
        tvEndTimeTitle.setText("授权结束时间");
        TextView tvEndTime = cl_end_time.findViewById(R.id.right_choose_text);
        tvEndTime.setText("请选择");
        cl_end_time.setOnClickListener(v -> {
            DateChooseWheelViewDialog dialog = new DateChooseWheelViewDialog(getContext(), (chooseDay, isTime, dateList) -> {

                Calendar c = Calendar.getInstance();
                long currentTime = c.getTimeInMillis();
                c.set(dateList.get(0), dateList.get(1) - 1, dateList.get(2), dateList.get(3), 0);
                endTime = c.getTimeInMillis() - currentTime;
                // An end before the current moment only shows a toast; the request's end and the
                // label keep their earlier values.
                if (endTime < 0) {
                    MyToast.showShortToast("选择时间不能低于当前时间");
                    return;
                }
                KLog.d("time:%s", endTime);

                tvEndTime.setText(String.format("%s", chooseDay));
                request.setInvitee_end(chooseDay);
                changeBtnbackground();
            });
            dialog.setYears();
            dialog.setMonthSAndDays();
            dialog.setTimePickerGone(true);
            dialog.showDateChooseDialog();
        });

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checks the form after every edit of the mobile number.
                changeBtnbackground();
            }
        });

        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        // Only a valid form is sent; otherwise the messages collected by doValdate are shown
        // together.
        if (doValdate()) {
            DialogUtil.showHubWaitDialog(getContext(), "");
            visitorLogic.postAddInvite(request);
        } else {
            MyToast.showShortToast(errorMsg);

        }
    }

    private String errorMsg;

    /**
     * Copies the trimmed mobile into the request and collects every failed rule, each message
     * ending in a newline. The time rule compares the two offsets, which both start at 0, so it
     * passes until one is picked; a start offset of 86,400,000 with an end offset of 3,600,000
     * adds the order message. An empty mobile also requests focus for the mobile field.
     */
    private boolean doValdate() {

        String phone = etMobile.getText().toString().trim();
        request.setMobile(phone);
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(phone)) {
            sb.append("手机号不能为空\n");
            etMobile.requestFocus();
        }

        if (TextUtils.isEmpty(request.getInvitee_start())) {
            sb.append("授权开始时间未选择\n");

        }
        if (TextUtils.isEmpty(request.getInvitee_end())) {
            sb.append("授权结束时间未选择\n");
        }

        if (endTime < startTime) {
            sb.append("结束时间应在开始时间之后\n");
        }
        // errorMsg is set only when a rule fails, and it is read only after a false result.
        if (!TextUtils.isEmpty(sb.toString())) {
            errorMsg = sb.toString();
            return false;
        }


        return true;
    }

    /**
     * Swaps in the gray content drawable once the form passes validation; it is called after each
     * pick and each mobile edit.
     */
    private void changeBtnbackground() {
        if (doValdate()) {
            tvSendSave.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gray_content));
        }
    }

    /**
     * Created in showHouses; it stays null until the house list has loaded.
     */
    VisitorInviteBuildingChangeBottomFragment buildingChangeBottomFragment;
    /**
     * Offsets in milliseconds from the moment of picking, not absolute times; both are 0 until a
     * date is picked.
     */
    long startTime;
    long endTime;

    /**
     * Called from showHouses for the first house and, as an EventBus subscriber, for a house
     * picked later; it sets the label and copies the house id into the request.
     */
    @Subscribe
    public void setHouseName(HouseListResponse.ResultBean houseName) {
        HouseNameUtils.setHouseName(tvBuildName, houseName);
        request.setHouse_id(houseName.getHouse_id());
    }

    @Override
    public void onFailure(String msg) {
        DialogUtil.hideHubWaitDialog();

        MyToast.showShortToast(msg);
    }

    @Override
    public void showHouses(List<HouseListResponse.ResultBean> houses) {
        // A new sheet is created on each call; an empty list leaves the house unselected.
        buildingChangeBottomFragment = new VisitorInviteBuildingChangeBottomFragment(houses);
        // The first house is preselected only when the list is not empty.
        if (!houses.isEmpty()) {
            setHouseName(houses.get(0));
        }

    }

    @Override
    public void postSuccess(InviterResponse response) {
        DialogUtil.hideHubWaitDialog();
        getActivity().finish();
        IntentUtil.redirectActivity(getContext(), AuthResponseInfoAndCancelActivity.class);
        // The invite id is posted sticky, so the result screen opened just before still receives
        // it after it registers.
        EventBus.getDefault().postSticky(new TempInviterFragment.SendInviteIdEvent(response.getResult().getId()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
