/*
 * Registration screen with two network flows. The code button checks that a phone number is
 * entered and that the device is online, then asks SendSmsLogic to send a code; on sendSmsSuccess
 * the TimeButton starts its countdown. The register button requires the agreement checkbox and
 * valid phone, code and password, then calls RegisterLogic with the push registration ID. Results
 * arrive through the LoadView callbacks, which store the token and open the main screen, or else
 * show the server message. Validation fills the phone, code and password fields, and the later
 * callbacks read them.
 */
package com.alvarel.idoru.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alvarel.idoru.R;
import com.alvarel.idoru.app.NeighbourApplication;
import com.alvarel.idoru.entity.LoginEvent;
import com.alvarel.idoru.entity.RegisterResponse;
import com.alvarel.idoru.presenter.RegisterLogic;
import com.alvarel.idoru.presenter.SendSmsLogic;
import com.alvarel.idoru.presenter.core.LoadView;
import com.alvarel.idoru.presenter.view.SendSmsView;
import com.alvarel.idoru.utils.DialogUtil;
import com.alvarel.idoru.utils.IntentUtil;
import com.alvarel.neighbour.utils.MyToast;
import com.alvarel.neighbour.utils.NetUtils;
import com.alvarel.idoru.utils.SharePrefrenceUtil;
import com.alvarel.idoru.utils.ValidateUtil;
import com.alvarel.idoru.widget.ClearableEditText;
import com.alvarel.idoru.widget.TimeButton;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseLoadingFragment implements SendSmsView,LoadView<RegisterResponse> {

    @BindView(R.id.text_phone)
    ClearableEditText textPhone;
    @BindView(R.id.text_code)
    ClearableEditText textCode;
    @BindView(R.id.text_password)
    ClearableEditText textPassword;
    @BindView(R.id.btn_get_code)
    TimeButton btnGetCode;
    @BindView(R.id.cb_to_agreement)
    CheckBox cbToAgreement;

    Unbinder unbinder;

    /**
     * Written by validatePhone or doValidate; phone is read again in onLoadSuccessResponse.
     */
    private String phone;
    private String code;
    private String password;

    public static RegisterFragment getInstance() {
        return new RegisterFragment();
    }

    @Override
    View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run after binding, because btnGetCode is only set by ButterKnife.bind.
        initTimeButton();
        return view;
    }

    private void initTimeButton() {
        btnGetCode.onCreate();
        // Chained setters set the button labels and pass a length of 60*2*1000 = 120000 to
        // setLenght.
        btnGetCode.setTextAfter("秒").setTextBefore("获取验证码").setLenght(60*2*1000);
    }

    @OnClick(R.id.btn_get_code)
    public void getVerfiyCode(View view) {
        // Only the phone is checked here, because code and password are not needed to request an
        // SMS.
        if (validatePhone()){
            sendSms();
        }
    }

    @OnClick(R.id.btn_register)
    public void register(View view) {
        if (doValidate()){
            RegisterLogic logic= new RegisterLogic();
            logic.attachView(this);
            logic.register(phone,code,password, JPushInterface.getRegistrationID(getContext()));
            DialogUtil.showHubWaitDialog(getContext(),"注册中...");
        }
    }
    @OnClick(R.id.tv_to_agreement)
    public void toAgreementProtocol(View view) {
        IntentUtil.redirectAgreement(getContext());
    }
    private boolean doValidate() {
        phone = textPhone.getText().toString().trim();
        password = textPassword.getText().toString().trim();
        code = textCode.getText().toString().trim();
        // The agreement check runs first and returns at once, so while the box is unchecked no
        // field errors are shown.
        if (!cbToAgreement.isChecked()){
            MyToast.showShortToast("你还没有同意注册协议");
            return false;
        }

        StringBuilder errorMsg = new StringBuilder();
        // The first failing check wins; e.g. with phone and code filled but the code rejected by
        // validateCode, the password is never examined.
        if (phone.equals("")) {
            errorMsg.append("请填写手机号\n");
        } else if (code.equals("")) {
            errorMsg.append("请填写验证码\n");
        }else if (!ValidateUtil.validateCode(code)){
            errorMsg.append("验证码只能是6位数字\n");
        }else if (password.equals("")){
            errorMsg.append("请填写密码\n");
        } else if (!ValidateUtil.validatePassword(password)) {
            errorMsg.append("密码只能是8至20位的字母和数字\n");
        }

        boolean result = false;
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.showShortToast(errorMsg.substring(0, errorMsg.length() - 1));
        } else {
            result = true;
        }
        return result;
    }

    private void sendSms() {
        // Without a connection no presenter is created and only the no_network_warn toast appears.
        if (NetUtils.hasNetWorkConection(getContext())) {
            SendSmsLogic logic = new SendSmsLogic();
            logic.attachView(this);
            logic.sendSms(phone);
            DialogUtil.showHubWaitDialog(getContext(), "发送验证码中...");
        } else {
            MyToast.showShortToast(getResources().getString(R.string.no_network_warn));
        }
    }
    /**
     * Also stores phone for sendSms; after trimming, a whitespace-only entry counts as empty and
     * fails.
     */
    private boolean validatePhone() {
        phone = textPhone.getText().toString().trim();
        StringBuilder errorMsg = new StringBuilder();
        if (TextUtils.isEmpty(phone)) {
            errorMsg.append("请填写手机号\n");
        }

        boolean result = false;
        if (!TextUtils.isEmpty(errorMsg)) {
            MyToast.showShortToast(errorMsg.substring(0, errorMsg.length() - 1));
        } else {
            result = true;
        }
        return result;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void sendSmsSuccess() {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(getString(R.string.sendsmssuccess));
        // The countdown starts only after the send is confirmed, not when the button is clicked.
        btnGetCode.start();
    }

    @Override
    public void onLoadComplete() {
        DialogUtil.hideHubWaitDialog();
    }

    @Override
    public void onLoadSuccessResponse(RegisterResponse response) {
        // Same success test as login, but the result is saved with saveRegisterToken and the phone
        // is kept only in NeighbourApplication.
        if (getString(R.string.RIGHT_ANSWER).equals(response.getCode())) {
            SharePrefrenceUtil.saveRegisterToken(response.getResult());
            NeighbourApplication.user_mobile = phone;
            MyToast.showShortToast("注册成功");
            IntentUtil.redirectMain(getContext());
            EventBus.getDefault().post(new LoginEvent());
        }else {
            MyToast.showShortToast(response.getMsg());
        }
    }

    @Override
    public void onFailure(String msg) {
        DialogUtil.hideHubWaitDialog();
        MyToast.showShortToast(msg);
    }
}
