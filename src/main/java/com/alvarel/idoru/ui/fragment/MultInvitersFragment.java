/*
 * Form for creating a party invitation from a party time, a property and a subject, all gathered
 * into one AddInviteRequest of type "party". onInitView asks PropertyPaymentLogic for the user's
 * houses. showHouses builds the property bottom sheet and preselects the first house. setHouseName
 * also receives house choices posted on the EventBus and stores the house id. The time comes from
 * a date wheel dialog that rejects past times. On send, doValdate checks all three fields. A
 * success closes this screen, opens the generate screen and posts the new invite id as a sticky
 * event. The bus registration made in onInitView is removed in onDestroy.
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
import com.alvarel.idoru.ui.activity.MultInvitersGenerateActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.idoru.widget.dialog.DateChooseWheelViewDialog;
import com.alvarel.idoru.widget.dialog.StartDateChooseWheelViewDialog;
import com.socks.library.KLog;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MultInvitersFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IVisitorView.IVisitorPostView {

    @BindView(R.id.cl_inviter_type)
    ConstraintLayout clInviterType;
    @BindView(R.id.cl_building_name)
    ConstraintLayout clBuildingName;
    @BindView(R.id.et_subject)
    EditText etSubject;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;
    private TextView tvPartyTime;
    private TextView tvBuildName;
    /**
     * Stays null until showHouses runs, so taps on the property row before the house list arrives
     * do nothing.
     */
    private VisitorInviteBuildingChangeBottomFragment buildingChangeBottomFragment;
    private VisitorLogic visitorLogic;
    /**
     * One request is shared by the time picker, the house subscriber and validation. Validation
     * also rewrites its title on every run.
     */
    private AddInviteRequest request;
    /**
     * Holds the newline-joined messages from the last failed validation, and is shown when the
     * send button is pressed.
     */
    private String errorMsg;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_mult_visiters;
    }

    @Override
    protected void onInitView() {
        // 初始化数据
        PropertyPaymentLogic propertyPaymentLogic = new PropertyPaymentLogic();
        propertyPaymentLogic.setiHouseView(this);
        propertyPaymentLogic.getHouses();

        visitorLogic = new VisitorLogic();
        visitorLogic.setVisitorPostView(this);

        request = new AddInviteRequest();
        request.setType("party");

        TextView tvTitle;
        // 设置聚会时间
        tvTitle = clInviterType.findViewById(R.id.left_text);
        tvTitle.setText("聚会时间");
        tvPartyTime = clInviterType.findViewById(R.id.right_choose_text);
        tvPartyTime.setHint("请选择聚会时间");

        // 设置房产
        tvTitle = clBuildingName.findViewById(R.id.left_text);
        tvTitle.setText("拜访房号");
        tvBuildName = clBuildingName.findViewById(R.id.right_choose_text);
        // This is set as real text, not a hint, but the request has no house id until a house is
        // chosen, and validation checks that id.
        tvBuildName.setText("请选择房产");

        clBuildingName.setOnClickListener(view -> {
            if (buildingChangeBottomFragment != null)
                buildingChangeBottomFragment.show(getFragmentManager(), "changeBuildingName");
        });

        clInviterType.setOnClickListener(view -> {
            DateChooseWheelViewDialog mDateChooseWheelViewDialog = new DateChooseWheelViewDialog(getContext(), new StartDateChooseWheelViewDialog.DateChooseInterface() {
                @Override
                public void getDateTime(String time, boolean longTimeBoolean, List<Integer> dateTimeArr) {
                    Calendar myCalendar = Calendar.getInstance();
                    long now = myCalendar.getTimeInMillis();
                    // Calendar months are zero-based, so the picked month is reduced by one.
                    // Minutes are set to 0, but seconds and milliseconds keep their values from
                    // now. So if it is 14:20:30 and hour 14 of today is picked, the result is
                    // 14:00:30, mt is negative and the choice is rejected.
                    myCalendar.set(dateTimeArr.get(0), dateTimeArr.get(1) - 1, dateTimeArr.get(2), dateTimeArr.get(3), 0);
                    long selectTime = myCalendar.getTimeInMillis();
                    long mt = selectTime - now;
                    if (mt < 0) {
                        MyToast.showShortToast("选择时间不能低于当前时间");
                        return;
                    }
                    KLog.d("time:%s", mt);
                    // The label shows the picked string with ":00:00" appended, while the request
                    // stores the string without that suffix.
                    tvPartyTime.setText(String.format("%s:00:00", time));
                    request.setParty_time(time);

                    // Re-runs the full validation, so choosing a time can make the send button
                    // change colour.
                    changeBtnbackground();
                }
            });
            mDateChooseWheelViewDialog.setYears();
            mDateChooseWheelViewDialog.setMonthSAndDays();
            mDateChooseWheelViewDialog.showDateChooseDialog();
        });

        etSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-runs validation. That also copies the trimmed text into the
                // request title and, when the subject is blank, moves focus to the subject field.
                changeBtnbackground();
            }
        });


        // Registration lets setHouseName receive house choices from the default bus. It is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFailure(String e) {
        // Closes the wait dialog opened in onViewClicked before showing the error text.
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(e);
    }

    @Override
    public void postSuccess(InviterResponse obj) {
        DialogUtil.hideHubWaitDialog();
        // The generate screen is started from this fragment's context right after its activity is
        // asked to finish.
        getActivity().finish();
        IntentUtil.redirectActivity(getContext(), MultInvitersGenerateActivity.class);
        // The event is posted as sticky, so EventBus keeps it for sticky subscribers that register
        // later, such as on the newly opened screen.
        EventBus.getDefault().postSticky(new TempInviterFragment.SendInviteIdEvent(obj.getResult().getId()));
    }

    @Subscribe
    public void setHouseName(HouseListResponse.ResultBean nameEvent) {
        HouseNameUtils.setHouseName(tvBuildName, nameEvent);
        request.setHouse_id(nameEvent.getHouse_id());
    }

    @Override
    public void showHouses(List<HouseListResponse.ResultBean> houses) {
        buildingChangeBottomFragment = new VisitorInviteBuildingChangeBottomFragment(houses);
        // 显示第一套房屋的户号
        if (!houses.isEmpty()) {
            setHouseName(houses.get(0));
        }
    }

    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        // Only a fully valid request is sent. The wait dialog stays up until postSuccess or
        // onFailure hides it.
        if (doValdate()) {
            DialogUtil.showHubWaitDialog(getContext(), "");
            visitorLogic.postAddInvite(request);
        } else {
            MyToast.showShortToast(errorMsg);
        }

    }

    /**
     * Checks the subject, house id and party time, appending one line per missing value. For
     * example, a blank subject with no time picked gives two messages, and the house message is
     * added too if no house is set.
     */
    private boolean doValdate() {
        boolean result = true;
        String title = etSubject.getText().toString().trim();
        request.setTitle(title);
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(title)) {
            stringBuilder.append("主题不能为空\n");
            etSubject.requestFocus();
        }
        if (TextUtils.isEmpty(request.getHouse_id())) {
            stringBuilder.append("未选择房产\n");
        }
        if (TextUtils.isEmpty(request.getParty_time())) {
            stringBuilder.append("未选择时间\n");
        }
        // The builder is non-empty exactly when at least one check failed, and that is the only
        // case where result becomes false.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            result = false;
            errorMsg = stringBuilder.toString();
        }
        return result;
    }

    private void changeBtnbackground() {
        // The colour is set only when validation passes. A failing check leaves the current
        // background as it is.
        if (doValdate()) tvSendSave.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.btn_bottom_gray));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
