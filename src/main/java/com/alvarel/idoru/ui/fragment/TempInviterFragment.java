/*
 * Collects a temporary visitor's mobile number, the house being visited and a visitor type into
 * one shared AddInviteRequest, then submits it as an invitation. On init it asks
 * PropertyPaymentLogic for the user's houses and links the building and type rows to bottom-sheet
 * pickers. Picker choices come back as EventBus events handled by setHouseName and setChooseType,
 * which fill the request. The mobile number is read into the request during validation. Submitting
 * posts through VisitorLogic, and postSuccess hands the new invite id to the code screen as a
 * sticky event.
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
import com.alvarel.idoru.model.bean.InviterTypeResponseBean;
import com.alvarel.idoru.presenter.PropertyPaymentLogic;
import com.alvarel.idoru.presenter.VisitorLogic;
import com.alvarel.idoru.presenter.view.IPropertyPaymentView;
import com.alvarel.idoru.presenter.view.IVisitorView;
import com.alvarel.idoru.ui.activity.GenerateInviterCodeActivity;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the callback target of two presenters: the house list arrives through showHouses, and
 * the submit result arrives through postSuccess or onFailure.
 */
public class TempInviterFragment extends BaseFragment implements IPropertyPaymentView.IHouseView, IVisitorView.IVisitorPostView {
    @BindView(R.id.cl_inviter_type)
    ConstraintLayout clInviterType;
    @BindView(R.id.cl_building_name)
    ConstraintLayout clBuildingName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_send_save)
    TextView tvSendSave;

    TextView tvBuildName;
    TextView tvChooseType;
    private String errorMsg;
    VisitorLogic visitorLogic;
    ChooseCarStart2NumsFragment fr;

    @Override
    protected void onInitView() {
        // The presenter is kept only as a local variable, so the fragment receives the house list
        // solely through the showHouses callback.
        PropertyPaymentLogic houseLogic=new PropertyPaymentLogic();
        houseLogic.setiHouseView(this);
        houseLogic.getHouses();
        visitorLogic=new VisitorLogic();
        visitorLogic.setVisitorPostView(this);
        request=new AddInviteRequest();
        // The type "tmp_man" marks a visitor without a car; the car variant of this form sends
        // "tmp_car" instead.
        request.setType("tmp_man");
        TextView buildName = (TextView) clBuildingName.findViewById(R.id.left_text);
        buildName.setText("拜访房号");
        tvBuildName = (TextView) clBuildingName.findViewById(R.id.right_choose_text);
        tvBuildName.setText("请选择房产");
        // The building sheet only exists once showHouses has run, so taps made before the house
        // list loads do nothing.
        clBuildingName.setOnClickListener(onClick -> {
            if (buildingChangeBottomFragment != null) {
                buildingChangeBottomFragment.show(getFragmentManager(), "changeBuildingName");
            }
        });
        TextView inviterType = (TextView) clInviterType.findViewById(R.id.left_text);
        inviterType.setText("访客类型");
        tvChooseType = (TextView) clInviterType.findViewById(R.id.right_choose_text);
        tvChooseType.setText("请选择");
        // One sheet instance is created here and shown again on every tap.
        TempInviterChooseTypeBottomSheetFragment typeBottom= new TempInviterChooseTypeBottomSheetFragment();
        clInviterType.setOnClickListener(onclick->{
            typeBottom.show(getFragmentManager(),"type");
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
                // Re-validates on every edit so the send button's colour follows the form state.
                changeBtnbackground();
            }
        });
        // Registration comes last because the subscriber methods write to request and to the text
        // views, which are only set up above.
        EventBus.getDefault().register(this);
    }

    AddInviteRequest request;

    @Override
    protected int getLayoutResource() {
        return R.layout.adl_temp_inviter;
    }

    @OnClick(R.id.tv_send_save)
    public void onViewClicked() {
        // Validation must run first because doValdate is also what copies the trimmed mobile
        // number into request before it is posted.
        if(doValdate()) {
            DialogUtil.showHubWaitDialog(getContext(),"");
            visitorLogic.postAddInvite(request);
        }else{
            MyToast.showShortToast(errorMsg);
        }
    }

    /**
     * Builds one error line per missing field rather than stopping at the first, so an empty
     * mobile plus no house yields two lines. It returns true only when nothing was appended. It
     * also writes the mobile number into request and, when the number is empty, moves focus to the
     * mobile field.
     */
    private boolean doValdate() {
        StringBuilder sb=new StringBuilder();
        String mobile=etMobile.getText().toString().trim();
        request.setMobile(mobile);
        if(TextUtils.isEmpty(mobile)) {
            sb.append("手机号不能为空\n");
            etMobile.requestFocus();
        }
        if(TextUtils.isEmpty(request.getHouse_id())){
            sb.append("未选择房产\n");
        }
        if(TextUtils.isEmpty(request.getTmp_type())){
            sb.append("未选择访客身份\n");
        }
        if(!TextUtils.isEmpty(sb.toString())){
            errorMsg=sb.toString();
            return false;
        }
        return true;
    }
    VisitorInviteBuildingChangeBottomFragment buildingChangeBottomFragment;
    @Override
    public void showHouses(List<HouseListResponse.ResultBean> result) {
        // When the list is non-empty, the first house becomes the default selection.
        buildingChangeBottomFragment=new VisitorInviteBuildingChangeBottomFragment(result);
        if (!result.isEmpty()) {
            setHouseName(result.get(0));
        }
    }

    /**
     * Receives the visitor type picked in the type sheet. The key goes into the request and the
     * display name goes on screen.
     */
    @Subscribe
    public void setChooseType(InviterTypeResponseBean.ResultBean resultBean){
        tvChooseType.setText(resultBean.getName());
        request.setTmp_type(resultBean.getKey());
        changeBtnbackground();
    }
    /**
     * Runs the full validation, so it also overwrites errorMsg and can move focus to the mobile
     * field. The background changes only once every field is valid, and nothing here sets it back.
     */
    private void changeBtnbackground(){
        if(doValdate()){
            tvSendSave.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.btn_bottom_gray));
        }
    }
    /**
     * Called directly by showHouses for the default house and through EventBus for later picks
     * from the building sheet, so the latest call decides house_id.
     */
    @Subscribe
    public void setHouseName(HouseListResponse.ResultBean resultBean) {
        HouseNameUtils.setHouseName(tvBuildName,resultBean);
        request.setHouse_id(resultBean.getHouse_id());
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
        IntentUtil.redirectActivity(getContext(), GenerateInviterCodeActivity.class);
        // Posted as sticky so that GenerateInviterCodeActivity, which is started just above, can
        // still receive the id after it registers.
        EventBus.getDefault().postSticky(new SendInviteIdEvent(inviterResponse.getResult().getId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitView, so the destroyed fragment no longer receives
        // picker events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries the server-assigned invite id to the code screens; the car fragment posts it too.
     * The one-argument constructor leaves isHasDone at false.
     */
    public static class SendInviteIdEvent{
        private final int inviteId;

        public boolean isHasDone() {
            return isHasDone;
        }

        private boolean isHasDone;
        public SendInviteIdEvent(int inviteId,boolean isHasDone) {
            this.inviteId = inviteId;
            this.isHasDone=isHasDone;
        }

        public int getInviteId() {
            return inviteId;
        }

        public SendInviteIdEvent(int inviteId) {

            this.inviteId = inviteId;
        }
    }
}
